/*
 * Reads and writes rows of the Room `boxes` table as BoxEntity objects. Writes go through two
 * prepared-statement adapters built once in the constructor: an INSERT OR REPLACE and an UPDATE
 * keyed on dataMatrix plus orderNumber. Each write runs inside its own transaction through
 * CoroutinesRoom. Reads copy cursor rows into BoxEntity and turn the stored status text into a
 * BoxStatus through BoxStatusConverter; a status that converts to null stops the read with
 * IllegalStateException. getFullBox also attaches the box's rows from `items`, matched by
 * boxDataMatrix, and reads both tables inside one transaction. All methods share the single
 * RoomDatabase passed to the constructor.
 */
package ru.privitro.wrs.acceptancegoods.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.privitro.wrs.acceptancegoods.common.BoxStatus;
import ru.privitro.wrs.acceptancegoods.common.BoxStatusConverter;
import ru.privitro.wrs.acceptancegoods.data.local.model.BoxEntity;
import ru.privitro.wrs.acceptancegoods.data.local.model.BoxWithItemsEntity;
import ru.privitro.wrs.acceptancegoods.data.local.model.ItemEntity;

/**
 * Implements BoxesDao against one RoomDatabase. Apart from that database, the only state is the
 * two adapters, which are built once and reused by every insert and update call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BoxesDao_Impl implements BoxesDao {
  // Every query, transaction, adapter and LiveData invalidation in this class runs against this
  // database.
  private final RoomDatabase __db;

  // Binds a BoxEntity to seven parameters for INSERT OR REPLACE. A row that clashes with an
  // existing key or unique constraint is replaced rather than making the insert fail.
  private final EntityInsertionAdapter<BoxEntity> __insertionAdapterOfBoxEntity;

  // Binds nine parameters for UPDATE OR ABORT: seven new column values, then the dataMatrix and
  // orderNumber pair that picks the row.
  private final EntityDeletionOrUpdateAdapter<BoxEntity> __updateAdapterOfBoxEntity;

  public BoxesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBoxEntity = new EntityInsertionAdapter<BoxEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 7 used in bind below, so both must
        // change together.
        return "INSERT OR REPLACE INTO `boxes` (`dataMatrix`,`goodLocalcode`,`orderNumber`,`itemsCount`,`status`,`boxId`,`reason`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BoxEntity entity) {
        statement.bindString(1, entity.getDataMatrix());
        statement.bindString(2, entity.getGoodLocalcode());
        statement.bindString(3, entity.getOrderNumber());
        statement.bindLong(4, entity.getItemsCount());
        final BoxStatusConverter _tmp = BoxStatusConverter.INSTANCE;
        // The status enum is stored as the text BoxStatusConverter gives for it. A null result is
        // written as SQL NULL, but every read path here later refuses such a row.
        final String _tmp_1 = BoxStatusConverter.fromBoxStatus(entity.getStatus());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        statement.bindLong(6, entity.getBoxId());
        // reason is the only optional column in this statement, so a null value is bound as SQL
        // NULL instead of as a string.
        if (entity.getReason() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getReason());
        }
      }
    };
    this.__updateAdapterOfBoxEntity = new EntityDeletionOrUpdateAdapter<BoxEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // dataMatrix and orderNumber together act as the row identity in the WHERE clause.
        return "UPDATE OR ABORT `boxes` SET `dataMatrix` = ?,`goodLocalcode` = ?,`orderNumber` = ?,`itemsCount` = ?,`status` = ?,`boxId` = ?,`reason` = ? WHERE `dataMatrix` = ? AND `orderNumber` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BoxEntity entity) {
        // Positions 1 and 3 take the same values as the key positions 8 and 9. An update therefore
        // rewrites the other columns of the row with that key and never moves a row to a new key.
        // When no row matches, nothing changes.
        statement.bindString(1, entity.getDataMatrix());
        statement.bindString(2, entity.getGoodLocalcode());
        statement.bindString(3, entity.getOrderNumber());
        statement.bindLong(4, entity.getItemsCount());
        final BoxStatusConverter _tmp = BoxStatusConverter.INSTANCE;
        final String _tmp_1 = BoxStatusConverter.fromBoxStatus(entity.getStatus());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        statement.bindLong(6, entity.getBoxId());
        if (entity.getReason() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getReason());
        }
        // These two values fill the WHERE clause and must match the row's current dataMatrix and
        // orderNumber.
        statement.bindString(8, entity.getDataMatrix());
        statement.bindString(9, entity.getOrderNumber());
      }
    };
  }

  // Suspends until the insert has run on Room's write path. The transaction commits only when the
  // adapter returns normally; endTransaction in finally rolls it back if the adapter throws.
  @Override
  public Object insert(final BoxEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBoxEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction, so a failure on any element rolls back every
  // element of that call. An empty list runs no statements and commits an empty transaction.
  @Override
  public Object insertAll(final List<BoxEntity> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBoxEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The adapter's count of changed rows is dropped, so callers cannot tell whether a box matched.
  // Updating a box that has no row completes without error.
  @Override
  public Object update(final BoxEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBoxEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Applies the update statement once per element inside one transaction, so either all updates of
  // the list take effect or none do.
  @Override
  public Object update(final List<BoxEntity> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBoxEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the box whose orderNumber and dataMatrix both match, or null if there is none. The SQL
  // names orderNumber first, so bind index 1 takes orderNumber even though dataMatrix is the first
  // parameter. For example, getBox("DM1", "ORD7") binds 1 = "ORD7" and 2 = "DM1".
  @Override
  public Object getBox(final String dataMatrix, final String orderNumber,
      final Continuation<? super BoxEntity> $completion) {
    final String _sql = "SELECT * FROM boxes WHERE orderNumber = ? AND dataMatrix = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    _argIndex = 2;
    _statement.bindString(_argIndex, dataMatrix);
    // The signal lets cancelling the calling coroutine interrupt a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BoxEntity>() {
      @Override
      @Nullable
      public BoxEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // The lookups throw at once if the table's columns no longer match these names. Without
          // that, a renamed column would surface later as a wrong cursor read.
          final int _cursorIndexOfDataMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMatrix");
          final int _cursorIndexOfGoodLocalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodLocalcode");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsCount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "boxId");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final BoxEntity _result;
          // LIMIT 1 leaves at most one row. An empty cursor makes moveToFirst return false, and
          // the method returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpDataMatrix;
            _tmpDataMatrix = _cursor.getString(_cursorIndexOfDataMatrix);
            final String _tmpGoodLocalcode;
            _tmpGoodLocalcode = _cursor.getString(_cursorIndexOfGoodLocalcode);
            final String _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final int _tmpItemsCount;
            _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
            final BoxStatus _tmpStatus;
            final String _tmp;
            // A NULL status is passed to the converter as null. Any value the converter maps to
            // null aborts the read with IllegalStateException instead of building a BoxEntity
            // without a status.
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final BoxStatusConverter _tmp_1 = BoxStatusConverter.INSTANCE;
            final BoxStatus _tmp_2 = BoxStatusConverter.toBoxStatus(_tmp);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptancegoods.common.BoxStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_2;
            }
            final long _tmpBoxId;
            _tmpBoxId = _cursor.getLong(_cursorIndexOfBoxId);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            _result = new BoxEntity(_tmpDataMatrix,_tmpGoodLocalcode,_tmpOrderNumber,_tmpItemsCount,_tmpStatus,_tmpBoxId,_tmpReason);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Each getBox call acquires its own statement and runs it once, so both the cursor and
          // the statement are given back here whether or not mapping threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns LiveData that reruns the query whenever `boxes` or `items` changes, because the result
  // includes rows of both tables. The same orderNumber-first bind order applies as in getBox.
  @Override
  public LiveData<BoxWithItemsEntity> getFullBox(final String dataMatrix, final String orderNumber) {
    final String _sql = "SELECT * FROM boxes WHERE orderNumber = ? AND dataMatrix = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    _argIndex = 2;
    _statement.bindString(_argIndex, dataMatrix);
    return __db.getInvalidationTracker().createLiveData(new String[] {"items",
        "boxes"}, true, new Callable<BoxWithItemsEntity>() {
      @Override
      @Nullable
      public BoxWithItemsEntity call() throws Exception {
        // The box row and its item rows are read inside one transaction, so a write between the
        // two queries cannot pair a box with items from a different state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfDataMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMatrix");
            final int _cursorIndexOfGoodLocalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodLocalcode");
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
            final int _cursorIndexOfItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsCount");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "boxId");
            final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
            // Maps each box dataMatrix to its item list. Each key starts with an empty list, so a
            // box that has no items still gets an empty list and never null.
            final ArrayMap<String, ArrayList<ItemEntity>> _collectionItems = new ArrayMap<String, ArrayList<ItemEntity>>();
            // The first pass only collects keys. Because of LIMIT 1 the map holds at most one key.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfDataMatrix);
              if (!_collectionItems.containsKey(_tmpKey)) {
                _collectionItems.put(_tmpKey, new ArrayList<ItemEntity>());
              }
            }
            // Rewinds to before the first row so the second pass can start again with moveToFirst.
            _cursor.moveToPosition(-1);
            // Fills the lists in the map in place with the matching `items` rows.
            __fetchRelationshipitemsAsruPrivitroWrsAcceptancegoodsDataLocalModelItemEntity(_collectionItems);
            final BoxWithItemsEntity _result;
            if (_cursor.moveToFirst()) {
              final BoxEntity _tmpBox;
              final String _tmpDataMatrix;
              _tmpDataMatrix = _cursor.getString(_cursorIndexOfDataMatrix);
              final String _tmpGoodLocalcode;
              _tmpGoodLocalcode = _cursor.getString(_cursorIndexOfGoodLocalcode);
              final String _tmpOrderNumber;
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
              final int _tmpItemsCount;
              _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
              final BoxStatus _tmpStatus;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfStatus);
              }
              final BoxStatusConverter _tmp_1 = BoxStatusConverter.INSTANCE;
              final BoxStatus _tmp_2 = BoxStatusConverter.toBoxStatus(_tmp);
              if (_tmp_2 == null) {
                // Same rule as in getBox: a status that converts to null fails the whole read, so
                // observers receive an error instead of a box.
                throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptancegoods.common.BoxStatus', but it was NULL.");
              } else {
                _tmpStatus = _tmp_2;
              }
              final long _tmpBoxId;
              _tmpBoxId = _cursor.getLong(_cursorIndexOfBoxId);
              final String _tmpReason;
              if (_cursor.isNull(_cursorIndexOfReason)) {
                _tmpReason = null;
              } else {
                _tmpReason = _cursor.getString(_cursorIndexOfReason);
              }
              _tmpBox = new BoxEntity(_tmpDataMatrix,_tmpGoodLocalcode,_tmpOrderNumber,_tmpItemsCount,_tmpStatus,_tmpBoxId,_tmpReason);
              final ArrayList<ItemEntity> _tmpItemsCollection;
              final String _tmpKey_1;
              // The key is read again from the same row that the first pass stored, so the lookup
              // finds that row's list, possibly empty.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfDataMatrix);
              _tmpItemsCollection = _collectionItems.get(_tmpKey_1);
              _result = new BoxWithItemsEntity(_tmpBox,_tmpItemsCollection);
            } else {
              _result = null;
            }
            // Marks the read-only transaction successful so endTransaction commits rather than
            // rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The LiveData reruns this same statement on every invalidation, so it cannot be released
      // after each run. It is released only when the callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every box of the order whose goodLocalcode matches, in the order SQLite yields them,
  // or an empty list when none match. Bind index 1 again takes orderNumber, which comes first in
  // the SQL.
  @Override
  public Object getBoxesByLocalcode(final String goodLocalcode, final String orderNumber,
      final Continuation<? super List<BoxEntity>> $completion) {
    final String _sql = "SELECT * FROM boxes WHERE orderNumber = ? AND goodLocalcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    _argIndex = 2;
    _statement.bindString(_argIndex, goodLocalcode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BoxEntity>>() {
      @Override
      @NonNull
      public List<BoxEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfDataMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMatrix");
          final int _cursorIndexOfGoodLocalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodLocalcode");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsCount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "boxId");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          // The list is sized from the cursor's row count, so it holds exactly the rows read. A
          // single row with an unconvertible status throws and returns none of them.
          final List<BoxEntity> _result = new ArrayList<BoxEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BoxEntity _item;
            final String _tmpDataMatrix;
            _tmpDataMatrix = _cursor.getString(_cursorIndexOfDataMatrix);
            final String _tmpGoodLocalcode;
            _tmpGoodLocalcode = _cursor.getString(_cursorIndexOfGoodLocalcode);
            final String _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final int _tmpItemsCount;
            _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
            final BoxStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final BoxStatusConverter _tmp_1 = BoxStatusConverter.INSTANCE;
            final BoxStatus _tmp_2 = BoxStatusConverter.toBoxStatus(_tmp);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptancegoods.common.BoxStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_2;
            }
            final long _tmpBoxId;
            _tmpBoxId = _cursor.getLong(_cursorIndexOfBoxId);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            _item = new BoxEntity(_tmpDataMatrix,_tmpGoodLocalcode,_tmpOrderNumber,_tmpItemsCount,_tmpStatus,_tmpBoxId,_tmpReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Observes only the `boxes` table, so changes to `items` do not rerun this query. No transaction
  // is opened because only one table is read.
  @Override
  public LiveData<List<BoxEntity>> getBoxesByOrderNumber(final String orderNumber) {
    final String _sql = "SELECT * FROM boxes WHERE orderNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    return __db.getInvalidationTracker().createLiveData(new String[] {"boxes"}, false, new Callable<List<BoxEntity>>() {
      @Override
      @Nullable
      public List<BoxEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDataMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMatrix");
          final int _cursorIndexOfGoodLocalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodLocalcode");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsCount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "boxId");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          // An order with no boxes yields an empty list, so the observed value is a list even when
          // nothing matches.
          final List<BoxEntity> _result = new ArrayList<BoxEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BoxEntity _item;
            final String _tmpDataMatrix;
            _tmpDataMatrix = _cursor.getString(_cursorIndexOfDataMatrix);
            final String _tmpGoodLocalcode;
            _tmpGoodLocalcode = _cursor.getString(_cursorIndexOfGoodLocalcode);
            final String _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final int _tmpItemsCount;
            _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
            final BoxStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final BoxStatusConverter _tmp_1 = BoxStatusConverter.INSTANCE;
            final BoxStatus _tmp_2 = BoxStatusConverter.toBoxStatus(_tmp);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptancegoods.common.BoxStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_2;
            }
            final long _tmpBoxId;
            _tmpBoxId = _cursor.getLong(_cursorIndexOfBoxId);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            _item = new BoxEntity(_tmpDataMatrix,_tmpGoodLocalcode,_tmpOrderNumber,_tmpItemsCount,_tmpStatus,_tmpBoxId,_tmpReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement belongs to the LiveData for its whole life and is given back here for the
      // same reason as in getFullBox.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs a caller-built query on the calling thread and maps only its first row, returning null
  // when there are no rows. The assertion rejects a call made while a coroutine transaction holds
  // the database, where this blocking query could not run.
  @Override
  public BoxEntity getBoxWithRules(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final BoxEntity _result;
      if (_cursor.moveToFirst()) {
        // The column set of a caller-built query is not known in advance, so the lenient converter
        // below is used instead of the fixed column lookups.
        _result = __entityCursorConverter_ruPrivitroWrsAcceptancegoodsDataLocalModelBoxEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Room reads this list to learn which converter instances the database builder must be given. It
  // is empty because BoxStatusConverter is used here only through static calls.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Adds to each list in the map the `items` rows whose boxDataMatrix equals that list's key. An
  // empty map returns at once without querying.
  private void __fetchRelationshipitemsAsruPrivitroWrsAcceptancegoodsDataLocalModelItemEntity(
      @NonNull final ArrayMap<String, ArrayList<ItemEntity>> _map) {
    final Set<java.lang.String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound parameters in one statement. A larger map is split into
    // smaller maps, and each is passed back to this method, so every query stays under the limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipitemsAsruPrivitroWrsAcceptancegoodsDataLocalModelItemEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds one IN clause with one placeholder per key. For example, three keys produce "IN
    // (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `dataMatrix`,`orderNumber`,`boxDataMatrix`,`verified` FROM `items` WHERE `boxDataMatrix` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement needs exactly one argument per key, because there are no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound from index 1 in key-set order. That order is free, since each result row is
    // matched back to its key by value.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no boxDataMatrix column, no row can be matched, so the lists stay empty.
      // The cursor is still closed by the finally block.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "boxDataMatrix");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes are valid because the SELECT names its four columns explicitly in this
      // order.
      final int _cursorIndexOfDataMatrix = 0;
      final int _cursorIndexOfOrderNumber = 1;
      final int _cursorIndexOfBoxDataMatrix = 2;
      final int _cursorIndexOfVerified = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row is added only when its boxDataMatrix is a key in the map. Rows for other boxes are
        // skipped.
        final ArrayList<ItemEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ItemEntity _item_1;
          final String _tmpDataMatrix;
          _tmpDataMatrix = _cursor.getString(_cursorIndexOfDataMatrix);
          final String _tmpOrderNumber;
          _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
          final String _tmpBoxDataMatrix;
          _tmpBoxDataMatrix = _cursor.getString(_cursorIndexOfBoxDataMatrix);
          final boolean _tmpVerified;
          final int _tmp;
          // verified is stored as an integer. Any nonzero value reads as true: 1 gives true and 0
          // gives false.
          _tmp = _cursor.getInt(_cursorIndexOfVerified);
          _tmpVerified = _tmp != 0;
          _item_1 = new ItemEntity(_tmpDataMatrix,_tmpOrderNumber,_tmpBoxDataMatrix,_tmpVerified);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Maps whatever columns the cursor has. A missing string column or status column gives null, and
  // a missing itemsCount or boxId column gives 0.
  private BoxEntity __entityCursorConverter_ruPrivitroWrsAcceptancegoodsDataLocalModelBoxEntity(
      @NonNull final Cursor cursor) {
    final BoxEntity _entity;
    final int _cursorIndexOfDataMatrix = CursorUtil.getColumnIndex(cursor, "dataMatrix");
    final int _cursorIndexOfGoodLocalcode = CursorUtil.getColumnIndex(cursor, "goodLocalcode");
    final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndex(cursor, "orderNumber");
    final int _cursorIndexOfItemsCount = CursorUtil.getColumnIndex(cursor, "itemsCount");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
    final int _cursorIndexOfBoxId = CursorUtil.getColumnIndex(cursor, "boxId");
    final int _cursorIndexOfReason = CursorUtil.getColumnIndex(cursor, "reason");
    final String _tmpDataMatrix;
    if (_cursorIndexOfDataMatrix == -1) {
      _tmpDataMatrix = null;
    } else {
      _tmpDataMatrix = cursor.getString(_cursorIndexOfDataMatrix);
    }
    final String _tmpGoodLocalcode;
    if (_cursorIndexOfGoodLocalcode == -1) {
      _tmpGoodLocalcode = null;
    } else {
      _tmpGoodLocalcode = cursor.getString(_cursorIndexOfGoodLocalcode);
    }
    final String _tmpOrderNumber;
    if (_cursorIndexOfOrderNumber == -1) {
      _tmpOrderNumber = null;
    } else {
      _tmpOrderNumber = cursor.getString(_cursorIndexOfOrderNumber);
    }
    final int _tmpItemsCount;
    if (_cursorIndexOfItemsCount == -1) {
      _tmpItemsCount = 0;
    } else {
      _tmpItemsCount = cursor.getInt(_cursorIndexOfItemsCount);
    }
    final BoxStatus _tmpStatus;
    // An absent status column yields a null status. A present status column whose value converts
    // to null still throws, as in the other reads.
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfStatus)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfStatus);
      }
      final BoxStatusConverter _tmp_1 = BoxStatusConverter.INSTANCE;
      final BoxStatus _tmp_2 = BoxStatusConverter.toBoxStatus(_tmp);
      if (_tmp_2 == null) {
        throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptancegoods.common.BoxStatus', but it was NULL.");
      } else {
        _tmpStatus = _tmp_2;
      }
    }
    final long _tmpBoxId;
    if (_cursorIndexOfBoxId == -1) {
      _tmpBoxId = 0;
    } else {
      _tmpBoxId = cursor.getLong(_cursorIndexOfBoxId);
    }
    final String _tmpReason;
    // reason may be missing from the query or NULL in the row, and both cases give null.
    if (_cursorIndexOfReason == -1) {
      _tmpReason = null;
    } else {
      if (cursor.isNull(_cursorIndexOfReason)) {
        _tmpReason = null;
      } else {
        _tmpReason = cursor.getString(_cursorIndexOfReason);
      }
    }
    _entity = new BoxEntity(_tmpDataMatrix,_tmpGoodLocalcode,_tmpOrderNumber,_tmpItemsCount,_tmpStatus,_tmpBoxId,_tmpReason);
    return _entity;
  }
}

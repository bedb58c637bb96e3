/*
 * Implements the GoodsDao interface on a Room database: it writes goods rows and reads goods,
 * alone or with their boxes, as suspend calls or LiveData. Writes go through one shared insertion
 * adapter inside a transaction. Reads that include boxes open a transaction and run the goods
 * query. They collect each distinct localcode into a map and fill that map with a second query on
 * `boxes` through the private relationship fetcher. They then rewind the goods cursor and pair
 * each good with its list. The LiveData readers watch both tables and release their statement on
 * finalization; the suspend readers release it in `finally`.
 */
package ru.privitro.wrs.acceptancegoods.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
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
import ru.privitro.wrs.acceptancegoods.data.local.model.GoodEntity;
import ru.privitro.wrs.acceptancegoods.data.local.model.GoodWithBoxesEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GoodsDao_Impl implements GoodsDao {
  // The database shared by every method here, used for transactions, cursors, coroutine dispatch
  // and table invalidation tracking.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert and insertAll, so both writes use the
  // same SQL and binding order.
  private final EntityInsertionAdapter<GoodEntity> __insertionAdapterOfGoodEntity;

  public GoodsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGoodEntity = new EntityInsertionAdapter<GoodEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes with an existing key or unique constraint replaces
        // the old row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `goods` (`localcode`,`barcode`,`groupId`,`orderNumber`,`name`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GoodEntity entity) {
        // Bind positions 1 to 5 must follow the column list in createQuery exactly. No value is
        // null-checked before binding, so the getters are relied on to return non-null strings.
        statement.bindString(1, entity.getLocalcode());
        statement.bindString(2, entity.getBarcode());
        statement.bindLong(3, entity.getGroupId());
        statement.bindString(4, entity.getOrderNumber());
        statement.bindString(5, entity.getName());
      }
    };
  }

  @Override
  public Object insert(final GoodEntity item, final Continuation<? super Unit> $completion) {
    // The second argument, true, asks CoroutinesRoom to run the callable as a transaction. The
    // caller suspends until the write finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The commit happens only if setTransactionSuccessful runs before endTransaction. If the
        // insert throws, the finally block ends the transaction without that flag and the write is
        // rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGoodEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<GoodEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so a failure on any item rolls back
          // every item in this call. An empty list writes nothing and still commits.
          __insertionAdapterOfGoodEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<GoodWithBoxesEntity>> getFullGoodsLiveData(final String orderNumber,
      final String query) {
    // Keeps goods of the given order where the query appears anywhere in the localcode from its
    // twelfth character on (SQLite substr is 1-based), in the lower-cased name, or in the barcode.
    // For example, localcode "ABCDEFGHIJK123" is searched as "123". An empty query gives the
    // pattern '%%', which matches every non-null value, so all goods of the order come back. Any
    // '%' or '_' inside the query acts as a LIKE wildcard.
    final String _sql = "SELECT * FROM goods WHERE (\n            orderNumber = ? AND  \n            (substr(localcode, 12) LIKE '%' || ? || '%' OR \n            LOWER(name) LIKE '%' || ? || '%' OR \n            barcode LIKE '%' || ? || '%')\n            ) ORDER BY localcode";
    // Four arguments are bound: the order number, then the same query string three times, once for
    // each LIKE pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    _argIndex = 2;
    _statement.bindString(_argIndex, query);
    _argIndex = 3;
    _statement.bindString(_argIndex, query);
    _argIndex = 4;
    _statement.bindString(_argIndex, query);
    // The LiveData reruns the callable whenever `boxes` or `goods` changes, because the result
    // depends on both tables. The flag true runs each evaluation as a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"boxes", "goods"}, true, new Callable<List<GoodWithBoxesEntity>>() {
      @Override
      @Nullable
      public List<GoodWithBoxesEntity> call() throws Exception {
        // The goods query and the boxes query share one transaction, so the boxes read belong to
        // the same state of the database as the goods rows.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfLocalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "localcode");
            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Maps each localcode to the list of its boxes. It starts with one empty list per
            // distinct good and is filled in place by the fetcher.
            final ArrayMap<String, ArrayList<BoxEntity>> _collectionBoxes = new ArrayMap<String, ArrayList<BoxEntity>>();
            // First pass over the goods rows: it only gathers keys. A localcode that repeats gets
            // a single entry.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfLocalcode);
              if (!_collectionBoxes.containsKey(_tmpKey)) {
                _collectionBoxes.put(_tmpKey, new ArrayList<BoxEntity>());
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again at row
            // 0. Without it the second pass would find no rows and return an empty list.
            _cursor.moveToPosition(-1);
            __fetchRelationshipboxesAsruPrivitroWrsAcceptancegoodsDataLocalModelBoxEntity(_collectionBoxes);
            // Sized to the row count because the result gets exactly one entry per goods row.
            final List<GoodWithBoxesEntity> _result = new ArrayList<GoodWithBoxesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final GoodEntity _tmpGood;
              final String _tmpLocalcode;
              _tmpLocalcode = _cursor.getString(_cursorIndexOfLocalcode);
              final String _tmpBarcode;
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              final String _tmpOrderNumber;
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpGood = new GoodEntity(_tmpLocalcode,_tmpBarcode,_tmpGroupId,_tmpOrderNumber,_tmpName);
              final ArrayList<BoxEntity> _tmpBoxesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfLocalcode);
              // Every localcode was put in the map in the first pass, so this lookup always finds
              // a list. A good without boxes gets an empty list, and rows that share a localcode
              // share the same list object.
              _tmpBoxesCollection = _collectionBoxes.get(_tmpKey_1);
              _result.add(new GoodWithBoxesEntity(_tmpGood,_tmpBoxesCollection));
            }
            // Nothing is written here; marking the transaction successful just ends the read
            // normally instead of as a rollback.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The statement stays bound for as long as the LiveData can rerun the query, so it is
        // released only when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<GoodWithBoxesEntity>> getFullGoodsLiveData(final String orderNumber) {
    // Same goods-with-boxes assembly as the search variant, but filtered only by order number.
    // Rows come out ordered by localcode.
    final String _sql = "SELECT * FROM goods WHERE orderNumber = ? ORDER BY localcode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    return __db.getInvalidationTracker().createLiveData(new String[] {"boxes", "goods"}, true, new Callable<List<GoodWithBoxesEntity>>() {
      @Override
      @Nullable
      public List<GoodWithBoxesEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfLocalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "localcode");
            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final ArrayMap<String, ArrayList<BoxEntity>> _collectionBoxes = new ArrayMap<String, ArrayList<BoxEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfLocalcode);
              if (!_collectionBoxes.containsKey(_tmpKey)) {
                _collectionBoxes.put(_tmpKey, new ArrayList<BoxEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipboxesAsruPrivitroWrsAcceptancegoodsDataLocalModelBoxEntity(_collectionBoxes);
            final List<GoodWithBoxesEntity> _result = new ArrayList<GoodWithBoxesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final GoodEntity _tmpGood;
              final String _tmpLocalcode;
              _tmpLocalcode = _cursor.getString(_cursorIndexOfLocalcode);
              final String _tmpBarcode;
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              final String _tmpOrderNumber;
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpGood = new GoodEntity(_tmpLocalcode,_tmpBarcode,_tmpGroupId,_tmpOrderNumber,_tmpName);
              final ArrayList<BoxEntity> _tmpBoxesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfLocalcode);
              _tmpBoxesCollection = _collectionBoxes.get(_tmpKey_1);
              _result.add(new GoodWithBoxesEntity(_tmpGood,_tmpBoxesCollection));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getFullGoods(final String orderNumber,
      final Continuation<? super List<GoodWithBoxesEntity>> $completion) {
    // There is no ORDER BY, so the order of the returned goods is whatever SQLite produces.
    final String _sql = "SELECT * FROM goods WHERE orderNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    // The signal lets a cancelled coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<GoodWithBoxesEntity>>() {
      @Override
      @NonNull
      public List<GoodWithBoxesEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, _cancellationSignal);
          try {
            final int _cursorIndexOfLocalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "localcode");
            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final ArrayMap<String, ArrayList<BoxEntity>> _collectionBoxes = new ArrayMap<String, ArrayList<BoxEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfLocalcode);
              if (!_collectionBoxes.containsKey(_tmpKey)) {
                _collectionBoxes.put(_tmpKey, new ArrayList<BoxEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipboxesAsruPrivitroWrsAcceptancegoodsDataLocalModelBoxEntity(_collectionBoxes);
            final List<GoodWithBoxesEntity> _result = new ArrayList<GoodWithBoxesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final GoodEntity _tmpGood;
              final String _tmpLocalcode;
              _tmpLocalcode = _cursor.getString(_cursorIndexOfLocalcode);
              final String _tmpBarcode;
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              final String _tmpOrderNumber;
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpGood = new GoodEntity(_tmpLocalcode,_tmpBarcode,_tmpGroupId,_tmpOrderNumber,_tmpName);
              final ArrayList<BoxEntity> _tmpBoxesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfLocalcode);
              _tmpBoxesCollection = _collectionBoxes.get(_tmpKey_1);
              _result.add(new GoodWithBoxesEntity(_tmpGood,_tmpBoxesCollection));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // This query runs once per call, so its statement is released as soon as the cursor is
            // done, unlike in the LiveData readers.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getGoodByLocalCode(final String localCode,
      final Continuation<? super GoodEntity> $completion) {
    // LIMIT 1 means that at most the first matching row is read, even if several rows have this
    // localcode.
    final String _sql = "SELECT * FROM goods WHERE localcode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, localCode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A single query with no related rows, so it runs without a transaction (the flag false).
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GoodEntity>() {
      @Override
      @Nullable
      public GoodEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfLocalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "localcode");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final GoodEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpLocalcode;
            _tmpLocalcode = _cursor.getString(_cursorIndexOfLocalcode);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result = new GoodEntity(_tmpLocalcode,_tmpBarcode,_tmpGroupId,_tmpOrderNumber,_tmpName);
          } else {
            // Resumes with null when no good has this localcode.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getGroupId(final String localCode, final Continuation<? super Long> $completion) {
    // Only groupId is selected, so it is read from column index 0 below.
    final String _sql = "SELECT groupId FROM goods WHERE localcode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, localCode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // A NULL groupId and a missing row both produce null, so the caller cannot tell these
            // two cases apart.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<GoodWithBoxesEntity> getFullGoodByLocalCode(final String localCode) {
    final String _sql = "SELECT * FROM goods WHERE localcode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, localCode);
    // Observes both tables, so the emitted good is rebuilt when its own row or any box changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"boxes", "goods"}, true, new Callable<GoodWithBoxesEntity>() {
      @Override
      @Nullable
      public GoodWithBoxesEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfLocalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "localcode");
            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final ArrayMap<String, ArrayList<BoxEntity>> _collectionBoxes = new ArrayMap<String, ArrayList<BoxEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfLocalcode);
              if (!_collectionBoxes.containsKey(_tmpKey)) {
                _collectionBoxes.put(_tmpKey, new ArrayList<BoxEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            // At most one key reaches the fetcher because of LIMIT 1. If no row matched, the map
            // is empty and the fetcher returns at once.
            __fetchRelationshipboxesAsruPrivitroWrsAcceptancegoodsDataLocalModelBoxEntity(_collectionBoxes);
            final GoodWithBoxesEntity _result;
            // moveToFirst replaces the second loop, since LIMIT 1 allows at most one row. When the
            // localcode is missing, null is emitted.
            if (_cursor.moveToFirst()) {
              final GoodEntity _tmpGood;
              final String _tmpLocalcode;
              _tmpLocalcode = _cursor.getString(_cursorIndexOfLocalcode);
              final String _tmpBarcode;
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              final String _tmpOrderNumber;
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpGood = new GoodEntity(_tmpLocalcode,_tmpBarcode,_tmpGroupId,_tmpOrderNumber,_tmpName);
              final ArrayList<BoxEntity> _tmpBoxesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfLocalcode);
              _tmpBoxesCollection = _collectionBoxes.get(_tmpKey_1);
              _result = new GoodWithBoxesEntity(_tmpGood,_tmpBoxesCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The box status is converted by calling BoxStatusConverter directly, so no converter classes
    // are reported here.
    return Collections.emptyList();
  }

  // Fills each list in the map, in place, with the boxes whose goodLocalcode equals its key. Keys
  // with no matching boxes keep their empty list. It runs without its own transaction and relies
  // on the callers' transactions to read a consistent state.
  private void __fetchRelationshipboxesAsruPrivitroWrsAcceptancegoodsDataLocalModelBoxEntity(
      @NonNull final ArrayMap<String, ArrayList<BoxEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, for example when no goods fit the order, so the
    // method skips the query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks that fit the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // RelationUtil splits the map into batches within the limit and calls this method on each
      // batch, so every box still lands in the right list.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipboxesAsruPrivitroWrsAcceptancegoodsDataLocalModelBoxEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here fixes the hard-coded cursor indices 0 to 6 used below.
    _stringBuilder.append("SELECT `dataMatrix`,`goodLocalcode`,`orderNumber`,`itemsCount`,`status`,`boxId`,`reason` FROM `boxes` WHERE `goodLocalcode` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one '?' per key. For example, three keys give "IN (?,?,?)", and the keys are then bound
    // in key-set order to positions 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "goodLocalcode");
      // If the result has no goodLocalcode column, rows cannot be matched to goods, so every list
      // is left empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfDataMatrix = 0;
      final int _cursorIndexOfGoodLocalcode = 1;
      final int _cursorIndexOfOrderNumber = 2;
      final int _cursorIndexOfItemsCount = 3;
      final int _cursorIndexOfStatus = 4;
      final int _cursorIndexOfBoxId = 5;
      final int _cursorIndexOfReason = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<BoxEntity> _tmpRelation = _map.get(_tmpKey);
        // A box is added only to the list of a key that is present in the map.
        if (_tmpRelation != null) {
          final BoxEntity _item_1;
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
          // A NULL status is passed to the converter as null. If the converter returns null, the
          // exception thrown here leaves the caller's callable, so the whole read fails and its
          // transaction ends without the success flag.
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStatus);
          }
          _tmpStatus = BoxStatusConverter.INSTANCE.toBoxStatus(_tmp);
          if (_tmpStatus == null) {
            throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptancegoods.common.BoxStatus', but it was NULL.");
          }
          final long _tmpBoxId;
          _tmpBoxId = _cursor.getLong(_cursorIndexOfBoxId);
          final String _tmpReason;
          // Reason is the only nullable column here besides status, and it stays null on the box
          // when it is NULL in the table.
          if (_cursor.isNull(_cursorIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
          }
          // Constructor arguments follow the SELECT column order: dataMatrix, goodLocalcode,
          // orderNumber, itemsCount, status, boxId, reason.
          _item_1 = new BoxEntity(_tmpDataMatrix,_tmpGoodLocalcode,_tmpOrderNumber,_tmpItemsCount,_tmpStatus,_tmpBoxId,_tmpReason);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

/*
 * Stores and reads scan history for two SQLite tables, box_history and item_history, through Room.
 * Each write method runs inside a Room transaction started by CoroutinesRoom.execute, and each
 * read filters by order number on a background query that can be cancelled. The constructor builds
 * insert adapters and shared delete statements once, and every call reuses them through the single
 * RoomDatabase held in __db. Each insert and read pair maps the same entity fields to the same
 * column names, so adding a column means changing the SQL, the bind code and the cursor reading
 * together.
 */
package ru.privitro.wrs.acceptancegoods.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.privitro.wrs.acceptancegoods.data.local.model.BoxHistoryEntity;
import ru.privitro.wrs.acceptancegoods.data.local.model.ItemHistoryEntity;

public final class HistoryDao_Impl implements HistoryDao {
  /**
   * Database every adapter, shared statement and query in this class runs against; all of them are
   * bound to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the box_history insert; its compiled statement is reused across calls rather
   * than rebuilt for each insert.
   */
  private final EntityInsertionAdapter<BoxHistoryEntity> __insertionAdapterOfBoxHistoryEntity;

  private final EntityInsertionAdapter<ItemHistoryEntity> __insertionAdapterOfItemHistoryEntity;

  /**
   * One reusable compiled DELETE for box_history, borrowed with acquire and handed back with
   * release in deleteAllBoxHistory.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBoxHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItemHistory;

  public HistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBoxHistoryEntity = new EntityInsertionAdapter<BoxHistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on a unique constraint before writing
        // the new one. nullif(?, 0) turns an id of 0 into NULL, so an entity created with id 0 is
        // stored with a key the table assigns, while a nonzero id such as 7 is written as 7 and
        // replaces any row already holding id 7.
        return "INSERT OR REPLACE INTO `box_history` (`orderNumber`,`localcode`,`dataMatrix`,`found`,`scanDateTime`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BoxHistoryEntity entity) {
        // Parameter positions 1 to 6 follow the column list in createQuery, so both must change
        // together.
        statement.bindString(1, entity.getOrderNumber());
        // localcode is the one column here that may be null, so it is bound explicitly as NULL
        // instead of through bindString.
        if (entity.getLocalcode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLocalcode());
        }
        statement.bindString(3, entity.getDataMatrix());
        // SQLite has no boolean type, so found is stored as 1 for true and 0 for false, and the
        // read path turns any nonzero value back into true.
        final int _tmp = entity.getFound() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindString(5, entity.getScanDateTime());
        // The raw id, including 0, goes to the last placeholder, where nullif decides whether it
        // is kept.
        statement.bindLong(6, entity.getId());
      }
    };
    this.__insertionAdapterOfItemHistoryEntity = new EntityInsertionAdapter<ItemHistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same insert-or-replace and id rule as box_history, with the extra boxDataMatrix and
        // itemDataMatrix columns taking positions 3 and 4 and moving found, scanDateTime and id to
        // 5, 6 and 7.
        return "INSERT OR REPLACE INTO `item_history` (`orderNumber`,`localcode`,`boxDataMatrix`,`itemDataMatrix`,`found`,`scanDateTime`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItemHistoryEntity entity) {
        statement.bindString(1, entity.getOrderNumber());
        if (entity.getLocalcode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLocalcode());
        }
        statement.bindString(3, entity.getBoxDataMatrix());
        statement.bindString(4, entity.getItemDataMatrix());
        final int _tmp = entity.getFound() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindString(6, entity.getScanDateTime());
        statement.bindLong(7, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllBoxHistory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every box_history row is removed for all orders at once.
        final String _query = "DELETE FROM box_history";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllItemHistory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears all of item_history for every order, independently of box_history; callers
        // wanting both tables empty must call both delete methods.
        final String _query = "DELETE FROM item_history";
        return _query;
      }
    };
  }

  @Override
  public Object insertBoxHistory(final BoxHistoryEntity item,
      final Continuation<? super Unit> completion) {
    // The true flag runs the callable in a Room transaction, and the returned Object is the
    // suspend result handed back to the coroutine machinery.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBoxHistoryEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object insertItemHistory(final ItemHistoryEntity item,
      final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfItemHistoryEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object deleteAllBoxHistory(final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is borrowed before the transaction opens and released in the outer
        // finally, so it goes back to the pool even when the delete or the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBoxHistory.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is ignored; the call succeeds even when the table is
            // already empty.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllBoxHistory.release(_stmt);
        }
      }
    }, completion);
  }

  @Override
  public Object deleteAllItemHistory(final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItemHistory.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllItemHistory.release(_stmt);
        }
      }
    }, completion);
  }

  @Override
  public Object getBoxHistory(final String orderNumber,
      final Continuation<? super List<BoxHistoryEntity>> completion) {
    final String _sql = "SELECT * FROM box_history WHERE orderNumber = ?";
    // Takes a query object from Room's pool with one argument slot; it must be released after use,
    // which the finally block in the callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    // The cancellation signal lets the query be aborted if the calling coroutine is cancelled
    // while the cursor is being read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the query outside a transaction, since it only reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BoxHistoryEntity>>() {
      @Override
      @NonNull
      public List<BoxHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Columns are looked up by name once before the loop, so the order of columns in SELECT
          // * does not matter, and a missing column throws instead of reading the wrong value.
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfLocalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "localcode");
          final int _cursorIndexOfDataMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMatrix");
          final int _cursorIndexOfFound = CursorUtil.getColumnIndexOrThrow(_cursor, "found");
          final int _cursorIndexOfScanDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scanDateTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The query has no ORDER BY, so the list comes back in whatever order SQLite yields; an
          // order with no rows gives an empty list, not null.
          final List<BoxHistoryEntity> _result = new ArrayList<BoxHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BoxHistoryEntity _item;
            final String _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final String _tmpLocalcode;
            // A NULL localcode is kept as null rather than read with getString, matching the NULL
            // binding on insert.
            if (_cursor.isNull(_cursorIndexOfLocalcode)) {
              _tmpLocalcode = null;
            } else {
              _tmpLocalcode = _cursor.getString(_cursorIndexOfLocalcode);
            }
            final String _tmpDataMatrix;
            _tmpDataMatrix = _cursor.getString(_cursorIndexOfDataMatrix);
            final boolean _tmpFound;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFound);
            // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
            _tmpFound = _tmp != 0;
            final String _tmpScanDateTime;
            _tmpScanDateTime = _cursor.getString(_cursorIndexOfScanDateTime);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new BoxHistoryEntity(_tmpOrderNumber,_tmpLocalcode,_tmpDataMatrix,_tmpFound,_tmpScanDateTime,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query object goes back to the pool, and both happen
          // whether mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  @Override
  public Object getItemHistory(final String orderNumber,
      final Continuation<? super List<ItemHistoryEntity>> completion) {
    // Same flow as getBoxHistory: bind the order number, query with a cancellation signal, map
    // each row by column name and release the pooled query in finally.
    final String _sql = "SELECT * FROM item_history WHERE orderNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ItemHistoryEntity>>() {
      @Override
      @NonNull
      public List<ItemHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // itemDataMatrix and boxDataMatrix are separate columns, so each is looked up by its own
          // name to keep the two codes from being swapped.
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfLocalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "localcode");
          final int _cursorIndexOfBoxDataMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "boxDataMatrix");
          final int _cursorIndexOfItemDataMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDataMatrix");
          final int _cursorIndexOfFound = CursorUtil.getColumnIndexOrThrow(_cursor, "found");
          final int _cursorIndexOfScanDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scanDateTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ItemHistoryEntity> _result = new ArrayList<ItemHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemHistoryEntity _item;
            final String _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final String _tmpLocalcode;
            if (_cursor.isNull(_cursorIndexOfLocalcode)) {
              _tmpLocalcode = null;
            } else {
              _tmpLocalcode = _cursor.getString(_cursorIndexOfLocalcode);
            }
            final String _tmpBoxDataMatrix;
            _tmpBoxDataMatrix = _cursor.getString(_cursorIndexOfBoxDataMatrix);
            final String _tmpItemDataMatrix;
            _tmpItemDataMatrix = _cursor.getString(_cursorIndexOfItemDataMatrix);
            final boolean _tmpFound;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFound);
            _tmpFound = _tmp != 0;
            final String _tmpScanDateTime;
            _tmpScanDateTime = _cursor.getString(_cursorIndexOfScanDateTime);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new ItemHistoryEntity(_tmpOrderNumber,_tmpLocalcode,_tmpBoxDataMatrix,_tmpItemDataMatrix,_tmpFound,_tmpScanDateTime,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every field maps directly to a string, integer or long
    // column.
    return Collections.emptyList();
  }
}

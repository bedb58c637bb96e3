/*
 * Reads and writes rows of the items table, where each item is matched by its dataMatrix and
 * orderNumber and carries the boxDataMatrix of its box and a verified flag. Inserts and updates
 * run as suspend calls, each wrapped in its own Room transaction, so a failure in a batch rolls
 * back the whole batch. Typed lookups fetch one item or all items of a box for an order, and
 * getItemWithRules runs a caller-built query synchronously, mapping its first row through a
 * lenient converter that tolerates missing columns.
 */
package ru.privitro.wrs.acceptancegoods.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.privitro.wrs.acceptancegoods.data.local.model.ItemEntity;

public final class ItemsDao_Impl implements ItemsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ItemEntity> __insertionAdapterOfItemEntity;

  /**
   * Runs the UPDATE that rewrites an item found by its dataMatrix and orderNumber; the class uses
   * it for updates only, never for deletes.
   */
  private final EntityDeletionOrUpdateAdapter<ItemEntity> __updateAdapterOfItemEntity;

  public ItemsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemEntity = new EntityInsertionAdapter<ItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With no explicit key column, OR REPLACE overwrites an existing row only when the new row
        // conflicts with it on a unique constraint of the items table.
        return "INSERT OR REPLACE INTO `items` (`dataMatrix`,`orderNumber`,`boxDataMatrix`,`verified`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItemEntity entity) {
        statement.bindString(1, entity.getDataMatrix());
        statement.bindString(2, entity.getOrderNumber());
        statement.bindString(3, entity.getBoxDataMatrix());
        final int _tmp = entity.getVerified() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__updateAdapterOfItemEntity = new EntityDeletionOrUpdateAdapter<ItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation abort the statement and throw, which leaves the
        // surrounding transaction unmarked so it rolls back.
        return "UPDATE OR ABORT `items` SET `dataMatrix` = ?,`orderNumber` = ?,`boxDataMatrix` = ?,`verified` = ? WHERE `dataMatrix` = ? AND `orderNumber` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItemEntity entity) {
        // Positions 1 to 4 fill the SET list and 5 and 6 fill the WHERE clause with the same
        // dataMatrix and orderNumber, so an update can only change boxDataMatrix and verified. For
        // example, ("A1", "42", "B2", true) moves item A1 of order 42 into box B2 and marks it
        // verified.
        statement.bindString(1, entity.getDataMatrix());
        statement.bindString(2, entity.getOrderNumber());
        statement.bindString(3, entity.getBoxDataMatrix());
        final int _tmp = entity.getVerified() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindString(5, entity.getDataMatrix());
        statement.bindString(6, entity.getOrderNumber());
      }
    };
  }

  @Override
  public Object insert(final ItemEntity item, final Continuation<? super Unit> completion) {
    // The true flag runs the write inside a Room transaction; if the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfItemEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object insertAll(final List<ItemEntity> items,
      final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted in one transaction, so one failing row undoes the rows
          // before it; an empty list commits with no change.
          __insertionAdapterOfItemEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object update(final ItemEntity item, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of updated rows is discarded, so updating an item that matches no row
          // finishes without error and changes nothing.
          __updateAdapterOfItemEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object update(final List<ItemEntity> items, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Updates each item in turn inside the one transaction, so a constraint failure on any
          // of them rolls back all.
          __updateAdapterOfItemEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object getItem(final String dataMatrix, final String orderNumber,
      final Continuation<? super ItemEntity> completion) {
    // The SQL puts orderNumber before dataMatrix, the reverse of the method's parameters, so the
    // binding below fills slot 1 with orderNumber and slot 2 with dataMatrix.
    final String _sql = "SELECT * FROM items WHERE orderNumber = ? AND dataMatrix = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    _argIndex = 2;
    _statement.bindString(_argIndex, dataMatrix);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read-only, so the callable runs outside a transaction with a cancellation signal tied to the
    // coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ItemEntity>() {
      @Override
      @Nullable
      public ItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfDataMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMatrix");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfBoxDataMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "boxDataMatrix");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final ItemEntity _result;
          // Only the first row is read, and LIMIT 1 keeps the cursor small; no match yields null
          // rather than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpDataMatrix;
            _tmpDataMatrix = _cursor.getString(_cursorIndexOfDataMatrix);
            final String _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final String _tmpBoxDataMatrix;
            _tmpBoxDataMatrix = _cursor.getString(_cursorIndexOfBoxDataMatrix);
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            _result = new ItemEntity(_tmpDataMatrix,_tmpOrderNumber,_tmpBoxDataMatrix,_tmpVerified);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  @Override
  public Object getItemsByBox(final String boxDataMatrix, final String orderNumber,
      final Continuation<? super List<ItemEntity>> completion) {
    // Returns every item of one box within one order; a box code with no items gives an empty
    // list, and without ORDER BY the order of the list is not fixed.
    final String _sql = "SELECT * FROM items WHERE orderNumber = ? AND boxDataMatrix = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    _argIndex = 2;
    _statement.bindString(_argIndex, boxDataMatrix);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ItemEntity>>() {
      @Override
      @NonNull
      public List<ItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfDataMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMatrix");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfBoxDataMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "boxDataMatrix");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final List<ItemEntity> _result = new ArrayList<ItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemEntity _item;
            final String _tmpDataMatrix;
            _tmpDataMatrix = _cursor.getString(_cursorIndexOfDataMatrix);
            final String _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final String _tmpBoxDataMatrix;
            _tmpBoxDataMatrix = _cursor.getString(_cursorIndexOfBoxDataMatrix);
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            _item = new ItemEntity(_tmpDataMatrix,_tmpOrderNumber,_tmpBoxDataMatrix,_tmpVerified);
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

  @Override
  public ItemEntity getItemWithRules(final SupportSQLiteQuery query) {
    // This query blocks the calling thread instead of suspending, so Room first checks it is not
    // being called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The caller owns the query text and its bindings; no cancellation signal is passed, so the
    // query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is mapped, and an empty result returns null.
      if (_cursor.moveToFirst()) {
        return __entityCursorConverter_ruPrivitroWrsAcceptancegoodsDataLocalModelItemEntity(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps a row produced by an arbitrary query, so columns are looked up with getColumnIndex, which
   * gives -1 when a column is absent instead of throwing.
   */
  private ItemEntity __entityCursorConverter_ruPrivitroWrsAcceptancegoodsDataLocalModelItemEntity(
      @NonNull final Cursor cursor) {
    String dataMatrix;
    final int _cursorIndexOfDataMatrix = CursorUtil.getColumnIndex(cursor, "dataMatrix");
    // An absent column leaves the field null here and false for verified below; for example, a
    // query returning only dataMatrix becomes an ItemEntity with null orderNumber and
    // boxDataMatrix and verified false.
    if (_cursorIndexOfDataMatrix == -1) {
      dataMatrix = null;
    } else {
      dataMatrix = cursor.getString(_cursorIndexOfDataMatrix);
    }
    String orderNumber;
    final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndex(cursor, "orderNumber");
    if (_cursorIndexOfOrderNumber == -1) {
      orderNumber = null;
    } else {
      orderNumber = cursor.getString(_cursorIndexOfOrderNumber);
    }
    String boxDataMatrix;
    final int _cursorIndexOfBoxDataMatrix = CursorUtil.getColumnIndex(cursor, "boxDataMatrix");
    if (_cursorIndexOfBoxDataMatrix == -1) {
      boxDataMatrix = null;
    } else {
      boxDataMatrix = cursor.getString(_cursorIndexOfBoxDataMatrix);
    }
    boolean verified;
    final int _cursorIndexOfVerified = CursorUtil.getColumnIndex(cursor, "verified");
    if (_cursorIndexOfVerified == -1) {
      verified = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfVerified);
      // Same integer-to-boolean rule as the typed queries: any nonzero value is true.
      verified = _tmp != 0;
    }
    return new ItemEntity(dataMatrix, orderNumber, boxDataMatrix, verified);
  }
}

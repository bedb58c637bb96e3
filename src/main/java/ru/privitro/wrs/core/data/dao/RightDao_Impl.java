/*
 * Keeps named boolean rights in the rights table and reads them back, with every call blocking the
 * caller's thread. insertAll and deleteAll each wrap their write in a transaction. getRightByKey
 * returns the first row matched by a LIKE pattern, or null, and getAllRigths maps every row.
 * Booleans are stored as 1 or 0 and read back as true when nonzero.
 */
package ru.privitro.wrs.core.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import ru.privitro.wrs.core.model.Right;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RightDao_Impl implements RightDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Right> __insertionAdapterOfRight;

  // Shared DELETE statement, acquired and released on each deleteAll call so its compiled form is
  // reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RightDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRight = new EntityInsertionAdapter<Right>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE: a new row that conflicts with an existing one on a unique or primary key
        // replaces it instead of failing.
        return "INSERT OR REPLACE INTO `rights` (`name`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Right entity) {
        stmt.bindString(1, entity.getName());
        final int _tmp = entity.getValue() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM rights";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Right> rights) {
    // Guards against running this blocking call inside a suspending transaction; Room throws in
    // that case.
    __db.assertNotSuspendingTransaction();
    // All rows go in under one transaction, so a failing insert rolls back the whole list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRight.insert(rights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally even when the delete or the transaction
    // throws, so it can be acquired again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Right getRightByKey(final String key) {
    // LIKE compares ASCII letters case-insensitively and treats % and _ in key as wildcards, so
    // more than one row can match; only the first is returned.
    final String _sql = "SELECT * FROM rights WHERE name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the read runs synchronously to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final Right _result;
      // An empty result gives null rather than an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpValue;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfValue);
        _tmpValue = _tmp != 0;
        _result = new Right(_tmpName,_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Right> getAllRigths() {
    final String _sql = "select * from rights";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Presized to the row count; an empty table yields an empty list.
      final List<Right> _result = new ArrayList<Right>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Right _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpValue;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfValue);
        _tmpValue = _tmp != 0;
        _item = new Right(_tmpName,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads PhotoHint rows in the photoHints table through Room, identifying a row by
 * checklistId, categoryId, questionId and url together, which is what the delete and update
 * statements match on. The constructor builds each reusable statement once, and each write method
 * runs one of them inside its own transaction, so an exception leaves the table unchanged. Reads
 * bind their arguments into a pooled RoomSQLiteQuery, map each cursor row to a PhotoHint in the
 * same column order, then close the cursor and release the query. The Single variant does not
 * query until it is subscribed.
 */
package ru.privitro.wrs.core.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.privitro.wrs.core.model.PhotoHint;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhotoHintDao_Impl implements PhotoHintDao {
  // Database that every statement below compiles against and whose transactions wrap each write.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so under SQLite a row that clashes with a uniqueness constraint is
  // replaced rather than making the insert fail.
  private final EntityInsertionAdapter<PhotoHint> __insertionAdapterOfPhotoHint;

  private final EntityDeletionOrUpdateAdapter<PhotoHint> __deletionAdapterOfPhotoHint;

  // Uses UPDATE OR ABORT, so a constraint violation aborts the statement and the enclosing
  // transaction is rolled back without committing.
  private final EntityDeletionOrUpdateAdapter<PhotoHint> __updateAdapterOfPhotoHint;

  // Shared statements compile one query and reuse it across calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChecklistId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // All adapters are built here, each bound to __db, so every method below shares them for the
  // lifetime of this DAO.
  public PhotoHintDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoHint = new EntityInsertionAdapter<PhotoHint>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `photoHints` (`checklistId`,`categoryId`,`questionId`,`url`,`localUrl`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PhotoHint entity) {
        // Parameter positions follow the column list in the query above. url is bound without a
        // null check, unlike localUrl.
        statement.bindLong(1, entity.getChecklistId());
        statement.bindLong(2, entity.getCategoryId());
        statement.bindLong(3, entity.getQuestionId());
        statement.bindString(4, entity.getUrl());
        // localUrl is optional and is stored as SQL NULL when absent.
        if (entity.getLocalUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLocalUrl());
        }
      }
    };
    this.__deletionAdapterOfPhotoHint = new EntityDeletionOrUpdateAdapter<PhotoHint>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `photoHints` WHERE `checklistId` = ? AND `categoryId` = ? AND `questionId` = ? AND `url` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PhotoHint entity) {
        // Only the four identifying columns are matched, so localUrl plays no part: an entity
        // whose localUrl differs from the stored row still deletes it.
        statement.bindLong(1, entity.getChecklistId());
        statement.bindLong(2, entity.getCategoryId());
        statement.bindLong(3, entity.getQuestionId());
        statement.bindString(4, entity.getUrl());
      }
    };
    this.__updateAdapterOfPhotoHint = new EntityDeletionOrUpdateAdapter<PhotoHint>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `photoHints` SET `checklistId` = ?,`categoryId` = ?,`questionId` = ?,`url` = ?,`localUrl` = ? WHERE `checklistId` = ? AND `categoryId` = ? AND `questionId` = ? AND `url` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PhotoHint entity) {
        // Positions 1 to 5 are the new values and 6 to 9 the WHERE match, both taken from the same
        // entity, so the identifying columns are rewritten with their current values and in effect
        // only localUrl changes.
        statement.bindLong(1, entity.getChecklistId());
        statement.bindLong(2, entity.getCategoryId());
        statement.bindLong(3, entity.getQuestionId());
        statement.bindString(4, entity.getUrl());
        if (entity.getLocalUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLocalUrl());
        }
        statement.bindLong(6, entity.getChecklistId());
        statement.bindLong(7, entity.getCategoryId());
        statement.bindLong(8, entity.getQuestionId());
        statement.bindString(9, entity.getUrl());
      }
    };
    this.__preparedStmtOfUpdateChecklistId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the new id and 2 the old one, which is why updateChecklistId binds newId
        // first.
        final String _query = "UPDATE photoHints SET checklistId = ? WHERE checklistId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "delete from photoHints";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PhotoHint photoHint) {
    // Room rejects this blocking call when the thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoHint.insert(photoHint);
      // Marking success before endTransaction commits; if the insert throws, endTransaction runs
      // without it and rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<PhotoHint> photoHints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any element rolls back the earlier
      // ones too; an empty list commits nothing.
      __insertionAdapterOfPhotoHint.insert(photoHints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhotoHint(final PhotoHint photoHints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped; if no row matches, the call does nothing
      // and still commits.
      __deletionAdapterOfPhotoHint.handle(photoHints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePhoto(final PhotoHint photoHint) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPhotoHint.handle(photoHint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChecklistId(final long oldId, final long newId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in the outer finally, so it
    // goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChecklistId.acquire();
    int _argIndex = 1;
    // For example, updateChecklistId(5, 9) binds 9 then 5 and moves every row with checklistId 5
    // to checklistId 9.
    _stmt.bindLong(_argIndex, newId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateChecklistId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Same acquire, transaction and release pattern as updateChecklistId, without arguments.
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
  public List<PhotoHint> getPhotoHints(final long questionId, final long checklistId,
      final int offset, final int limit) {
    // SQLite reads "limit ?, ?" as offset then count, so offset 20 and limit 10 skip 20 matching
    // rows and return at most 10.
    final String _sql = "select * from photoHints where questionId = ?\n         and checklistId = ? limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, questionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, checklistId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // Runs the query at once on the calling thread, so this overload blocks until the rows are
    // read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localUrl");
      // getCount sizes the list to the number of matching rows; no rows gives an empty list, never
      // null.
      final List<PhotoHint> _result = new ArrayList<PhotoHint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoHint _item;
        final long _tmpChecklistId;
        _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final long _tmpQuestionId;
        _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpLocalUrl;
        // localUrl is the only column checked for NULL; the others are read straight into longs
        // and a String.
        if (_cursor.isNull(_cursorIndexOfLocalUrl)) {
          _tmpLocalUrl = null;
        } else {
          _tmpLocalUrl = _cursor.getString(_cursorIndexOfLocalUrl);
        }
        _item = new PhotoHint(_tmpChecklistId,_tmpCategoryId,_tmpQuestionId,_tmpUrl,_tmpLocalUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to Room's pool only after the cursor that used it is closed.
      _statement.release();
    }
  }

  @Override
  public Single<List<PhotoHint>> getPhotoHints(final long questionId, final long checklistId) {
    final String _sql = "select * from photoHints where questionId = ? and checklistId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, questionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, checklistId);
    // The callable runs on each subscription, so every subscriber gets a fresh read; it always
    // returns a list, empty when nothing matches, so the Single emits a value.
    return RxRoom.createSingle(new Callable<List<PhotoHint>>() {
      @Override
      @Nullable
      public List<PhotoHint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localUrl");
          final List<PhotoHint> _result = new ArrayList<PhotoHint>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhotoHint _item;
            final long _tmpChecklistId;
            _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final long _tmpQuestionId;
            _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpLocalUrl;
            if (_cursor.isNull(_cursorIndexOfLocalUrl)) {
              _tmpLocalUrl = null;
            } else {
              _tmpLocalUrl = _cursor.getString(_cursorIndexOfLocalUrl);
            }
            _item = new PhotoHint(_tmpChecklistId,_tmpCategoryId,_tmpQuestionId,_tmpUrl,_tmpLocalUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query must outlive single calls because the Single can be subscribed more than
      // once, so it is released only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<PhotoHint> getAllPhotoHints(final long checklistId) {
    // Returns every hint of one checklist across all questions, read synchronously like the paged
    // overload but without offset or limit.
    final String _sql = "select * from photoHints where checklistId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localUrl");
      final List<PhotoHint> _result = new ArrayList<PhotoHint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoHint _item;
        final long _tmpChecklistId;
        _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final long _tmpQuestionId;
        _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpLocalUrl;
        if (_cursor.isNull(_cursorIndexOfLocalUrl)) {
          _tmpLocalUrl = null;
        } else {
          _tmpLocalUrl = _cursor.getString(_cursorIndexOfLocalUrl);
        }
        _item = new PhotoHint(_tmpChecklistId,_tmpCategoryId,_tmpQuestionId,_tmpUrl,_tmpLocalUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps to a long or a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

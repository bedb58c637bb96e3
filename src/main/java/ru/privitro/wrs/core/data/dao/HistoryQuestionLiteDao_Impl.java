/*
 * Reads and writes rows of the lastQuestionsLite table through Room, mapping each row to and from
 * a HistoryQuestionLiteDb. Writes use prepared statements held in fields: an insertion adapter for
 * batches, and shared delete statements that each call acquires, binds, runs and releases. Every
 * write runs in its own transaction on the RoomDatabase, and replace wraps the interface's default
 * logic in one. Each lookup has a blocking form that runs on the calling thread and a suspending
 * form that runs the same query through CoroutinesRoom, and both decode one row the same way.
 */
package ru.privitro.wrs.core.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import ru.privitro.wrs.core.model.HistoryQuestionLiteDb;

public final class HistoryQuestionLiteDao_Impl implements HistoryQuestionLiteDao {
  /**
   * Database handle shared by every method for transactions, queries and the statements below.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO, so the insert SQL is compiled once and reused for every entity in every
   * batch.
   */
  private final EntityInsertionAdapter<HistoryQuestionLiteDb> insertionAdapter;

  private final SharedSQLiteStatement deleteByTemplateAndShopStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public HistoryQuestionLiteDao_Impl(@NonNull final RoomDatabase roomDatabase) {
    this.__db = roomDatabase;
    this.insertionAdapter = new EntityInsertionAdapter<HistoryQuestionLiteDb>(roomDatabase) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that clashes on a primary or unique key overwrite the stored row
        // instead of failing the batch. The column order here fixes the bind indices 1 to 8 used
        // below.
        return "INSERT OR REPLACE INTO `lastQuestionsLite` (`id`,`checklistId`,`lastModified`,`templateId`,`shopId`,`acceptedByDirector`,`change`,`answer`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HistoryQuestionLiteDb entity) {
        // Indices 1 to 5 come from primitive longs, so these columns are never bound as NULL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChecklistId());
        statement.bindLong(3, entity.getLastModified());
        statement.bindLong(4, entity.getTemplateId());
        statement.bindLong(5, entity.getShopId());
        // A null Integer is stored as SQL NULL; otherwise it is unboxed and widened to long.
        if (entity.getAcceptedByDirector() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getAcceptedByDirector());
        }
        // Boolean is stored as an integer with three states: true becomes 1, false becomes 0 and
        // null becomes NULL. The nullable temporary keeps null from collapsing into 0.
        final Integer _tmp;
        if (entity.getChange() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getChange() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        // A non-null answer is stored as a REAL through bindDouble.
        if (entity.getAnswer() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getAnswer());
        }
      }
    };
    // One statement is shared across calls. Acquire hands it out and release returns it, so both
    // must be paired on every path.
    this.deleteByTemplateAndShopStatement = new SharedSQLiteStatement(roomDatabase) {
      @Override
      @NonNull
      public String createQuery() {
        // The table name is lowercase here, but SQLite matches table names case-insensitively, so
        // this hits the same table as the insert.
        final String _query = "DELETE FROM lastquestionslite WHERE templateId = ? AND shopId = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so it empties the whole table.
    this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM lastQuestionsLite";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(final List<HistoryQuestionLiteDb> list) {
    // Fails fast if this blocking call is made from a thread context that belongs to a suspending
    // transaction.
    this.__db.assertNotSuspendingTransaction();
    // If the adapter throws partway through the list, setTransactionSuccessful is skipped and
    // endTransaction rolls the whole batch back, so no partial insert remains.
    this.__db.beginTransaction();
    try {
      // Yields one row ID per entity, in the order of the input list.
      final List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(list);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<Long> replace(final long templateId, final long shopId,
      final List<HistoryQuestionLiteDb> records) {
    // Runs the interface's default implementation inside a single transaction
    this.__db.beginTransaction();
    try {
      // The whole default implementation commits or rolls back as one unit, and its return value
      // is passed through unchanged.
      final List<Long> _result = HistoryQuestionLiteDao.DefaultImpls.replace(this, templateId, shopId, records);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int deleteByTemplateAndShop(final long templateId, final long shopId) {
    this.__db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens. Index 1 is templateId and index 2 is
    // shopId, matching the order of the ? marks.
    final SupportSQLiteStatement _stmt = this.deleteByTemplateAndShopStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, templateId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, shopId);
    try {
      this.__db.beginTransaction();
      try {
        // Returns the number of deleted rows, which is 0 when no row matches the pair.
        final int _result = _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally, so the shared statement goes back for reuse even when
      // the transaction throws.
      this.deleteByTemplateAndShopStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    try {
      this.__db.beginTransaction();
      try {
        // The deleted-row count is not needed here and is discarded.
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public HistoryQuestionLiteDb getByTemplateAndShop(final long templateId, final long shopId) {
    // LIMIT 1 caps the result at one row even if several rows share the template and shop. With no
    // ORDER BY, SQLite does not specify which row that is. The embedded newline is ordinary SQL
    // whitespace.
    final String _sql = "SELECT * FROM lastQuestionsLite WHERE templateId = ? AND\n            shopId = ? LIMIT 1";
    // Takes a pooled query object with two argument slots, which must go back to the pool through
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, templateId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, shopId);
    this.__db.assertNotSuspendingTransaction();
    // false uses the cursor directly instead of copying it into memory, and null means this
    // blocking read cannot be cancelled.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column positions are looked up by name once. A missing column throws
      // IllegalArgumentException instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfAcceptedByDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedByDirector");
      final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final HistoryQuestionLiteDb _result;
      // moveToFirst returns false on an empty result, so a missing pair yields null and not an
      // exception.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpChecklistId;
        _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpTemplateId;
        _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        final long _tmpShopId;
        _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
        final Integer _tmpAcceptedByDirector;
        // isNull is checked before getInt because getInt's result for a NULL value is not defined
        // to be null.
        if (_cursor.isNull(_cursorIndexOfAcceptedByDirector)) {
          _tmpAcceptedByDirector = null;
        } else {
          _tmpAcceptedByDirector = _cursor.getInt(_cursorIndexOfAcceptedByDirector);
        }
        final Boolean _tmpChange;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfChange)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfChange);
        }
        if (_tmp == null) {
          _tmpChange = null;
        } else {
          // Any non-zero value reads back as true. For example, 1 gives true, 2 gives true and 0
          // gives false.
          _tmpChange = _tmp != 0;
        }
        final Double _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getDouble(_cursorIndexOfAnswer);
        }
        // The constructor arguments follow the table's column order: id, checklistId,
        // lastModified, templateId, shopId, acceptedByDirector, change, answer.
        _result = new HistoryQuestionLiteDb(_tmpId,_tmpChecklistId,_tmpLastModified,_tmpTemplateId,_tmpShopId,_tmpAcceptedByDirector,_tmpChange,_tmpAnswer);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, because the pool may
      // rebind that object for another query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Follows the Kotlin suspend calling convention: the Object returned is either the row, null or
   * the coroutine suspension marker.
   */
  @Override
  public Object coGetByTemplateAndShop(final long templateId, final long shopId,
      final Continuation<? super HistoryQuestionLiteDb> $completion) {
    final String _sql = "SELECT * FROM lastQuestionsLite WHERE templateId = ? AND\n            shopId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, templateId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, shopId);
    // The same signal is given to execute and to the query, so cancelling the coroutine can abort
    // a query that is already running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened. The callable runs away from the caller's thread and
    // resumes $completion with its result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HistoryQuestionLiteDb>() {
      @Override
      @Nullable
      public HistoryQuestionLiteDb call() throws Exception {
        // Decodes the same way as getByTemplateAndShop, with the difference that this query can be
        // cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
          final int _cursorIndexOfAcceptedByDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedByDirector");
          final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final HistoryQuestionLiteDb _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpChecklistId;
            _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final long _tmpTemplateId;
            _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            final long _tmpShopId;
            _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
            final Integer _tmpAcceptedByDirector;
            if (_cursor.isNull(_cursorIndexOfAcceptedByDirector)) {
              _tmpAcceptedByDirector = null;
            } else {
              _tmpAcceptedByDirector = _cursor.getInt(_cursorIndexOfAcceptedByDirector);
            }
            final Boolean _tmpChange;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfChange)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfChange);
            }
            if (_tmp == null) {
              _tmpChange = null;
            } else {
              _tmpChange = _tmp != 0;
            }
            final Double _tmpAnswer;
            if (_cursor.isNull(_cursorIndexOfAnswer)) {
              _tmpAnswer = null;
            } else {
              _tmpAnswer = _cursor.getDouble(_cursorIndexOfAnswer);
            }
            _result = new HistoryQuestionLiteDb(_tmpId,_tmpChecklistId,_tmpLastModified,_tmpTemplateId,_tmpShopId,_tmpAcceptedByDirector,_tmpChange,_tmpAnswer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Release happens inside the callable because the query object is still needed until the
          // callable has run. Releasing it after execute returns could hand it to another query
          // too early.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public HistoryQuestionLiteDb getByChecklistAndQuestion(final long checklistId,
      final long questionId) {
    // questionId is matched against the id column. There is no LIMIT, so if several rows match,
    // only the first one the cursor yields is returned.
    final String _sql = "SELECT * FROM lastQuestionsLite WHERE checklistId = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, questionId);
    // The same thread-context check as the other blocking methods, done after binding and before
    // touching the database.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfAcceptedByDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedByDirector");
      final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final HistoryQuestionLiteDb _result;
      // A missing checklist and question pair returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpChecklistId;
        _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpTemplateId;
        _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        final long _tmpShopId;
        _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
        final Integer _tmpAcceptedByDirector;
        if (_cursor.isNull(_cursorIndexOfAcceptedByDirector)) {
          _tmpAcceptedByDirector = null;
        } else {
          _tmpAcceptedByDirector = _cursor.getInt(_cursorIndexOfAcceptedByDirector);
        }
        final Boolean _tmpChange;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfChange)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfChange);
        }
        if (_tmp == null) {
          _tmpChange = null;
        } else {
          _tmpChange = _tmp != 0;
        }
        final Double _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getDouble(_cursorIndexOfAnswer);
        }
        _result = new HistoryQuestionLiteDb(_tmpId,_tmpChecklistId,_tmpLastModified,_tmpTemplateId,_tmpShopId,_tmpAcceptedByDirector,_tmpChange,_tmpAnswer);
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
  public Object coGetByChecklistAndQuestion(final long checklistId, final long questionId,
      final Continuation<? super HistoryQuestionLiteDb> $completion) {
    // Suspending counterpart of getByChecklistAndQuestion, with the same arguments bound in the
    // same order.
    final String _sql = "SELECT * FROM lastQuestionsLite WHERE checklistId = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, questionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HistoryQuestionLiteDb>() {
      @Override
      @Nullable
      public HistoryQuestionLiteDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
          final int _cursorIndexOfAcceptedByDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedByDirector");
          final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final HistoryQuestionLiteDb _result;
          // Only the first row is read, as in the blocking form.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpChecklistId;
            _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final long _tmpTemplateId;
            _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            final long _tmpShopId;
            _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
            final Integer _tmpAcceptedByDirector;
            if (_cursor.isNull(_cursorIndexOfAcceptedByDirector)) {
              _tmpAcceptedByDirector = null;
            } else {
              _tmpAcceptedByDirector = _cursor.getInt(_cursorIndexOfAcceptedByDirector);
            }
            final Boolean _tmpChange;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfChange)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfChange);
            }
            if (_tmp == null) {
              _tmpChange = null;
            } else {
              _tmpChange = _tmp != 0;
            }
            final Double _tmpAnswer;
            if (_cursor.isNull(_cursorIndexOfAnswer)) {
              _tmpAnswer = null;
            } else {
              _tmpAnswer = _cursor.getDouble(_cursorIndexOfAnswer);
            }
            _result = new HistoryQuestionLiteDb(_tmpId,_tmpChecklistId,_tmpLastModified,_tmpTemplateId,_tmpShopId,_tmpAcceptedByDirector,_tmpChange,_tmpAnswer);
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

  /**
   * Returns an empty list because no type converters are used: the Boolean-to-integer mapping is
   * done inline in bind and in each reader.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

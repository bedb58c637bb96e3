/*
 * Stores and reads per-question history rows in the SQLite table lastQuestion through Room,
 * converting each row to and from a HistoryQuestion. Writes go through one insertion adapter, one
 * update adapter and two shared prepared statements, all built once in the constructor and reused
 * across calls, and every write runs inside a transaction. Reads bind their arguments into pooled
 * queries and map cursor columns by name, except the joined query, which maps them by position.
 * Each read closes its cursor and returns its query to the pool in a finally block. Nullable
 * booleans are stored as NULL, 0 or 1 and read back with any non-zero value as true, while
 * coGetQuestion runs the same lookup as getQuestion through the coroutine executor instead of
 * blocking.
 */
package ru.privitro.wrs.core.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

import kotlin.coroutines.Continuation;

import ru.privitro.wrs.core.model.HistoryQuestion;
import ru.privitro.wrs.core.net.model.QuestionPrevCheckResponse;

/**
 * Implements HistoryQuestionDao against lastQuestion. Bind positions in both adapters follow the
 * column order written in their SQL text, while full-row reads look columns up by name, so a new
 * column has to be added to both adapters and to every full-row read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryQuestionDao_Impl implements HistoryQuestionDao {
  // Database that owns every statement here; each method uses it for transactions, for queries and
  // for the check against running inside a suspending transaction.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE, so a row that collides with an existing one on a
  // unique constraint replaces it instead of failing the insert.
  private final EntityInsertionAdapter<HistoryQuestion> __insertionAdapterOfHistoryQuestion;

  // Rewrites every column of the row matched by the object's id and checklistId; built once and
  // used only by update.
  private final EntityDeletionOrUpdateAdapter<HistoryQuestion> __updateAdapterOfHistoryQuestion;

  // Reusable statement that nulls question names for one shop and template; it is taken with
  // acquire and handed back with release around each call, so it is never shared by two calls at
  // once.
  private final SharedSQLiteStatement __preparedStmtOfClearName;

  // Reusable statement that empties lastQuestion, acquired and released the same way as the
  // clear-name statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires the adapters and shared statements to the database and supplies their SQL text;
  // nothing is executed here, so constructing the DAO does not touch table contents.
  public HistoryQuestionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Shared by insertQuestions and insertQuestion; both call it only inside a transaction they
    // open themselves.
    this.__insertionAdapterOfHistoryQuestion = new EntityInsertionAdapter<HistoryQuestion>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 19 placeholders map to bind positions 1 to 19 in the order of the column list, so
        // reordering one side without the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `lastQuestion` (`id`,`categoryId`,`checklistId`,`name`,`controlType`,`required`,`blockChecklist`,`blockCategory`,`acceptedByDirector`,`change`,`daysForAction`,`answer`,`commentsSupervisor`,`commentsDirector`,`orderInCategory`,`hint`,`weight`,`numberOfIncidents`,`hasPhotos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity being written; every position 1 to 19 is bound on every call,
      // either with a value or with NULL, so no value from a previous entity can leak into this
      // one.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final HistoryQuestion value) {
        // The three ids are bound as plain longs with no null branch, so they are the only columns
        // this adapter always fills with a value.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        stmt.bindLong(3, value.getChecklistId());
        // Nullable strings become SQL NULL rather than an empty string, so readers can tell an
        // absent name from a blank one; the shop-and-template query relies on this with name IS
        // NOT NULL.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getControlType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getControlType());
        }
        // Each nullable Boolean is first turned into NULL, 1 or 0 and then bound; for example true
        // binds 1 and null binds NULL, which the read paths turn back into true and null.
        final Integer _tmp;
        if (value.getRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.getRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.getBlockChecklist() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getBlockChecklist() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getBlockCategory() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getBlockCategory() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        // acceptedByDirector is a number, not a flag, so it is bound as stored;
        // getAcceptedCountForChecklist only counts it when it is above zero.
        if (value.getAcceptedByDirector() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getAcceptedByDirector());
        }
        // change is written as 1 for true; getChangeCountForChecklist matches change = 1 exactly,
        // while getQuestionsForChecklist matches change > 0, and both accept a value written here.
        final Integer _tmp_3;
        if (value.getChange() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getChange() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        if (value.getDaysForAction() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDaysForAction());
        }
        // answer is bound as a double and read back as a Double, so it keeps its full precision
        // across a write and a read.
        if (value.getAnswer() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getAnswer());
        }
        if (value.getCommentsSupervisor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCommentsSupervisor());
        }
        if (value.getCommentsDirector() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCommentsDirector());
        }
        if (value.getOrderInCategory() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getOrderInCategory());
        }
        if (value.getHint() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHint());
        }
        // weight is bound as a double but every read uses getFloat, so a value written here comes
        // back rounded to float precision.
        if (value.getWeight() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getWeight());
        }
        if (value.getNumberOfIncidents() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getNumberOfIncidents());
        }
        // hasPhotos uses the same NULL, 1 or 0 encoding as the other flags, and reads decode it
        // with the same rule.
        final Integer _tmp_4;
        if (value.getHasPhotos() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getHasPhotos() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
      }
    };
    // Used only by update, which wraps each call in its own transaction.
    this.__updateAdapterOfHistoryQuestion = new EntityDeletionOrUpdateAdapter<HistoryQuestion>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR REPLACE resolves a constraint conflict by deleting the conflicting row before
        // writing this one; the WHERE clause picks the target by the id and checklistId pair bound
        // at positions 20 and 21.
        return "UPDATE OR REPLACE `lastQuestion` SET `id` = ?,`categoryId` = ?,`checklistId` = ?,`name` = ?,`controlType` = ?,`required` = ?,`blockChecklist` = ?,`blockCategory` = ?,`acceptedByDirector` = ?,`change` = ?,`daysForAction` = ?,`answer` = ?,`commentsSupervisor` = ?,`commentsDirector` = ?,`orderInCategory` = ?,`hint` = ?,`weight` = ?,`numberOfIncidents` = ?,`hasPhotos` = ? WHERE `id` = ? AND `checklistId` = ?";
      }

      // Binds 21 values: the 19 new column values followed by the two values that select the row.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final HistoryQuestion value) {
        // Positions 1 to 19 fill the SET list in column order, exactly as in the insert adapter,
        // so the two bind bodies have to change together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        stmt.bindLong(3, value.getChecklistId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getControlType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getControlType());
        }
        final Integer _tmp;
        if (value.getRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.getRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.getBlockChecklist() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getBlockChecklist() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getBlockCategory() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getBlockCategory() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        if (value.getAcceptedByDirector() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getAcceptedByDirector());
        }
        final Integer _tmp_3;
        if (value.getChange() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getChange() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        if (value.getDaysForAction() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDaysForAction());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getAnswer());
        }
        if (value.getCommentsSupervisor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCommentsSupervisor());
        }
        if (value.getCommentsDirector() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCommentsDirector());
        }
        if (value.getOrderInCategory() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getOrderInCategory());
        }
        if (value.getHint() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHint());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getWeight());
        }
        if (value.getNumberOfIncidents() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getNumberOfIncidents());
        }
        final Integer _tmp_4;
        if (value.getHasPhotos() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getHasPhotos() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        // The WHERE values come from the same object as the SET values, so the row updated is the
        // one whose id and checklistId match the object now; if those were changed in memory, the
        // row holding the old pair is left untouched.
        stmt.bindLong(20, value.getId());
        stmt.bindLong(21, value.getChecklistId());
      }
    };
    // Built once and reused by every clearName call.
    this.__preparedStmtOfClearName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The EXISTS subquery ties each question to its checklist through checklistId, so only
        // questions of checklists with the given shopId and templateId lose their name;
        // getQuestionsByShopAndTemplate requires name IS NOT NULL, so those rows then drop out of
        // its results.
        final String _query = "UPDATE lastQuestion SET name = NULL WHERE\n        EXISTS (SELECT * FROM lastChecklist WHERE lastQuestion.checklistId = lastChecklist.id AND\n        shopId = ? AND templateId = ?)";
        return _query;
      }
    };
    // Built once and reused by every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in lastQuestion is removed regardless of checklist.
        final String _query = "delete from lastQuestion";
        return _query;
      }
    };
  }

  // Inserts the whole list inside one transaction, so if any single insert throws, none of the
  // rows from this call are kept.
  @Override
  public void insertQuestions(final List<HistoryQuestion> historyQuestions) {
    // Throws if called from inside a suspending Room transaction on this thread, where this
    // blocking write must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the insert once per element in list order; an empty list executes
      // nothing and the transaction still commits.
      __insertionAdapterOfHistoryQuestion.insert(historyQuestions);
      // Marking success before endTransaction is what commits; if insert throws, this line is
      // skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes a single row in its own transaction and returns the row id that SQLite reports for it.
  @Override
  public long insertQuestion(final HistoryQuestion historyQuestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE a conflicting row is removed first, so the returned id belongs to the
      // newly written row, not to the one it replaced.
      final long _result = __insertionAdapterOfHistoryQuestion.insertAndReturnId(historyQuestion);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the single row matching the object's id and checklistId in its own transaction; when
  // no row matches, nothing changes and no error is raised.
  @Override
  public void update(final HistoryQuestion historyQuestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object and runs the UPDATE; the count of changed rows is discarded
      // because this method returns void.
      __updateAdapterOfHistoryQuestion.handle(historyQuestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many lastQuestion rows had their name set to NULL; the result is zero when no
  // checklist matches the shop and template.
  @Override
  public int clearName(final long shopId, final long templateId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; release in the outer finally returns it
    // after the transaction ends, whether the update succeeded or threw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearName.acquire();
    // Arguments bind in placeholder order: position 1 is shopId and position 2 is templateId.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, shopId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, templateId);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports the number of rows the UPDATE touched, and that number
        // becomes the return value.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearName.release(_stmt);
    }
  }

  // Clears the whole table in one transaction; the number of deleted rows is not reported to the
  // caller.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The deleted-row count returned here is ignored.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Counts the questions of one checklist whose change is stored as exactly 1; rows with change
  // NULL or 0 are not counted.
  @Override
  public int getChangeCountForChecklist(final long checklistId) {
    final String _sql = "SELECT count(*) FROM lastQuestion\n            WHERE checklistId = ?\n            AND change = 1";
    // acquire takes a pooled query sized for one argument; release in the finally block returns it
    // to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means this blocking read
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always produces one row, so the zero fallback only covers a cursor that
      // unexpectedly has no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts changed questions of a checklist whose acceptedByDirector is above zero; a NULL
  // acceptedByDirector fails the comparison and is left out. For example, rows with (change 1,
  // accepted 2), (1, 0) and (1, NULL) give a count of 1.
  @Override
  public int getAcceptedCountForChecklist(final long checklistId) {
    final String _sql = "SELECT count(*) FROM lastQuestion\n            WHERE checklistId =?\n            AND change = 1\n            AND acceptedByDirector > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the questions of one checklist with change above zero, sorted by orderInCategory and
  // then by id; rows whose orderInCategory is NULL sort first under SQLite ascending order.
  @Override
  public List<HistoryQuestion> getQuestionsForChecklist(final long checklistId) {
    final String _sql = "SELECT * FROM lastQuestion WHERE checklistId = ? AND change > 0 ORDER BY orderInCategory, id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks any of the 19 columns, for example after a schema change.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfControlType = CursorUtil.getColumnIndexOrThrow(_cursor, "controlType");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      final int _cursorIndexOfBlockChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "blockChecklist");
      final int _cursorIndexOfBlockCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCategory");
      final int _cursorIndexOfAcceptedByDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedByDirector");
      final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
      final int _cursorIndexOfDaysForAction = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForAction");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfCommentsSupervisor = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsSupervisor");
      final int _cursorIndexOfCommentsDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDirector");
      final int _cursorIndexOfOrderInCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInCategory");
      final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfNumberOfIncidents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfIncidents");
      final int _cursorIndexOfHasPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPhotos");
      // Capacity is taken from the row count so the list never has to grow; an empty result gives
      // an empty list, never null.
      final List<HistoryQuestion> _result = new ArrayList<HistoryQuestion>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once and
      // ends the loop after the last.
      while (_cursor.moveToNext()) {
        final HistoryQuestion _item;
        _item = new HistoryQuestion();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _item.setChecklistId(_cursor.getLong(_cursorIndexOfChecklistId));
        final String _tmpName;
        // Each nullable column is checked with isNull before it is read, so SQL NULL becomes a
        // Java null instead of a default such as 0 or an empty string.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpControlType;
        if (_cursor.isNull(_cursorIndexOfControlType)) {
          _tmpControlType = null;
        } else {
          _tmpControlType = _cursor.getString(_cursorIndexOfControlType);
        }
        _item.setControlType(_tmpControlType);
        // Flags are read as Integer and then turned into Boolean: NULL stays null, 0 becomes false
        // and any other number, such as 2, becomes true.
        final Integer _tmpRequired;
        if (_cursor.isNull(_cursorIndexOfRequired)) {
          _tmpRequired = null;
        } else {
          _tmpRequired = _cursor.getInt(_cursorIndexOfRequired);
        }
        final Boolean _tmpRequired_1;
        if (_tmpRequired == null) {
          _tmpRequired_1 = null;
        } else {
          _tmpRequired_1 = _tmpRequired != 0;
        }
        _item.setRequired(_tmpRequired_1);
        final Integer _tmpBlockChecklist;
        if (_cursor.isNull(_cursorIndexOfBlockChecklist)) {
          _tmpBlockChecklist = null;
        } else {
          _tmpBlockChecklist = _cursor.getInt(_cursorIndexOfBlockChecklist);
        }
        final Boolean _tmpBlockChecklist_1;
        if (_tmpBlockChecklist == null) {
          _tmpBlockChecklist_1 = null;
        } else {
          _tmpBlockChecklist_1 = _tmpBlockChecklist != 0;
        }
        _item.setBlockChecklist(_tmpBlockChecklist_1);
        final Integer _tmpBlockCategory;
        if (_cursor.isNull(_cursorIndexOfBlockCategory)) {
          _tmpBlockCategory = null;
        } else {
          _tmpBlockCategory = _cursor.getInt(_cursorIndexOfBlockCategory);
        }
        final Boolean _tmpBlockCategory_1;
        if (_tmpBlockCategory == null) {
          _tmpBlockCategory_1 = null;
        } else {
          _tmpBlockCategory_1 = _tmpBlockCategory != 0;
        }
        _item.setBlockCategory(_tmpBlockCategory_1);
        final Integer _tmpAcceptedByDirector;
        if (_cursor.isNull(_cursorIndexOfAcceptedByDirector)) {
          _tmpAcceptedByDirector = null;
        } else {
          _tmpAcceptedByDirector = _cursor.getInt(_cursorIndexOfAcceptedByDirector);
        }
        _item.setAcceptedByDirector(_tmpAcceptedByDirector);
        final Integer _tmpChange;
        if (_cursor.isNull(_cursorIndexOfChange)) {
          _tmpChange = null;
        } else {
          _tmpChange = _cursor.getInt(_cursorIndexOfChange);
        }
        final Boolean _tmpChange_1;
        if (_tmpChange == null) {
          _tmpChange_1 = null;
        } else {
          _tmpChange_1 = _tmpChange != 0;
        }
        _item.setChange(_tmpChange_1);
        final Integer _tmpDaysForAction;
        if (_cursor.isNull(_cursorIndexOfDaysForAction)) {
          _tmpDaysForAction = null;
        } else {
          _tmpDaysForAction = _cursor.getInt(_cursorIndexOfDaysForAction);
        }
        _item.setDaysForAction(_tmpDaysForAction);
        final Double _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getDouble(_cursorIndexOfAnswer);
        }
        _item.setAnswer(_tmpAnswer);
        final String _tmpCommentsSupervisor;
        if (_cursor.isNull(_cursorIndexOfCommentsSupervisor)) {
          _tmpCommentsSupervisor = null;
        } else {
          _tmpCommentsSupervisor = _cursor.getString(_cursorIndexOfCommentsSupervisor);
        }
        _item.setCommentsSupervisor(_tmpCommentsSupervisor);
        final String _tmpCommentsDirector;
        if (_cursor.isNull(_cursorIndexOfCommentsDirector)) {
          _tmpCommentsDirector = null;
        } else {
          _tmpCommentsDirector = _cursor.getString(_cursorIndexOfCommentsDirector);
        }
        _item.setCommentsDirector(_tmpCommentsDirector);
        final Integer _tmpOrderInCategory;
        if (_cursor.isNull(_cursorIndexOfOrderInCategory)) {
          _tmpOrderInCategory = null;
        } else {
          _tmpOrderInCategory = _cursor.getInt(_cursorIndexOfOrderInCategory);
        }
        _item.setOrderInCategory(_tmpOrderInCategory);
        final String _tmpHint;
        if (_cursor.isNull(_cursorIndexOfHint)) {
          _tmpHint = null;
        } else {
          _tmpHint = _cursor.getString(_cursorIndexOfHint);
        }
        _item.setHint(_tmpHint);
        // weight is read with getFloat, narrowing the double that the adapters bind on write.
        final Float _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        }
        _item.setWeight(_tmpWeight);
        final Integer _tmpNumberOfIncidents;
        if (_cursor.isNull(_cursorIndexOfNumberOfIncidents)) {
          _tmpNumberOfIncidents = null;
        } else {
          _tmpNumberOfIncidents = _cursor.getInt(_cursorIndexOfNumberOfIncidents);
        }
        _item.setNumberOfIncidents(_tmpNumberOfIncidents);
        final Integer _tmpHasPhotos;
        if (_cursor.isNull(_cursorIndexOfHasPhotos)) {
          _tmpHasPhotos = null;
        } else {
          _tmpHasPhotos = _cursor.getInt(_cursorIndexOfHasPhotos);
        }
        final Boolean _tmpHasPhotos_1;
        if (_tmpHasPhotos == null) {
          _tmpHasPhotos_1 = null;
        } else {
          _tmpHasPhotos_1 = _tmpHasPhotos != 0;
        }
        _item.setHasPhotos(_tmpHasPhotos_1);
        _result.add(_item);
      }
      // Rows appear in the order the SQL ORDER BY produced them.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a question by id alone. Because the update adapter keys rows by id and checklistId
  // together, several checklists may hold a row with this id, and with no ORDER BY or LIMIT the
  // row returned is whichever SQLite yields first; returns null when none match.
  @Override
  public HistoryQuestion getQuestionById(final long historyQuestionId) {
    final String _sql = "SELECT * FROM lastQuestion WHERE id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, historyQuestionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name column lookup as the list reads; it runs before the row check, so a missing
      // column throws even when no row matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfControlType = CursorUtil.getColumnIndexOrThrow(_cursor, "controlType");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      final int _cursorIndexOfBlockChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "blockChecklist");
      final int _cursorIndexOfBlockCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCategory");
      final int _cursorIndexOfAcceptedByDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedByDirector");
      final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
      final int _cursorIndexOfDaysForAction = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForAction");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfCommentsSupervisor = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsSupervisor");
      final int _cursorIndexOfCommentsDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDirector");
      final int _cursorIndexOfOrderInCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInCategory");
      final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfNumberOfIncidents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfIncidents");
      final int _cursorIndexOfHasPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPhotos");
      final HistoryQuestion _result;
      // Only the first row is mapped and any further matching rows are ignored; no match leaves
      // the result null.
      if (_cursor.moveToFirst()) {
        _result = new HistoryQuestion();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _result.setChecklistId(_cursor.getLong(_cursorIndexOfChecklistId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpControlType;
        if (_cursor.isNull(_cursorIndexOfControlType)) {
          _tmpControlType = null;
        } else {
          _tmpControlType = _cursor.getString(_cursorIndexOfControlType);
        }
        _result.setControlType(_tmpControlType);
        final Integer _tmpRequired;
        if (_cursor.isNull(_cursorIndexOfRequired)) {
          _tmpRequired = null;
        } else {
          _tmpRequired = _cursor.getInt(_cursorIndexOfRequired);
        }
        final Boolean _tmpRequired_1;
        if (_tmpRequired == null) {
          _tmpRequired_1 = null;
        } else {
          _tmpRequired_1 = _tmpRequired != 0;
        }
        _result.setRequired(_tmpRequired_1);
        final Integer _tmpBlockChecklist;
        if (_cursor.isNull(_cursorIndexOfBlockChecklist)) {
          _tmpBlockChecklist = null;
        } else {
          _tmpBlockChecklist = _cursor.getInt(_cursorIndexOfBlockChecklist);
        }
        final Boolean _tmpBlockChecklist_1;
        if (_tmpBlockChecklist == null) {
          _tmpBlockChecklist_1 = null;
        } else {
          _tmpBlockChecklist_1 = _tmpBlockChecklist != 0;
        }
        _result.setBlockChecklist(_tmpBlockChecklist_1);
        final Integer _tmpBlockCategory;
        if (_cursor.isNull(_cursorIndexOfBlockCategory)) {
          _tmpBlockCategory = null;
        } else {
          _tmpBlockCategory = _cursor.getInt(_cursorIndexOfBlockCategory);
        }
        final Boolean _tmpBlockCategory_1;
        if (_tmpBlockCategory == null) {
          _tmpBlockCategory_1 = null;
        } else {
          _tmpBlockCategory_1 = _tmpBlockCategory != 0;
        }
        _result.setBlockCategory(_tmpBlockCategory_1);
        final Integer _tmpAcceptedByDirector;
        if (_cursor.isNull(_cursorIndexOfAcceptedByDirector)) {
          _tmpAcceptedByDirector = null;
        } else {
          _tmpAcceptedByDirector = _cursor.getInt(_cursorIndexOfAcceptedByDirector);
        }
        _result.setAcceptedByDirector(_tmpAcceptedByDirector);
        final Integer _tmpChange;
        if (_cursor.isNull(_cursorIndexOfChange)) {
          _tmpChange = null;
        } else {
          _tmpChange = _cursor.getInt(_cursorIndexOfChange);
        }
        final Boolean _tmpChange_1;
        if (_tmpChange == null) {
          _tmpChange_1 = null;
        } else {
          _tmpChange_1 = _tmpChange != 0;
        }
        _result.setChange(_tmpChange_1);
        final Integer _tmpDaysForAction;
        if (_cursor.isNull(_cursorIndexOfDaysForAction)) {
          _tmpDaysForAction = null;
        } else {
          _tmpDaysForAction = _cursor.getInt(_cursorIndexOfDaysForAction);
        }
        _result.setDaysForAction(_tmpDaysForAction);
        final Double _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getDouble(_cursorIndexOfAnswer);
        }
        _result.setAnswer(_tmpAnswer);
        final String _tmpCommentsSupervisor;
        if (_cursor.isNull(_cursorIndexOfCommentsSupervisor)) {
          _tmpCommentsSupervisor = null;
        } else {
          _tmpCommentsSupervisor = _cursor.getString(_cursorIndexOfCommentsSupervisor);
        }
        _result.setCommentsSupervisor(_tmpCommentsSupervisor);
        final String _tmpCommentsDirector;
        if (_cursor.isNull(_cursorIndexOfCommentsDirector)) {
          _tmpCommentsDirector = null;
        } else {
          _tmpCommentsDirector = _cursor.getString(_cursorIndexOfCommentsDirector);
        }
        _result.setCommentsDirector(_tmpCommentsDirector);
        final Integer _tmpOrderInCategory;
        if (_cursor.isNull(_cursorIndexOfOrderInCategory)) {
          _tmpOrderInCategory = null;
        } else {
          _tmpOrderInCategory = _cursor.getInt(_cursorIndexOfOrderInCategory);
        }
        _result.setOrderInCategory(_tmpOrderInCategory);
        final String _tmpHint;
        if (_cursor.isNull(_cursorIndexOfHint)) {
          _tmpHint = null;
        } else {
          _tmpHint = _cursor.getString(_cursorIndexOfHint);
        }
        _result.setHint(_tmpHint);
        final Float _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        }
        _result.setWeight(_tmpWeight);
        final Integer _tmpNumberOfIncidents;
        if (_cursor.isNull(_cursorIndexOfNumberOfIncidents)) {
          _tmpNumberOfIncidents = null;
        } else {
          _tmpNumberOfIncidents = _cursor.getInt(_cursorIndexOfNumberOfIncidents);
        }
        _result.setNumberOfIncidents(_tmpNumberOfIncidents);
        final Integer _tmpHasPhotos;
        if (_cursor.isNull(_cursorIndexOfHasPhotos)) {
          _tmpHasPhotos = null;
        } else {
          _tmpHasPhotos = _cursor.getInt(_cursorIndexOfHasPhotos);
        }
        final Boolean _tmpHasPhotos_1;
        if (_tmpHasPhotos == null) {
          _tmpHasPhotos_1 = null;
        } else {
          _tmpHasPhotos_1 = _tmpHasPhotos != 0;
        }
        _result.setHasPhotos(_tmpHasPhotos_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, for one question id within a given shop and template, every checklist's copy of that
  // question together with that checklist's lastModifiedAt and finishDate, highest finishDate
  // first.
  @Override
  public List<QuestionPrevCheckResponse> getQuestionsByShopAndTemplate(final long shopId,
      final long templateId, final long questionId) {
    // The inner join keeps only questions whose checklist exists in lastChecklist, and name IS NOT
    // NULL drops rows blanked by clearName. The order of the selected columns fixes the cursor
    // positions 0 to 11 that are read below.
    final String _sql = "SELECT checklistId, lastModifiedAt AS lastModified, finishDate,\n"
            + "                    lastQuestion.id AS question_id,categoryId AS question_categoryId,\n"
            + "                    checklistId AS question_checklistId,name AS question_name,\n"
            + "                    acceptedByDirector AS question_acceptedByDirector,change AS question_change,\n"
            + "                    commentsSupervisor AS question_commentsSupervisor,\n"
            + "                    commentsDirector AS question_commentsDirector,\n"
            + "                    hasPhotos AS question_hasPhotos FROM lastQuestion\n"
            + "                    INNER JOIN lastChecklist ON lastQuestion.checklistId = lastChecklist.id\n"
            + "                    WHERE shopId = ? AND templateId = ? AND\n"
            + "                    lastQuestion.id = ? AND name IS NOT NULL ORDER BY finishDate DESC";
    // Three arguments are bound in placeholder order: shopId, templateId and questionId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shopId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, templateId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, questionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty match yields an empty list, never null.
      final List<QuestionPrevCheckResponse> _result = new ArrayList<QuestionPrevCheckResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuestionPrevCheckResponse _item;
        final long _tmpChecklistId;
        // Values are read by fixed position, not by name, so inserting or reordering a column in
        // the SELECT shifts every later read onto the wrong column.
        _tmpChecklistId = _cursor.getLong(0);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(1);
        final long _tmpFinishDate;
        _tmpFinishDate = _cursor.getLong(2);
        final HistoryQuestion _tmpHistoryQuestion;
        // Only the question columns selected above are set; controlType, required, weight, answer
        // and the other unselected fields keep whatever a new HistoryQuestion starts with.
        _tmpHistoryQuestion = new HistoryQuestion();
        _tmpHistoryQuestion.setId(_cursor.getLong(3));
        _tmpHistoryQuestion.setCategoryId(_cursor.getLong(4));
        _tmpHistoryQuestion.setChecklistId(_cursor.getLong(5));
        _tmpHistoryQuestion.setName(_cursor.isNull(6) ? null : _cursor.getString(6));
        // acceptedByDirector keeps its raw number, with NULL passed through as null.
        _tmpHistoryQuestion.setAcceptedByDirector(_cursor.isNull(7) ? null : _cursor.getInt(7));
        final Integer _tmp;
        if (_cursor.isNull(8)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(8);
        }
        // change and hasPhotos use the same decoding as the full-row reads: NULL becomes null, 0
        // becomes false and any other value becomes true.
        _tmpHistoryQuestion.setChange(_tmp == null ? null : _tmp != 0);
        _tmpHistoryQuestion.setCommentsSupervisor(_cursor.isNull(9) ? null : _cursor.getString(9));
        _tmpHistoryQuestion.setCommentsDirector(_cursor.isNull(10) ? null : _cursor.getString(10));
        final Integer _tmp_1;
        if (_cursor.isNull(11)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(11);
        }
        _tmpHistoryQuestion.setHasPhotos(_tmp_1 == null ? null : _tmp_1 != 0);
        // Each row pairs its checklist id, lastModified and finishDate values with the partial
        // question built above.
        _item = new QuestionPrevCheckResponse(_tmpChecklistId,_tmpLastModified,_tmpFinishDate,_tmpHistoryQuestion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one question by checklist and id; LIMIT 1 stops after the first match, and null is
  // returned when none exists.
  @Override
  public HistoryQuestion getQuestion(final long checklistId, final long questionId) {
    // Same SQL and binding as coGetQuestion, so the blocking and suspending lookups always agree
    // on which row they return.
    final String _sql = "SELECT * FROM lastQuestion WHERE checklistId = ? AND id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, questionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfControlType = CursorUtil.getColumnIndexOrThrow(_cursor, "controlType");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      final int _cursorIndexOfBlockChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "blockChecklist");
      final int _cursorIndexOfBlockCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCategory");
      final int _cursorIndexOfAcceptedByDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedByDirector");
      final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
      final int _cursorIndexOfDaysForAction = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForAction");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfCommentsSupervisor = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsSupervisor");
      final int _cursorIndexOfCommentsDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDirector");
      final int _cursorIndexOfOrderInCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInCategory");
      final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfNumberOfIncidents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfIncidents");
      final int _cursorIndexOfHasPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPhotos");
      final HistoryQuestion _result;
      // A single moveToFirst decides between mapping a row and returning null.
      if (_cursor.moveToFirst()) {
        _result = new HistoryQuestion();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _result.setChecklistId(_cursor.getLong(_cursorIndexOfChecklistId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpControlType;
        if (_cursor.isNull(_cursorIndexOfControlType)) {
          _tmpControlType = null;
        } else {
          _tmpControlType = _cursor.getString(_cursorIndexOfControlType);
        }
        _result.setControlType(_tmpControlType);
        final Integer _tmpRequired;
        if (_cursor.isNull(_cursorIndexOfRequired)) {
          _tmpRequired = null;
        } else {
          _tmpRequired = _cursor.getInt(_cursorIndexOfRequired);
        }
        final Boolean _tmpRequired_1;
        if (_tmpRequired == null) {
          _tmpRequired_1 = null;
        } else {
          _tmpRequired_1 = _tmpRequired != 0;
        }
        _result.setRequired(_tmpRequired_1);
        final Integer _tmpBlockChecklist;
        if (_cursor.isNull(_cursorIndexOfBlockChecklist)) {
          _tmpBlockChecklist = null;
        } else {
          _tmpBlockChecklist = _cursor.getInt(_cursorIndexOfBlockChecklist);
        }
        final Boolean _tmpBlockChecklist_1;
        if (_tmpBlockChecklist == null) {
          _tmpBlockChecklist_1 = null;
        } else {
          _tmpBlockChecklist_1 = _tmpBlockChecklist != 0;
        }
        _result.setBlockChecklist(_tmpBlockChecklist_1);
        final Integer _tmpBlockCategory;
        if (_cursor.isNull(_cursorIndexOfBlockCategory)) {
          _tmpBlockCategory = null;
        } else {
          _tmpBlockCategory = _cursor.getInt(_cursorIndexOfBlockCategory);
        }
        final Boolean _tmpBlockCategory_1;
        if (_tmpBlockCategory == null) {
          _tmpBlockCategory_1 = null;
        } else {
          _tmpBlockCategory_1 = _tmpBlockCategory != 0;
        }
        _result.setBlockCategory(_tmpBlockCategory_1);
        final Integer _tmpAcceptedByDirector;
        if (_cursor.isNull(_cursorIndexOfAcceptedByDirector)) {
          _tmpAcceptedByDirector = null;
        } else {
          _tmpAcceptedByDirector = _cursor.getInt(_cursorIndexOfAcceptedByDirector);
        }
        _result.setAcceptedByDirector(_tmpAcceptedByDirector);
        final Integer _tmpChange;
        if (_cursor.isNull(_cursorIndexOfChange)) {
          _tmpChange = null;
        } else {
          _tmpChange = _cursor.getInt(_cursorIndexOfChange);
        }
        final Boolean _tmpChange_1;
        if (_tmpChange == null) {
          _tmpChange_1 = null;
        } else {
          _tmpChange_1 = _tmpChange != 0;
        }
        _result.setChange(_tmpChange_1);
        final Integer _tmpDaysForAction;
        if (_cursor.isNull(_cursorIndexOfDaysForAction)) {
          _tmpDaysForAction = null;
        } else {
          _tmpDaysForAction = _cursor.getInt(_cursorIndexOfDaysForAction);
        }
        _result.setDaysForAction(_tmpDaysForAction);
        final Double _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getDouble(_cursorIndexOfAnswer);
        }
        _result.setAnswer(_tmpAnswer);
        final String _tmpCommentsSupervisor;
        if (_cursor.isNull(_cursorIndexOfCommentsSupervisor)) {
          _tmpCommentsSupervisor = null;
        } else {
          _tmpCommentsSupervisor = _cursor.getString(_cursorIndexOfCommentsSupervisor);
        }
        _result.setCommentsSupervisor(_tmpCommentsSupervisor);
        final String _tmpCommentsDirector;
        if (_cursor.isNull(_cursorIndexOfCommentsDirector)) {
          _tmpCommentsDirector = null;
        } else {
          _tmpCommentsDirector = _cursor.getString(_cursorIndexOfCommentsDirector);
        }
        _result.setCommentsDirector(_tmpCommentsDirector);
        final Integer _tmpOrderInCategory;
        if (_cursor.isNull(_cursorIndexOfOrderInCategory)) {
          _tmpOrderInCategory = null;
        } else {
          _tmpOrderInCategory = _cursor.getInt(_cursorIndexOfOrderInCategory);
        }
        _result.setOrderInCategory(_tmpOrderInCategory);
        final String _tmpHint;
        if (_cursor.isNull(_cursorIndexOfHint)) {
          _tmpHint = null;
        } else {
          _tmpHint = _cursor.getString(_cursorIndexOfHint);
        }
        _result.setHint(_tmpHint);
        final Float _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        }
        _result.setWeight(_tmpWeight);
        final Integer _tmpNumberOfIncidents;
        if (_cursor.isNull(_cursorIndexOfNumberOfIncidents)) {
          _tmpNumberOfIncidents = null;
        } else {
          _tmpNumberOfIncidents = _cursor.getInt(_cursorIndexOfNumberOfIncidents);
        }
        _result.setNumberOfIncidents(_tmpNumberOfIncidents);
        final Integer _tmpHasPhotos;
        if (_cursor.isNull(_cursorIndexOfHasPhotos)) {
          _tmpHasPhotos = null;
        } else {
          _tmpHasPhotos = _cursor.getInt(_cursorIndexOfHasPhotos);
        }
        final Boolean _tmpHasPhotos_1;
        if (_tmpHasPhotos == null) {
          _tmpHasPhotos_1 = null;
        } else {
          _tmpHasPhotos_1 = _tmpHasPhotos != 0;
        }
        _result.setHasPhotos(_tmpHasPhotos_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending form of getQuestion: the query is bound on the calling thread and the cursor work
  // runs in the callable that CoroutinesRoom.execute schedules, which hands the result back
  // through the continuation.
  @Override
  public Object coGetQuestion(final long checklistId, final long questionId,
      final Continuation<? super HistoryQuestion> continuation) {
    final String _sql = "SELECT * FROM lastQuestion WHERE checklistId = ? AND id = ? LIMIT 1";
    // The pooled query is acquired here but released inside the callable, after the read has
    // finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, questionId);
    // The signal lets a cancelled coroutine cancel the running query; it is passed both to execute
    // and to DBUtil.query so that both sides share it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened around this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HistoryQuestion>() {
      @Override
      @Nullable
      public HistoryQuestion call() throws Exception {
        // Runs on whatever thread CoroutinesRoom chooses for the callable, not necessarily the
        // caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Same by-name column mapping as the blocking lookup, so both return identical objects
          // for the same row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfControlType = CursorUtil.getColumnIndexOrThrow(_cursor, "controlType");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfBlockChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "blockChecklist");
          final int _cursorIndexOfBlockCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCategory");
          final int _cursorIndexOfAcceptedByDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedByDirector");
          final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
          final int _cursorIndexOfDaysForAction = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForAction");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfCommentsSupervisor = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsSupervisor");
          final int _cursorIndexOfCommentsDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDirector");
          final int _cursorIndexOfOrderInCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInCategory");
          final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfNumberOfIncidents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfIncidents");
          final int _cursorIndexOfHasPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPhotos");
          final HistoryQuestion _result;
          if (_cursor.moveToFirst()) {
            _result = new HistoryQuestion();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
            _result.setChecklistId(_cursor.getLong(_cursorIndexOfChecklistId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpControlType;
            if (_cursor.isNull(_cursorIndexOfControlType)) {
              _tmpControlType = null;
            } else {
              _tmpControlType = _cursor.getString(_cursorIndexOfControlType);
            }
            _result.setControlType(_tmpControlType);
            final Integer _tmpRequired;
            if (_cursor.isNull(_cursorIndexOfRequired)) {
              _tmpRequired = null;
            } else {
              _tmpRequired = _cursor.getInt(_cursorIndexOfRequired);
            }
            final Boolean _tmpRequired_1;
            if (_tmpRequired == null) {
              _tmpRequired_1 = null;
            } else {
              _tmpRequired_1 = _tmpRequired != 0;
            }
            _result.setRequired(_tmpRequired_1);
            final Integer _tmpBlockChecklist;
            if (_cursor.isNull(_cursorIndexOfBlockChecklist)) {
              _tmpBlockChecklist = null;
            } else {
              _tmpBlockChecklist = _cursor.getInt(_cursorIndexOfBlockChecklist);
            }
            final Boolean _tmpBlockChecklist_1;
            if (_tmpBlockChecklist == null) {
              _tmpBlockChecklist_1 = null;
            } else {
              _tmpBlockChecklist_1 = _tmpBlockChecklist != 0;
            }
            _result.setBlockChecklist(_tmpBlockChecklist_1);
            final Integer _tmpBlockCategory;
            if (_cursor.isNull(_cursorIndexOfBlockCategory)) {
              _tmpBlockCategory = null;
            } else {
              _tmpBlockCategory = _cursor.getInt(_cursorIndexOfBlockCategory);
            }
            final Boolean _tmpBlockCategory_1;
            if (_tmpBlockCategory == null) {
              _tmpBlockCategory_1 = null;
            } else {
              _tmpBlockCategory_1 = _tmpBlockCategory != 0;
            }
            _result.setBlockCategory(_tmpBlockCategory_1);
            final Integer _tmpAcceptedByDirector;
            if (_cursor.isNull(_cursorIndexOfAcceptedByDirector)) {
              _tmpAcceptedByDirector = null;
            } else {
              _tmpAcceptedByDirector = _cursor.getInt(_cursorIndexOfAcceptedByDirector);
            }
            _result.setAcceptedByDirector(_tmpAcceptedByDirector);
            final Integer _tmpChange;
            if (_cursor.isNull(_cursorIndexOfChange)) {
              _tmpChange = null;
            } else {
              _tmpChange = _cursor.getInt(_cursorIndexOfChange);
            }
            final Boolean _tmpChange_1;
            if (_tmpChange == null) {
              _tmpChange_1 = null;
            } else {
              _tmpChange_1 = _tmpChange != 0;
            }
            _result.setChange(_tmpChange_1);
            final Integer _tmpDaysForAction;
            if (_cursor.isNull(_cursorIndexOfDaysForAction)) {
              _tmpDaysForAction = null;
            } else {
              _tmpDaysForAction = _cursor.getInt(_cursorIndexOfDaysForAction);
            }
            _result.setDaysForAction(_tmpDaysForAction);
            final Double _tmpAnswer;
            if (_cursor.isNull(_cursorIndexOfAnswer)) {
              _tmpAnswer = null;
            } else {
              _tmpAnswer = _cursor.getDouble(_cursorIndexOfAnswer);
            }
            _result.setAnswer(_tmpAnswer);
            final String _tmpCommentsSupervisor;
            if (_cursor.isNull(_cursorIndexOfCommentsSupervisor)) {
              _tmpCommentsSupervisor = null;
            } else {
              _tmpCommentsSupervisor = _cursor.getString(_cursorIndexOfCommentsSupervisor);
            }
            _result.setCommentsSupervisor(_tmpCommentsSupervisor);
            final String _tmpCommentsDirector;
            if (_cursor.isNull(_cursorIndexOfCommentsDirector)) {
              _tmpCommentsDirector = null;
            } else {
              _tmpCommentsDirector = _cursor.getString(_cursorIndexOfCommentsDirector);
            }
            _result.setCommentsDirector(_tmpCommentsDirector);
            final Integer _tmpOrderInCategory;
            if (_cursor.isNull(_cursorIndexOfOrderInCategory)) {
              _tmpOrderInCategory = null;
            } else {
              _tmpOrderInCategory = _cursor.getInt(_cursorIndexOfOrderInCategory);
            }
            _result.setOrderInCategory(_tmpOrderInCategory);
            final String _tmpHint;
            if (_cursor.isNull(_cursorIndexOfHint)) {
              _tmpHint = null;
            } else {
              _tmpHint = _cursor.getString(_cursorIndexOfHint);
            }
            _result.setHint(_tmpHint);
            final Float _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
            }
            _result.setWeight(_tmpWeight);
            final Integer _tmpNumberOfIncidents;
            if (_cursor.isNull(_cursorIndexOfNumberOfIncidents)) {
              _tmpNumberOfIncidents = null;
            } else {
              _tmpNumberOfIncidents = _cursor.getInt(_cursorIndexOfNumberOfIncidents);
            }
            _result.setNumberOfIncidents(_tmpNumberOfIncidents);
            final Integer _tmpHasPhotos;
            if (_cursor.isNull(_cursorIndexOfHasPhotos)) {
              _tmpHasPhotos = null;
            } else {
              _tmpHasPhotos = _cursor.getInt(_cursorIndexOfHasPhotos);
            }
            final Boolean _tmpHasPhotos_1;
            if (_tmpHasPhotos == null) {
              _tmpHasPhotos_1 = null;
            } else {
              _tmpHasPhotos_1 = _tmpHasPhotos != 0;
            }
            _result.setHasPhotos(_tmpHasPhotos_1);
          } else {
            _result = null;
          }
          // null here reaches the caller as the suspend function's null result.
          return _result;
        } finally {
          _cursor.close();
          // Releasing in this finally returns the query to the pool only once the read has
          // completed or failed.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every row in lastQuestion; with no ORDER BY the order is whatever SQLite yields, and
  // an empty table yields an empty list.
  @Override
  public List<HistoryQuestion> getAll() {
    final String _sql = "SELECT * FROM lastQuestion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name lookup as the other full-row reads, so columns may sit in any order in the
      // table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfControlType = CursorUtil.getColumnIndexOrThrow(_cursor, "controlType");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      final int _cursorIndexOfBlockChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "blockChecklist");
      final int _cursorIndexOfBlockCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCategory");
      final int _cursorIndexOfAcceptedByDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedByDirector");
      final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
      final int _cursorIndexOfDaysForAction = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForAction");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfCommentsSupervisor = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsSupervisor");
      final int _cursorIndexOfCommentsDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDirector");
      final int _cursorIndexOfOrderInCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInCategory");
      final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfNumberOfIncidents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfIncidents");
      final int _cursorIndexOfHasPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPhotos");
      // The whole table is materialised at once, so memory use grows with the number of rows.
      final List<HistoryQuestion> _result = new ArrayList<HistoryQuestion>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryQuestion _item;
        _item = new HistoryQuestion();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _item.setChecklistId(_cursor.getLong(_cursorIndexOfChecklistId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpControlType;
        if (_cursor.isNull(_cursorIndexOfControlType)) {
          _tmpControlType = null;
        } else {
          _tmpControlType = _cursor.getString(_cursorIndexOfControlType);
        }
        _item.setControlType(_tmpControlType);
        final Integer _tmpRequired;
        if (_cursor.isNull(_cursorIndexOfRequired)) {
          _tmpRequired = null;
        } else {
          _tmpRequired = _cursor.getInt(_cursorIndexOfRequired);
        }
        final Boolean _tmpRequired_1;
        if (_tmpRequired == null) {
          _tmpRequired_1 = null;
        } else {
          _tmpRequired_1 = _tmpRequired != 0;
        }
        _item.setRequired(_tmpRequired_1);
        final Integer _tmpBlockChecklist;
        if (_cursor.isNull(_cursorIndexOfBlockChecklist)) {
          _tmpBlockChecklist = null;
        } else {
          _tmpBlockChecklist = _cursor.getInt(_cursorIndexOfBlockChecklist);
        }
        final Boolean _tmpBlockChecklist_1;
        if (_tmpBlockChecklist == null) {
          _tmpBlockChecklist_1 = null;
        } else {
          _tmpBlockChecklist_1 = _tmpBlockChecklist != 0;
        }
        _item.setBlockChecklist(_tmpBlockChecklist_1);
        final Integer _tmpBlockCategory;
        if (_cursor.isNull(_cursorIndexOfBlockCategory)) {
          _tmpBlockCategory = null;
        } else {
          _tmpBlockCategory = _cursor.getInt(_cursorIndexOfBlockCategory);
        }
        final Boolean _tmpBlockCategory_1;
        if (_tmpBlockCategory == null) {
          _tmpBlockCategory_1 = null;
        } else {
          _tmpBlockCategory_1 = _tmpBlockCategory != 0;
        }
        _item.setBlockCategory(_tmpBlockCategory_1);
        final Integer _tmpAcceptedByDirector;
        if (_cursor.isNull(_cursorIndexOfAcceptedByDirector)) {
          _tmpAcceptedByDirector = null;
        } else {
          _tmpAcceptedByDirector = _cursor.getInt(_cursorIndexOfAcceptedByDirector);
        }
        _item.setAcceptedByDirector(_tmpAcceptedByDirector);
        final Integer _tmpChange;
        if (_cursor.isNull(_cursorIndexOfChange)) {
          _tmpChange = null;
        } else {
          _tmpChange = _cursor.getInt(_cursorIndexOfChange);
        }
        final Boolean _tmpChange_1;
        if (_tmpChange == null) {
          _tmpChange_1 = null;
        } else {
          _tmpChange_1 = _tmpChange != 0;
        }
        _item.setChange(_tmpChange_1);
        final Integer _tmpDaysForAction;
        if (_cursor.isNull(_cursorIndexOfDaysForAction)) {
          _tmpDaysForAction = null;
        } else {
          _tmpDaysForAction = _cursor.getInt(_cursorIndexOfDaysForAction);
        }
        _item.setDaysForAction(_tmpDaysForAction);
        final Double _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getDouble(_cursorIndexOfAnswer);
        }
        _item.setAnswer(_tmpAnswer);
        final String _tmpCommentsSupervisor;
        if (_cursor.isNull(_cursorIndexOfCommentsSupervisor)) {
          _tmpCommentsSupervisor = null;
        } else {
          _tmpCommentsSupervisor = _cursor.getString(_cursorIndexOfCommentsSupervisor);
        }
        _item.setCommentsSupervisor(_tmpCommentsSupervisor);
        final String _tmpCommentsDirector;
        if (_cursor.isNull(_cursorIndexOfCommentsDirector)) {
          _tmpCommentsDirector = null;
        } else {
          _tmpCommentsDirector = _cursor.getString(_cursorIndexOfCommentsDirector);
        }
        _item.setCommentsDirector(_tmpCommentsDirector);
        final Integer _tmpOrderInCategory;
        if (_cursor.isNull(_cursorIndexOfOrderInCategory)) {
          _tmpOrderInCategory = null;
        } else {
          _tmpOrderInCategory = _cursor.getInt(_cursorIndexOfOrderInCategory);
        }
        _item.setOrderInCategory(_tmpOrderInCategory);
        final String _tmpHint;
        if (_cursor.isNull(_cursorIndexOfHint)) {
          _tmpHint = null;
        } else {
          _tmpHint = _cursor.getString(_cursorIndexOfHint);
        }
        _item.setHint(_tmpHint);
        final Float _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        }
        _item.setWeight(_tmpWeight);
        final Integer _tmpNumberOfIncidents;
        if (_cursor.isNull(_cursorIndexOfNumberOfIncidents)) {
          _tmpNumberOfIncidents = null;
        } else {
          _tmpNumberOfIncidents = _cursor.getInt(_cursorIndexOfNumberOfIncidents);
        }
        _item.setNumberOfIncidents(_tmpNumberOfIncidents);
        final Integer _tmpHasPhotos;
        if (_cursor.isNull(_cursorIndexOfHasPhotos)) {
          _tmpHasPhotos = null;
        } else {
          _tmpHasPhotos = _cursor.getInt(_cursorIndexOfHasPhotos);
        }
        final Boolean _tmpHasPhotos_1;
        if (_tmpHasPhotos == null) {
          _tmpHasPhotos_1 = null;
        } else {
          _tmpHasPhotos_1 = _tmpHasPhotos != 0;
        }
        _item.setHasPhotos(_tmpHasPhotos_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column here is a string or a number, and the flags are
  // converted inline by the bind and read code, so Room needs no type converter for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

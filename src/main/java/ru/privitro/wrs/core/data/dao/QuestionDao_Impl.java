/*
 * Stores and reads checklist questions in the SQLite table question through Room, turning each
 * Question object into a row of 21 columns and back again. One database handle, two entity
 * adapters and two shared statements are built once in the constructor and reused by every call.
 * Every write runs inside an explicit transaction, either on Room's coroutine executor or on the
 * calling thread. Reads map whole rows into Question objects, fold a COUNT into a boolean or int,
 * or hand an open Cursor to the caller. Nullable Boolean fields are stored as 1, 0 or NULL, and on
 * reading any non-zero value means true.
 */
package ru.privitro.wrs.core.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.privitro.wrs.core.model.Question;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDao_Impl implements QuestionDao {
  // Database handle shared by every method. The adapters and statements below are bound to it, and
  // each blocking method checks it for an inherited suspending transaction before running.
  private final RoomDatabase __db;

  // Writes whole Question rows with INSERT OR REPLACE. Inserting a question whose key already
  // exists deletes the old row and inserts the new one instead of failing. All 21 columns are
  // overwritten, including those the new object leaves null.
  private final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

  // Updates one existing row matched on id, categoryId and checklistId together. A Question whose
  // three keys match no row changes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<Question> __updateAdapterOfQuestion;

  // Reusable statement that moves every question from one checklist id to another; only
  // updateChecklistId uses it.
  private final SharedSQLiteStatement __updateChecklistIdStatement;

  // Reusable statement that empties the question table; only deleteAll uses it.
  private final SharedSQLiteStatement __deleteAllStatement;

  // Builds the adapters and shared statements but runs no SQL itself. Each createQuery below only
  // supplies the statement text, which the library prepares when the statement is needed.
  public QuestionDao_Impl(@NonNull final RoomDatabase database) {
    this.__db = database;
    // insert reuses one prepared statement and calls bind once for each entity before executing
    // it. A list insert therefore binds each Question in turn onto the same statement.
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the 21 placeholders must stay in the same order as the bind indexes
        // below: placeholder 1 is id and 21 is attachmentRequired. Adding a column means adding it
        // here with a matching ? and bind, then doing the same in the update adapter and in all
        // four row-mapping readers.
        return "INSERT OR REPLACE INTO `question` (`id`,`checklistId`,`categoryId`,`name`,`controlType`,`required`,`blockChecklist`,`blockCategory`,`acceptedByDirector`,`change`,`daysForAction`,`daysForActionEditable`,`answer`,`commentsSupervisor`,`commentsDirector`,`orderInCategory`,`hint`,`weight`,`numberOfIncidents`,`hasPhotos`,`attachmentRequired`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Runs once per entity before the statement executes. Every index from 1 to 21 is bound on
      // each call, so no value carries over from the previous entity.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Question entity) {
        // The three key values are bound with no null check, unlike every other column, so they
        // are always written as integers.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChecklistId());
        statement.bindLong(3, entity.getCategoryId());
        // Text columns bind NULL for a null field and the string otherwise. The same pattern
        // covers controlType, both comment columns and hint.
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getControlType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getControlType());
        }
        // A nullable Boolean becomes 1, 0 or NULL in two steps: first a boxed Integer, then the
        // matching bind call. For example, required = false stores 0 and required = null stores
        // NULL, so a later "required = 1" filter excludes both.
        final Integer _tmp;
        if (entity.getRequired() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getBlockChecklist() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getBlockChecklist() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getBlockCategory() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getBlockCategory() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        // acceptedByDirector is numeric rather than Boolean. It is bound as its own integer value
        // with no 1/0 mapping, so any number it holds is kept.
        if (entity.getAcceptedByDirector() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAcceptedByDirector());
        }
        final Integer _tmp_3;
        if (entity.getChange() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getChange() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_3);
        }
        // daysForAction, orderInCategory and numberOfIncidents follow the same rule: NULL for
        // null, otherwise the integer value.
        if (entity.getDaysForAction() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDaysForAction());
        }
        final Integer _tmp_4;
        if (entity.getDaysForActionEditable() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getDaysForActionEditable() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        // answer is bound as a double. The completion and comment queries in this class compare it
        // with exactly 0, 2.5 and 100, and all three values are represented exactly as doubles.
        if (entity.getAnswer() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getAnswer());
        }
        if (entity.getCommentsSupervisor() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCommentsSupervisor());
        }
        if (entity.getCommentsDirector() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCommentsDirector());
        }
        if (entity.getOrderInCategory() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getOrderInCategory());
        }
        if (entity.getHint() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getHint());
        }
        // weight is widened from float to double on write and narrowed back with getFloat on read,
        // so a stored float comes back unchanged.
        if (entity.getWeight() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getWeight());
        }
        if (entity.getNumberOfIncidents() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getNumberOfIncidents());
        }
        final Integer _tmp_5;
        if (entity.getHasPhotos() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getHasPhotos() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_5);
        }
        // attachmentRequired is written as 1 only for true. getAllQuestionsWithAttachmentsRequired
        // filters on "= 1", so only questions stored with true appear there.
        final Integer _tmp_6;
        if (entity.getAttachmentRequired() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getAttachmentRequired() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_6);
        }
      }
    };
    // Matches on all three key columns taken from the entity itself. If a Question's checklistId
    // is changed in memory before the update, the statement looks for a row under the new id and
    // will not touch the old one. OR ABORT makes a constraint failure raise an error and undo this
    // statement.
    this.__updateAdapterOfQuestion = new EntityDeletionOrUpdateAdapter<Question>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twenty-four placeholders: 1–21 set every column in the same order as the insert, and
        // 22–24 repeat id, categoryId and checklistId, in that order, for the WHERE clause.
        return "UPDATE OR ABORT `question` SET `id` = ?,`checklistId` = ?,`categoryId` = ?,`name` = ?,`controlType` = ?,`required` = ?,`blockChecklist` = ?,`blockCategory` = ?,`acceptedByDirector` = ?,`change` = ?,`daysForAction` = ?,`daysForActionEditable` = ?,`answer` = ?,`commentsSupervisor` = ?,`commentsDirector` = ?,`orderInCategory` = ?,`hint` = ?,`weight` = ?,`numberOfIncidents` = ?,`hasPhotos` = ?,`attachmentRequired` = ? WHERE `id` = ? AND `categoryId` = ? AND `checklistId` = ?";
      }

      // Runs once for each entity passed to handle and binds all 24 placeholders on every call.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Question entity) {
        // Positions 1–21 bind exactly as the insert adapter does, so the two bind methods have to
        // be edited together.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChecklistId());
        statement.bindLong(3, entity.getCategoryId());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getControlType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getControlType());
        }
        // Boolean columns use the same 1/0/NULL mapping as the insert adapter. If only one of the
        // two mappings were changed, updates would store values that inserts never produce.
        final Integer _tmp;
        if (entity.getRequired() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getBlockChecklist() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getBlockChecklist() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getBlockCategory() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getBlockCategory() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        if (entity.getAcceptedByDirector() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAcceptedByDirector());
        }
        final Integer _tmp_3;
        if (entity.getChange() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getChange() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_3);
        }
        if (entity.getDaysForAction() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDaysForAction());
        }
        final Integer _tmp_4;
        if (entity.getDaysForActionEditable() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getDaysForActionEditable() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        if (entity.getAnswer() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getAnswer());
        }
        if (entity.getCommentsSupervisor() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCommentsSupervisor());
        }
        if (entity.getCommentsDirector() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCommentsDirector());
        }
        if (entity.getOrderInCategory() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getOrderInCategory());
        }
        if (entity.getHint() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getHint());
        }
        if (entity.getWeight() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getWeight());
        }
        if (entity.getNumberOfIncidents() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getNumberOfIncidents());
        }
        final Integer _tmp_5;
        if (entity.getHasPhotos() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getHasPhotos() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.getAttachmentRequired() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getAttachmentRequired() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_6);
        }
        // The WHERE values come from the same entity as the SET values, so the key columns are
        // rewritten with the values they already match. categoryId is bound before checklistId
        // here to follow the order of the WHERE clause.
        statement.bindLong(22, entity.getId());
        statement.bindLong(23, entity.getCategoryId());
        statement.bindLong(24, entity.getChecklistId());
      }
    };
    this.__updateChecklistIdStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The new id fills the first placeholder and the old id the second. For that reason
        // updateChecklistId binds its arguments in the reverse of its parameter order.
        final String _query = "UPDATE question SET checklistId = ? WHERE checklistId = ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause: every row of every checklist is removed.
        final String _query = "delete from question";
        return _query;
      }
    };
  }

  // Suspending insert of a whole list. Passing true runs the block on Room's transaction executor,
  // and the explicit transaction makes the list all-or-nothing.
  @Override
  public Object insertQuestions(final List<Question> item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws on any element, setTransactionSuccessful is skipped and endTransaction
        // rolls back the rows already written. An empty list commits an empty transaction.
        __db.beginTransaction();
        try {
          __insertionAdapterOfQuestion.insert(item);
          __db.setTransactionSuccessful();
          // Unit is the Kotlin result of a suspend function that returns no value.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking insert of a single row on the caller's thread, with the same REPLACE behaviour as
  // insertQuestions.
  @Override
  public void insertQuestion(final Question question) {
    // Room's guard throws if this blocking call comes from a coroutine context that inherited a
    // suspending transaction but is not on that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestion.insert(question);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending update through the update adapter. The count of changed rows from handle is not
  // returned, so a missing row completes the same way as a successful update.
  @Override
  public Object updateQuestion(final Question question,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfQuestion.handle(question);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking re-key of all questions from oldChecklistId to newChecklistId. For example, (5, 42)
  // turns every row with checklistId 5 into checklistId 42 and leaves other checklists alone.
  // Passing equal ids rewrites the matching rows without changing them.
  @Override
  public void updateChecklistId(final long oldChecklistId, final long newChecklistId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared prepared statement, or a fresh one if the shared statement is
    // already in use. It must be released in the outer finally so that later calls can reuse it.
    final SupportSQLiteStatement _stmt = __updateChecklistIdStatement.acquire();
    int _argIndex = 1;
    // newChecklistId fills the SET placeholder and oldChecklistId fills the WHERE placeholder.
    _stmt.bindLong(_argIndex, newChecklistId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldChecklistId);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed. That count is discarded, so the
        // caller is not told when nothing matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs even if the update or the transaction throws, so the shared statement is never left
      // locked.
      __updateChecklistIdStatement.release(_stmt);
    }
  }

  // Blocking wipe of the whole question table. It is wrapped in a transaction and uses the same
  // acquire/release pattern as updateChecklistId.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __deleteAllStatement.release(_stmt);
    }
  }

  // Suspending lookup of one question by checklist id and question id. It resolves to null when no
  // row matches.
  @Override
  public Object getQuestionBy(final long checklistId, final long questionId,
      final Continuation<? super Question> continuation) {
    final String _sql = "SELECT * FROM question WHERE checklistId = ?\n"
            + "            AND id = ?";
    // Pooled query object holding the two bound arguments. It is released in the finally inside
    // call, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, questionId);
    // Cancelling the calling coroutine triggers this signal, which aborts the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The Callable runs on a Room executor rather than the caller's thread, and its return value
    // becomes the result of the suspend call.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Question>() {
      @Override
      @Nullable
      public Question call() throws Exception {
        // The query is not wrapped in a transaction; the cancellation signal is passed to
        // DBUtil.query here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once per query, so the column order of SELECT *
          // does not matter. A missing column throws IllegalArgumentException before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfControlType = CursorUtil.getColumnIndexOrThrow(_cursor, "controlType");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfBlockChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "blockChecklist");
          final int _cursorIndexOfBlockCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCategory");
          final int _cursorIndexOfAcceptedByDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedByDirector");
          final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
          final int _cursorIndexOfDaysForAction = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForAction");
          final int _cursorIndexOfDaysForActionEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForActionEditable");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfCommentsSupervisor = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsSupervisor");
          final int _cursorIndexOfCommentsDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDirector");
          final int _cursorIndexOfOrderInCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInCategory");
          final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfNumberOfIncidents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfIncidents");
          final int _cursorIndexOfHasPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPhotos");
          final int _cursorIndexOfAttachmentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentRequired");
          final Question _result;
          // Only the first row is mapped; if several rows share this checklist and id, the rest
          // are ignored.
          if (_cursor.moveToFirst()) {
            _result = new Question();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setChecklistId(_cursor.getLong(_cursorIndexOfChecklistId));
            _result.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
            _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _result.setControlType(_cursor.isNull(_cursorIndexOfControlType) ? null : _cursor.getString(_cursorIndexOfControlType));
            // Boolean columns are read through a boxed Integer so that a NULL cell stays null
            // instead of becoming false. Any non-zero value, such as 1 or 2, becomes true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRequired)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRequired);
            }
            final Boolean _tmp_1;
            if (_tmp == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _tmp != 0;
            }
            _result.setRequired(_tmp_1);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBlockChecklist)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfBlockChecklist);
            }
            final Boolean _tmp_3;
            if (_tmp_2 == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmp_2 != 0;
            }
            _result.setBlockChecklist(_tmp_3);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBlockCategory)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfBlockCategory);
            }
            final Boolean _tmp_5;
            if (_tmp_4 == null) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _tmp_4 != 0;
            }
            _result.setBlockCategory(_tmp_5);
            // acceptedByDirector is read as an int, mirroring the integer bind on write, and NULL
            // stays null.
            _result.setAcceptedByDirector(_cursor.isNull(_cursorIndexOfAcceptedByDirector) ? null : _cursor.getInt(_cursorIndexOfAcceptedByDirector));
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfChange)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfChange);
            }
            final Boolean _tmp_7;
            if (_tmp_6 == null) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _tmp_6 != 0;
            }
            _result.setChange(_tmp_7);
            _result.setDaysForAction(_cursor.isNull(_cursorIndexOfDaysForAction) ? null : _cursor.getInt(_cursorIndexOfDaysForAction));
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDaysForActionEditable)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfDaysForActionEditable);
            }
            final Boolean _tmp_9;
            if (_tmp_8 == null) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _tmp_8 != 0;
            }
            _result.setDaysForActionEditable(_tmp_9);
            // answer is read back as a double and weight as a float, each matching the way it was
            // bound.
            _result.setAnswer(_cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getDouble(_cursorIndexOfAnswer));
            _result.setCommentsSupervisor(_cursor.isNull(_cursorIndexOfCommentsSupervisor) ? null : _cursor.getString(_cursorIndexOfCommentsSupervisor));
            _result.setCommentsDirector(_cursor.isNull(_cursorIndexOfCommentsDirector) ? null : _cursor.getString(_cursorIndexOfCommentsDirector));
            _result.setOrderInCategory(_cursor.isNull(_cursorIndexOfOrderInCategory) ? null : _cursor.getInt(_cursorIndexOfOrderInCategory));
            _result.setHint(_cursor.isNull(_cursorIndexOfHint) ? null : _cursor.getString(_cursorIndexOfHint));
            _result.setWeight(_cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getFloat(_cursorIndexOfWeight));
            _result.setNumberOfIncidents(_cursor.isNull(_cursorIndexOfNumberOfIncidents) ? null : _cursor.getInt(_cursorIndexOfNumberOfIncidents));
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfHasPhotos)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfHasPhotos);
            }
            final Boolean _tmp_11;
            if (_tmp_10 == null) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _tmp_10 != 0;
            }
            _result.setHasPhotos(_tmp_11);
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAttachmentRequired)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfAttachmentRequired);
            }
            final Boolean _tmp_13;
            if (_tmp_12 == null) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _tmp_12 != 0;
            }
            _result.setAttachmentRequired(_tmp_13);
          } else {
            // When no row matches, the result is null, and that null is what the suspend call
            // returns.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both released here, whether mapping succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Suspending list of one category's questions within a checklist, sorted by orderInCategory and
  // then by id.
  @Override
  public Object getChecklistCategoryQuestions(final long categoryChecklistId, final long category,
      final Continuation<? super List<Question>> continuation) {
    // SQLite sorts NULL before any number in ascending order, so questions without an
    // orderInCategory come first, and ties are broken by id. For example, orders (2, NULL, 1) on
    // ids (7, 9, 3) come back as ids 9, 3, 7.
    final String _sql = "SELECT * FROM question WHERE checklistId = ? AND categoryId = ? ORDER BY orderInCategory, id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // categoryChecklistId fills the checklistId placeholder and category fills categoryId, in
    // placeholder order.
    _statement.bindLong(_argIndex, categoryChecklistId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, category);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs without a transaction on a Room executor. The signal is passed to DBUtil.query below,
    // so cancelling the calling coroutine stops the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Question>>() {
      @Override
      @Nullable
      public List<Question> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfControlType = CursorUtil.getColumnIndexOrThrow(_cursor, "controlType");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfBlockChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "blockChecklist");
          final int _cursorIndexOfBlockCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCategory");
          final int _cursorIndexOfAcceptedByDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedByDirector");
          final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
          final int _cursorIndexOfDaysForAction = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForAction");
          final int _cursorIndexOfDaysForActionEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForActionEditable");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfCommentsSupervisor = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsSupervisor");
          final int _cursorIndexOfCommentsDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDirector");
          final int _cursorIndexOfOrderInCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInCategory");
          final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfNumberOfIncidents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfIncidents");
          final int _cursorIndexOfHasPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPhotos");
          final int _cursorIndexOfAttachmentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentRequired");
          // The list is sized from the row count up front. An empty result yields an empty list,
          // never null.
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once.
          while (_cursor.moveToNext()) {
            final Question _item;
            // A new Question is created for each row, so list elements never share state.
            _item = new Question();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setChecklistId(_cursor.getLong(_cursorIndexOfChecklistId));
            _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
            _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _item.setControlType(_cursor.isNull(_cursorIndexOfControlType) ? null : _cursor.getString(_cursorIndexOfControlType));
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRequired)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRequired);
            }
            final Boolean _tmp_1;
            if (_tmp == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _tmp != 0;
            }
            _item.setRequired(_tmp_1);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBlockChecklist)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfBlockChecklist);
            }
            final Boolean _tmp_3;
            if (_tmp_2 == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmp_2 != 0;
            }
            _item.setBlockChecklist(_tmp_3);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBlockCategory)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfBlockCategory);
            }
            final Boolean _tmp_5;
            if (_tmp_4 == null) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _tmp_4 != 0;
            }
            _item.setBlockCategory(_tmp_5);
            _item.setAcceptedByDirector(_cursor.isNull(_cursorIndexOfAcceptedByDirector) ? null : _cursor.getInt(_cursorIndexOfAcceptedByDirector));
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfChange)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfChange);
            }
            final Boolean _tmp_7;
            if (_tmp_6 == null) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _tmp_6 != 0;
            }
            _item.setChange(_tmp_7);
            _item.setDaysForAction(_cursor.isNull(_cursorIndexOfDaysForAction) ? null : _cursor.getInt(_cursorIndexOfDaysForAction));
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDaysForActionEditable)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfDaysForActionEditable);
            }
            final Boolean _tmp_9;
            if (_tmp_8 == null) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _tmp_8 != 0;
            }
            _item.setDaysForActionEditable(_tmp_9);
            _item.setAnswer(_cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getDouble(_cursorIndexOfAnswer));
            // String, Float and Integer columns go through temporaries here, but the mapping is
            // the same as in getQuestionBy: a NULL cell gives null.
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCommentsSupervisor)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCommentsSupervisor);
            }
            _item.setCommentsSupervisor(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCommentsDirector)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfCommentsDirector);
            }
            _item.setCommentsDirector(_tmp_11);
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfOrderInCategory)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfOrderInCategory);
            }
            _item.setOrderInCategory(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfHint)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfHint);
            }
            _item.setHint(_tmp_13);
            final Float _tmp_14;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getFloat(_cursorIndexOfWeight);
            }
            _item.setWeight(_tmp_14);
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfNumberOfIncidents)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfNumberOfIncidents);
            }
            _item.setNumberOfIncidents(_tmp_15);
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfHasPhotos)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfHasPhotos);
            }
            final Boolean _tmp_17;
            if (_tmp_16 == null) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _tmp_16 != 0;
            }
            _item.setHasPhotos(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfAttachmentRequired)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfAttachmentRequired);
            }
            final Boolean _tmp_19;
            if (_tmp_18 == null) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _tmp_18 != 0;
            }
            _item.setAttachmentRequired(_tmp_19);
            _result.add(_item);
          }
          // Rows are added in cursor order, so the list keeps the ORDER BY of the query.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking read of every question in a checklist, across all categories, on the caller's thread
  // and with no cancellation signal.
  @Override
  public List<Question> getChecklistQuestions(final long categoryChecklistId) {
    // The sort ignores categoryId, so categories interleave. For example, A/order 1/id 4, B/order
    // 1/id 5 and A/order 2/id 1 come back as ids 4, 5, 1.
    final String _sql = "SELECT * FROM question WHERE checklistId = ? ORDER BY orderInCategory, id";
    // This pooled query is released in the finally at the end of the method, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryChecklistId);
    __db.assertNotSuspendingTransaction();
    // The query runs directly on the calling thread; the null signal means it cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfControlType = CursorUtil.getColumnIndexOrThrow(_cursor, "controlType");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      final int _cursorIndexOfBlockChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "blockChecklist");
      final int _cursorIndexOfBlockCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCategory");
      final int _cursorIndexOfAcceptedByDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedByDirector");
      final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
      final int _cursorIndexOfDaysForAction = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForAction");
      final int _cursorIndexOfDaysForActionEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForActionEditable");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfCommentsSupervisor = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsSupervisor");
      final int _cursorIndexOfCommentsDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDirector");
      final int _cursorIndexOfOrderInCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInCategory");
      final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfNumberOfIncidents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfIncidents");
      final int _cursorIndexOfHasPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPhotos");
      final int _cursorIndexOfAttachmentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentRequired");
      final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Question _item;
        _item = new Question();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setChecklistId(_cursor.getLong(_cursorIndexOfChecklistId));
        _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setControlType(_cursor.isNull(_cursorIndexOfControlType) ? null : _cursor.getString(_cursorIndexOfControlType));
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRequired)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRequired);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _item.setRequired(_tmp_1);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBlockChecklist)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfBlockChecklist);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _item.setBlockChecklist(_tmp_3);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBlockCategory)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfBlockCategory);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _item.setBlockCategory(_tmp_5);
        _item.setAcceptedByDirector(_cursor.isNull(_cursorIndexOfAcceptedByDirector) ? null : _cursor.getInt(_cursorIndexOfAcceptedByDirector));
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfChange)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfChange);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _item.setChange(_tmp_7);
        _item.setDaysForAction(_cursor.isNull(_cursorIndexOfDaysForAction) ? null : _cursor.getInt(_cursorIndexOfDaysForAction));
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDaysForActionEditable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfDaysForActionEditable);
        }
        final Boolean _tmp_9;
        if (_tmp_8 == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _tmp_8 != 0;
        }
        _item.setDaysForActionEditable(_tmp_9);
        _item.setAnswer(_cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getDouble(_cursorIndexOfAnswer));
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfCommentsSupervisor)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfCommentsSupervisor);
        }
        _item.setCommentsSupervisor(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfCommentsDirector)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfCommentsDirector);
        }
        _item.setCommentsDirector(_tmp_11);
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfOrderInCategory)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfOrderInCategory);
        }
        _item.setOrderInCategory(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfHint)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfHint);
        }
        _item.setHint(_tmp_13);
        final Float _tmp_14;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getFloat(_cursorIndexOfWeight);
        }
        _item.setWeight(_tmp_14);
        final Integer _tmp_15;
        if (_cursor.isNull(_cursorIndexOfNumberOfIncidents)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getInt(_cursorIndexOfNumberOfIncidents);
        }
        _item.setNumberOfIncidents(_tmp_15);
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfHasPhotos)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfHasPhotos);
        }
        final Boolean _tmp_17;
        if (_tmp_16 == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _tmp_16 != 0;
        }
        _item.setHasPhotos(_tmp_17);
        final Integer _tmp_18;
        if (_cursor.isNull(_cursorIndexOfAttachmentRequired)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getInt(_cursorIndexOfAttachmentRequired);
        }
        final Boolean _tmp_19;
        if (_tmp_18 == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _tmp_18 != 0;
        }
        _item.setAttachmentRequired(_tmp_19);
        _result.add(_item);
      }
      // A checklist with no questions returns an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True when no question in the category is both required and answered 100. A category with no
  // such question, or with no questions at all, counts as complete.
  @Override
  public boolean getCategoryComplete(final long checklistId, final long categoryId) {
    // The outer SELECT turns the count into 1 or 0 by comparing it with zero. With three required
    // questions of which one has answer 100, COUNT is 1, "1 = 0" gives 0 and the method returns
    // false; with none at 100, COUNT is 0 and the result is true. Rows whose required or answer is
    // NULL never match.
    final String _sql = "SELECT (SELECT COUNT(*) FROM question WHERE categoryId =? AND checklistId = ? AND required = 1 AND answer = 100) = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // categoryId is bound first and checklistId second, the reverse of the parameter list, because
    // the SQL names categoryId first.
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, checklistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // A scalar SELECT yields one row, so the false branch only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 holds the 1 or 0 produced by the comparison in the SQL.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same test as getCategoryComplete, applied to a whole checklist: true unless some required
  // question has answer 100. An empty checklist gives true.
  @Override
  public boolean getChecklistComplete(final long checklistId) {
    // == is SQLite's alias for =, so the outer expression is 1 when the count is zero and 0
    // otherwise.
    final String _sql = "SELECT (SELECT COUNT(*) FROM question WHERE checklistId = ? AND required = 1 AND answer = 100)  == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // As in getCategoryComplete, the single row's column 0 is 1 or 0 and is turned into true or
      // false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True when at least one question that needs a supervisor comment has none.
  @Override
  public boolean hasChecklistEmptyRequiredComments(final long checklistId) {
    // A question needs a comment if change is 1 or its answer is 0 or 2.5. It lacks one if
    // commentsSupervisor is NULL or matches LIKE '', which only the empty string does. For
    // example, answer 2.5 with comment "ok" is not counted, while answer 0 with a NULL comment is,
    // making the result true. A comment of spaces does not match LIKE '' and counts as present.
    final String _sql = "SELECT COUNT (id) FROM question\n"
            + "            WHERE checklistId = ?\n"
            + "            AND (change = 1 OR answer = 0 OR answer = 2.5)\n"
            + "            AND (commentsSupervisor IS null OR commentsSupervisor like '')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns true when the count below is above zero. A category with no questions returns false.
  @Override
  public boolean getCategoryThirdAnswerInfo(final long checklistId, final long categoryId) {
    // Only questions whose controlType is exactly 'triple' are counted here.
    final String _sql = "SELECT COUNT(*) FROM question\n"
            + "            WHERE categoryId = ? AND checklistId = ? AND controlType = 'triple'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // categoryId is bound before checklistId to follow the WHERE order.
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, checklistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // A COUNT query always returns one row; any count above zero gives true.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row for each distinct answer value, holding the answer and how many questions in
  // the category have it. COUNT(answer) skips NULLs, so unanswered questions form a NULL group
  // with count 0. For example, answers 100, 100, 0 and NULL give rows (0, 1), (100, 2) and (NULL,
  // 0); with no ORDER BY, the row order is not specified.
  @Override
  public Cursor getCategoryAnswersStat(final long checklistId, final long categoryId) {
    final String _sql = "SELECT answer, COUNT(answer) FROM question\n"
            + "            WHERE categoryId = ? AND checklistId = ?\n"
            + "            GROUP BY answer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, checklistId);
    // The cursor is returned open, with no transaction and no cancellation. The caller owns it and
    // must close it.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  // Returns an open cursor for the caller to read and close; the checklist id is the only bound
  // argument.
  @Override
  public Cursor getChecklistFixedStat(final long checklistId) {
    final String _sql = "SELECT COUNT(change), SUM(acceptedByDirector) FROM question\" +\n"
        + "            \" WHERE checklistId = ? AND change = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  // Returns answer, weight, blockCategory, blockChecklist and categoryId for each question in one
  // category, one row per question. Callers that read by position depend on this column order, so
  // reordering the select list changes what indexes 0–4 mean.
  @Override
  public Cursor getCategoryGrade(final long checklistId, final long categoryId) {
    final String _sql = "SELECT answer, weight, blockCategory, blockChecklist, categoryId FROM question\n"
            + "            WHERE categoryId = ? AND checklistId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, checklistId);
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  // Returns the same five columns as getCategoryGrade for every question in the checklist, with
  // categoryId at index 4 so the caller can split rows by category. There is no ORDER BY, so rows
  // of one category need not be adjacent.
  @Override
  public Cursor getChecklistGrade(final long checklistId) {
    final String _sql = "SELECT answer, weight, blockCategory, blockChecklist, categoryId FROM question\n"
            + "            WHERE checklistId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    // The cursor stays open for the caller. Boolean columns arrive as 1, 0 or NULL rather than as
    // Java Booleans.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  // Returns acceptedByDirector for each question in the category flagged either by change = 1 or
  // by an answer of 0 or 2.5. A question with a NULL change can still match through its answer.
  // The caller receives an open one-column cursor.
  @Override
  public Cursor getCategoryAggregatedStatus(final long checklistId, final long categoryId) {
    final String _sql = "SELECT acceptedByDirector from question\n"
            + "            WHERE categoryId =? AND checklistId =?\n"
            + "            AND ((change IS NOT NULL AND change = 1) OR (answer = 0 OR answer = 2.5))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, checklistId);
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  // Counts the questions in one category of one checklist. The arguments follow the same order as
  // the SQL placeholders, and an empty category returns 0.
  @Override
  public int getQuestionsCount(final long categoryId, final long checklistId) {
    final String _sql = "SELECT COUNT(*) FROM question WHERE categoryId = ? AND checklistId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, checklistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) is never NULL, so getInt reads the exact count; the else branch covers only an
        // empty cursor.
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

  // Returns a Single that runs the query each time it is subscribed. It emits this checklist's
  // questions whose attachmentRequired is stored as 1; rows with NULL or 0 are left out, and when
  // nothing matches it emits an empty list.
  @Override
  public Single<List<Question>> getAllQuestionsWithAttachmentsRequired(final long checklistId) {
    final String _sql = "select * from question where checklistId = ? and attachmentRequired = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The statement is bound once here and shared by every subscription, so it is not released
    // after each run.
    _statement.bindLong(_argIndex, checklistId);
    // The Callable's return value is what the Single emits to its subscriber.
    return RxRoom.createSingle(new Callable<List<Question>>() {
      @Override
      @Nullable
      public List<Question> call() throws Exception {
        // Runs with no transaction and no cancellation signal, on the thread where the Single is
        // subscribed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfControlType = CursorUtil.getColumnIndexOrThrow(_cursor, "controlType");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfBlockChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "blockChecklist");
          final int _cursorIndexOfBlockCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCategory");
          final int _cursorIndexOfAcceptedByDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedByDirector");
          final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
          final int _cursorIndexOfDaysForAction = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForAction");
          final int _cursorIndexOfDaysForActionEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForActionEditable");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfCommentsSupervisor = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsSupervisor");
          final int _cursorIndexOfCommentsDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDirector");
          final int _cursorIndexOfOrderInCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInCategory");
          final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfNumberOfIncidents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfIncidents");
          final int _cursorIndexOfHasPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPhotos");
          final int _cursorIndexOfAttachmentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentRequired");
          // Sized from the row count. An empty result gives an empty list, which the Single emits
          // as a normal value.
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Question _item;
            _item = new Question();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setChecklistId(_cursor.getLong(_cursorIndexOfChecklistId));
            _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
            _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _item.setControlType(_cursor.isNull(_cursorIndexOfControlType) ? null : _cursor.getString(_cursorIndexOfControlType));
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRequired)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRequired);
            }
            final Boolean _tmp_1;
            if (_tmp == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _tmp != 0;
            }
            _item.setRequired(_tmp_1);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBlockChecklist)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfBlockChecklist);
            }
            final Boolean _tmp_3;
            if (_tmp_2 == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmp_2 != 0;
            }
            _item.setBlockChecklist(_tmp_3);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBlockCategory)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfBlockCategory);
            }
            final Boolean _tmp_5;
            if (_tmp_4 == null) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _tmp_4 != 0;
            }
            _item.setBlockCategory(_tmp_5);
            _item.setAcceptedByDirector(_cursor.isNull(_cursorIndexOfAcceptedByDirector) ? null : _cursor.getInt(_cursorIndexOfAcceptedByDirector));
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfChange)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfChange);
            }
            final Boolean _tmp_7;
            if (_tmp_6 == null) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _tmp_6 != 0;
            }
            _item.setChange(_tmp_7);
            _item.setDaysForAction(_cursor.isNull(_cursorIndexOfDaysForAction) ? null : _cursor.getInt(_cursorIndexOfDaysForAction));
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDaysForActionEditable)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfDaysForActionEditable);
            }
            final Boolean _tmp_9;
            if (_tmp_8 == null) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _tmp_8 != 0;
            }
            _item.setDaysForActionEditable(_tmp_9);
            // answer is read as a double and weight below as a float, matching the binds in the
            // adapters.
            _item.setAnswer(_cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getDouble(_cursorIndexOfAnswer));
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCommentsSupervisor)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCommentsSupervisor);
            }
            _item.setCommentsSupervisor(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCommentsDirector)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfCommentsDirector);
            }
            _item.setCommentsDirector(_tmp_11);
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfOrderInCategory)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfOrderInCategory);
            }
            _item.setOrderInCategory(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfHint)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfHint);
            }
            _item.setHint(_tmp_13);
            final Float _tmp_14;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getFloat(_cursorIndexOfWeight);
            }
            _item.setWeight(_tmp_14);
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfNumberOfIncidents)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfNumberOfIncidents);
            }
            _item.setNumberOfIncidents(_tmp_15);
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfHasPhotos)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfHasPhotos);
            }
            final Boolean _tmp_17;
            if (_tmp_16 == null) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _tmp_16 != 0;
            }
            _item.setHasPhotos(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfAttachmentRequired)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfAttachmentRequired);
            }
            final Boolean _tmp_19;
            if (_tmp_18 == null) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _tmp_18 != 0;
            }
            _item.setAttachmentRequired(_tmp_19);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the shared statement outlives it.
          _cursor.close();
        }
      }

      // The bound statement goes back to the pool only when this Callable is garbage-collected,
      // because any later subscription may still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed: every column maps to a primitive, a boxed number or a String,
  // and Booleans are converted inline.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

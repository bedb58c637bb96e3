/*
 * Stores and loads question dictionary rows in the question_dictionary table through a
 * RoomDatabase, for suspending callers. Two statement adapters built once in the constructor turn
 * each QuestionDictionaryDBO into bound parameters: one inserts and skips conflicting rows, the
 * other rewrites every column of the row with the same localId. Each public method hands a
 * Callable to CoroutinesRoom.execute with the caller's Continuation. The writes run their work
 * inside a database transaction, while the two reads build entities from a cursor whose columns
 * are located by name. deleteMissingQuestions builds its SQL at call time because its number of
 * placeholders follows the list size.
 */
package ru.privitro.wrs.core.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.privitro.wrs.core.data.local.dictionaries.question.QuestionDictionaryDBO;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDictionaryDao_Impl implements QuestionDictionaryDao {
  // Database shared by every adapter and query below; all transactions and cursors are opened on
  // it.
  private final RoomDatabase __db;

  // Built once and reused by each insertAll call; the adapter compiles its INSERT from
  // createQuery.
  private final EntityInsertionAdapter<QuestionDictionaryDBO> __insertionAdapterOfQuestionDictionaryDBO;

  // Used by updateAll; handleMultiple runs its UPDATE once per entity in the list.
  private final EntityDeletionOrUpdateAdapter<QuestionDictionaryDBO> __updateAdapterOfQuestionDictionaryDBO;

  public QuestionDictionaryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter holds the INSERT text and the bind order; insert compiles the
    // statement and binds one entity per row.
    this.__insertionAdapterOfQuestionDictionaryDBO = new EntityInsertionAdapter<QuestionDictionaryDBO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns a localId of 0 into NULL, so an entity not yet stored does not insert a
        // literal 0 key and the column takes its value from the database. OR IGNORE means a row
        // that breaks a constraint, such as a localId already present, is skipped silently while
        // the rest of the batch still goes in. The 17 column names line up with bind positions 1
        // to 17.
        return "INSERT OR IGNORE INTO `question_dictionary` (`localId`,`serverQuestionId`,`categoryDictionaryId`,`name`,`controlType`,`required`,`blockChecklist`,`blockCategory`,`acceptedByDirector`,`change`,`daysForAction`,`daysForActionEditable`,`answer`,`orderInCategory`,`weight`,`numberOfIncidents`,`hasPhotos`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final QuestionDictionaryDBO entity) {
        // Positions must match the column order in createQuery; moving a column in one place
        // without the other stores values in the wrong fields.
        stmt.bindLong(1, entity.getLocalId());
        stmt.bindLong(2, entity.getServerQuestionId());
        stmt.bindLong(3, entity.getCategoryDictionaryId());
        stmt.bindString(4, entity.getName());
        stmt.bindString(5, entity.getControlType());
        // Booleans are stored as 1 or 0; the readers below turn any nonzero value back into true.
        final int _tmp = entity.getRequired() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = entity.getBlockChecklist() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2 = entity.getBlockCategory() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, entity.getAcceptedByDirector());
        final int _tmp_3 = entity.getChange() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        stmt.bindLong(11, entity.getDaysForAction());
        final int _tmp_4 = entity.getDaysForActionEditable() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // answer and weight go in as doubles, but weight is read back with getFloat, so a stored
        // weight keeps only float precision on the way out.
        stmt.bindDouble(13, entity.getAnswer());
        stmt.bindLong(14, entity.getOrderInCategory());
        stmt.bindDouble(15, entity.getWeight());
        stmt.bindLong(16, entity.getNumberOfIncidents());
        final int _tmp_5 = entity.getHasPhotos() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
      }
    };
    // The update adapter writes to the same table with the same 17 bindings, plus the key at
    // position 18.
    this.__updateAdapterOfQuestionDictionaryDBO = new EntityDeletionOrUpdateAdapter<QuestionDictionaryDBO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw, which leaves setTransactionSuccessful in
        // updateAll unreached, so the whole batch rolls back. The row is found by localId at
        // position 18 and every column, localId included, is rewritten. An entity whose localId
        // has no row changes nothing.
        return "UPDATE OR ABORT `question_dictionary` SET `localId` = ?,`serverQuestionId` = ?,`categoryDictionaryId` = ?,`name` = ?,`controlType` = ?,`required` = ?,`blockChecklist` = ?,`blockCategory` = ?,`acceptedByDirector` = ?,`change` = ?,`daysForAction` = ?,`daysForActionEditable` = ?,`answer` = ?,`orderInCategory` = ?,`weight` = ?,`numberOfIncidents` = ?,`hasPhotos` = ? WHERE `localId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final QuestionDictionaryDBO entity) {
        stmt.bindLong(1, entity.getLocalId());
        stmt.bindLong(2, entity.getServerQuestionId());
        stmt.bindLong(3, entity.getCategoryDictionaryId());
        stmt.bindString(4, entity.getName());
        stmt.bindString(5, entity.getControlType());
        final int _tmp = entity.getRequired() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = entity.getBlockChecklist() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2 = entity.getBlockCategory() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, entity.getAcceptedByDirector());
        final int _tmp_3 = entity.getChange() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        stmt.bindLong(11, entity.getDaysForAction());
        final int _tmp_4 = entity.getDaysForActionEditable() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        stmt.bindDouble(13, entity.getAnswer());
        stmt.bindLong(14, entity.getOrderInCategory());
        stmt.bindDouble(15, entity.getWeight());
        stmt.bindLong(16, entity.getNumberOfIncidents());
        final int _tmp_5 = entity.getHasPhotos() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        // This is the WHERE key; because position 1 binds the same localId, the matched row keeps
        // its key.
        stmt.bindLong(18, entity.getLocalId());
      }
    };
  }

  @Override
  public Object insertAll(final List<QuestionDictionaryDBO> questions,
      final Continuation<? super Unit> p1) {
    // CoroutinesRoom.execute suspends the caller until the Callable finishes, and the true flag
    // asks for transactional execution; Unit.INSTANCE is the result handed back through p1.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction covers the whole list, so either every row that isn't ignored is
        // inserted or, if an insert throws, none are.
        __db.beginTransaction();
        try {
          // insert runs the compiled statement once per list element, binding each entity through
          // bind above.
          __insertionAdapterOfQuestionDictionaryDBO.insert(questions);
          // Without this call endTransaction rolls back; it is skipped when insert throws, so the
          // finally block undoes partial work.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object updateAll(final List<QuestionDictionaryDBO> questions,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the number of rows changed, which is discarded here; an empty list touches
          // nothing but still opens and commits a transaction.
          __updateAdapterOfQuestionDictionaryDBO.handleMultiple(questions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object getByCategoryDictionaryId(final long categoryDictionaryId,
      final Continuation<? super List<QuestionDictionaryDBO>> p1) {
    final String _sql = "SELECT * FROM question_dictionary WHERE categoryDictionaryId = ?";
    // Pooled query with one argument slot. It is released in the finally block inside call, after
    // the cursor closes, so the Callable owns it from here on.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryDictionaryId);
    // Lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read with no transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionDictionaryDBO>>() {
      @Override
      @NonNull
      public List<QuestionDictionaryDBO> call() throws Exception {
        // The false flag skips copying the cursor into memory; the cursor is read and closed
        // within this Callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Indexes are looked up by column name, so the order of the SELECT * columns does not
          // matter; a missing column throws before any row is read.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfServerQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverQuestionId");
          final int _cursorIndexOfCategoryDictionaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryDictionaryId");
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
          final int _cursorIndexOfOrderInCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInCategory");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfNumberOfIncidents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfIncidents");
          final int _cursorIndexOfHasPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPhotos");
          // Presized to the row count; no matching rows yields an empty list, never null.
          final List<QuestionDictionaryDBO> _result = new ArrayList<QuestionDictionaryDBO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuestionDictionaryDBO _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpServerQuestionId;
            _tmpServerQuestionId = _cursor.getLong(_cursorIndexOfServerQuestionId);
            final long _tmpCategoryDictionaryId;
            _tmpCategoryDictionaryId = _cursor.getLong(_cursorIndexOfCategoryDictionaryId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpControlType;
            _tmpControlType = _cursor.getString(_cursorIndexOfControlType);
            final boolean _tmpRequired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRequired);
            // Any nonzero stored value reads as true: 1 or 2 both give true, and 0 gives false.
            _tmpRequired = _tmp != 0;
            final boolean _tmpBlockChecklist;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBlockChecklist);
            _tmpBlockChecklist = _tmp_1 != 0;
            final boolean _tmpBlockCategory;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlockCategory);
            _tmpBlockCategory = _tmp_2 != 0;
            final int _tmpAcceptedByDirector;
            _tmpAcceptedByDirector = _cursor.getInt(_cursorIndexOfAcceptedByDirector);
            final boolean _tmpChange;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfChange);
            _tmpChange = _tmp_3 != 0;
            final int _tmpDaysForAction;
            _tmpDaysForAction = _cursor.getInt(_cursorIndexOfDaysForAction);
            final boolean _tmpDaysForActionEditable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDaysForActionEditable);
            _tmpDaysForActionEditable = _tmp_4 != 0;
            final double _tmpAnswer;
            _tmpAnswer = _cursor.getDouble(_cursorIndexOfAnswer);
            final int _tmpOrderInCategory;
            _tmpOrderInCategory = _cursor.getInt(_cursorIndexOfOrderInCategory);
            final float _tmpWeight;
            _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
            final int _tmpNumberOfIncidents;
            _tmpNumberOfIncidents = _cursor.getInt(_cursorIndexOfNumberOfIncidents);
            final boolean _tmpHasPhotos;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasPhotos);
            _tmpHasPhotos = _tmp_5 != 0;
            // Constructor arguments follow the same 17-column order used by the insert binding.
            _item = new QuestionDictionaryDBO(_tmpLocalId,_tmpServerQuestionId,_tmpCategoryDictionaryId,_tmpName,_tmpControlType,_tmpRequired,_tmpBlockChecklist,_tmpBlockCategory,_tmpAcceptedByDirector,_tmpChange,_tmpDaysForAction,_tmpDaysForActionEditable,_tmpAnswer,_tmpOrderInCategory,_tmpWeight,_tmpNumberOfIncidents,_tmpHasPhotos);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query run even when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Object getAll(final Continuation<? super List<QuestionDictionaryDBO>> p0) {
    // Same row mapping as getByCategoryDictionaryId, but over the whole table with no arguments,
    // so the query is acquired with zero slots.
    final String _sql = "SELECT * FROM question_dictionary";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the read through the same cancellable path; p0 is the caller's continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionDictionaryDBO>>() {
      @Override
      @NonNull
      public List<QuestionDictionaryDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfServerQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverQuestionId");
          final int _cursorIndexOfCategoryDictionaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryDictionaryId");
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
          final int _cursorIndexOfOrderInCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInCategory");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfNumberOfIncidents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfIncidents");
          final int _cursorIndexOfHasPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPhotos");
          final List<QuestionDictionaryDBO> _result = new ArrayList<QuestionDictionaryDBO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuestionDictionaryDBO _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpServerQuestionId;
            _tmpServerQuestionId = _cursor.getLong(_cursorIndexOfServerQuestionId);
            final long _tmpCategoryDictionaryId;
            _tmpCategoryDictionaryId = _cursor.getLong(_cursorIndexOfCategoryDictionaryId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpControlType;
            _tmpControlType = _cursor.getString(_cursorIndexOfControlType);
            final boolean _tmpRequired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRequired);
            _tmpRequired = _tmp != 0;
            final boolean _tmpBlockChecklist;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBlockChecklist);
            _tmpBlockChecklist = _tmp_1 != 0;
            final boolean _tmpBlockCategory;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlockCategory);
            _tmpBlockCategory = _tmp_2 != 0;
            final int _tmpAcceptedByDirector;
            _tmpAcceptedByDirector = _cursor.getInt(_cursorIndexOfAcceptedByDirector);
            final boolean _tmpChange;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfChange);
            _tmpChange = _tmp_3 != 0;
            final int _tmpDaysForAction;
            _tmpDaysForAction = _cursor.getInt(_cursorIndexOfDaysForAction);
            final boolean _tmpDaysForActionEditable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDaysForActionEditable);
            _tmpDaysForActionEditable = _tmp_4 != 0;
            final double _tmpAnswer;
            _tmpAnswer = _cursor.getDouble(_cursorIndexOfAnswer);
            final int _tmpOrderInCategory;
            _tmpOrderInCategory = _cursor.getInt(_cursorIndexOfOrderInCategory);
            final float _tmpWeight;
            _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
            final int _tmpNumberOfIncidents;
            _tmpNumberOfIncidents = _cursor.getInt(_cursorIndexOfNumberOfIncidents);
            final boolean _tmpHasPhotos;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasPhotos);
            _tmpHasPhotos = _tmp_5 != 0;
            _item = new QuestionDictionaryDBO(_tmpLocalId,_tmpServerQuestionId,_tmpCategoryDictionaryId,_tmpName,_tmpControlType,_tmpRequired,_tmpBlockChecklist,_tmpBlockCategory,_tmpAcceptedByDirector,_tmpChange,_tmpDaysForAction,_tmpDaysForActionEditable,_tmpAnswer,_tmpOrderInCategory,_tmpWeight,_tmpNumberOfIncidents,_tmpHasPhotos);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  // Removes every row whose serverQuestionId is absent from newServerIds; for example, ids [5, 7]
  // keep rows with 5 or 7 and delete all others. SQLite accepts an empty list, so an empty
  // newServerIds makes NOT IN () true for each row and clears the table.
  @Override
  public Object deleteMissingQuestions(final List<Long> newServerIds,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is assembled per call because the placeholder count equals the list size; for 3
        // ids it ends in NOT IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM question_dictionary WHERE serverQuestionId NOT IN (");
        StringUtil.appendPlaceholders(_stringBuilder, newServerIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled on each call rather than shared, since its text varies
        // with the list length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1 in list order; a null element would throw on unboxing
        // before the delete runs.
        for (Long _item : newServerIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex ++;
        }
        // The transaction opens only after binding, and a failed delete rolls back because
        // setTransactionSuccessful is skipped.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Reports that this DAO needs no type converters; every column here maps through direct bind and
  // get calls.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads acceptance acts in four SQLite tables through Room: ongoing_acts, act_sections,
 * act_tasks and act_photos. The act's uid ties them together, appearing as uid in ongoing_acts and
 * as actUid in the other three. Every write is a suspending call that runs in its own database
 * transaction. Reads come in three forms: suspending one-shot queries, LiveData that re-runs its
 * query when the watched table changes, and one blocking list query. Insert, update and delete SQL
 * is held in adapters and shared statements built once in the constructor and reused by every
 * call. Enum and date fields pass through three converter instances, and booleans are stored as 1
 * or 0.
 */
package ru.privitro.wrs.acceptanceacts.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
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
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.privitro.wrs.acceptanceacts.data.database.comverters.DateConverter;
import ru.privitro.wrs.acceptanceacts.data.database.comverters.PhotoRequirementConverter;
import ru.privitro.wrs.acceptanceacts.data.database.comverters.TaskTypeConverter;
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalAct;
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActSection;
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActTask;
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalPhoto;
import ru.privitro.wrs.acceptanceacts.domain.models.PhotoRequirement;
import ru.privitro.wrs.acceptanceacts.domain.models.TaskType;

// Generated DAO implementation for local acceptance acts storage
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomActsDao_Impl implements RoomActsDao {
  // Database that every adapter, shared statement and query below runs against. The LiveData
  // methods also use its invalidation tracker to learn when a table has changed.
  private final RoomDatabase __db;

  // Writes a whole ongoing_acts row. Because the SQL is INSERT OR REPLACE, an insert that collides
  // with an existing key replaces that row instead of failing, so addAct also works as an upsert.
  private final EntityInsertionAdapter<RoomLocalAct> __insertionAdapterOfRoomLocalAct;

  // Upserts act_sections rows. A section that collides with an existing key overwrites it, so
  // storing the same sections of an act again does not raise a constraint error.
  private final EntityInsertionAdapter<RoomLocalActSection> __insertionAdapterOfRoomLocalActSection;

  // Upserts act_tasks rows with all fifteen columns. Task type, photo requirement and inspection
  // date pass through the converter fields before they are bound.
  private final EntityInsertionAdapter<RoomLocalActTask> __insertionAdapterOfRoomLocalActTask;

  // Upserts act_photos rows, one row per stored file path.
  private final EntityInsertionAdapter<RoomLocalPhoto> __insertionAdapterOfRoomLocalPhoto;

  // Maps TaskType to the integer kept in act_tasks.taskType and back again. Every task read throws
  // if a stored value converts back to null.
  private final TaskTypeConverter __taskTypeConverter = new TaskTypeConverter();

  // Maps PhotoRequirement to the integer kept in act_tasks.needPhoto and back again. As with the
  // task type, a read throws if the stored value converts back to null.
  private final PhotoRequirementConverter __photoRequirementConverter = new PhotoRequirementConverter();

  // Maps the inspection Date to the long kept in act_tasks.inspectionDate and back. Unlike the two
  // enum converters, a null result is written as SQL NULL and is accepted on reading without an
  // error.
  private final DateConverter __dateConverter = new DateConverter();

  // Deletes the act_photos row that matches the given photo on all four columns. A photo is
  // removed only when act, section, task number and file path all agree.
  private final EntityDeletionOrUpdateAdapter<RoomLocalPhoto> __deletionAdapterOfRoomLocalPhoto;

  // Deletes the ongoing_acts row whose uid equals the act's uid. No other field of the passed act
  // is compared.
  private final EntityDeletionOrUpdateAdapter<RoomLocalAct> __deletionAdapterOfRoomLocalAct;

  // Updates the act_tasks row found by actUid, sectionId, taskId and taskNumberId together. UPDATE
  // OR ABORT makes a constraint clash throw instead of silently replacing another row.
  private final EntityDeletionOrUpdateAdapter<RoomLocalActTask> __updateAdapterOfRoomLocalActTask;

  // Updates the act_sections row found by actUid and sectionTaskId. A constraint clash aborts the
  // statement and throws.
  private final EntityDeletionOrUpdateAdapter<RoomLocalActSection> __updateAdapterOfRoomLocalActSection;

  // Updates the ongoing_acts row found by uid. A constraint clash aborts the statement and throws.
  private final EntityDeletionOrUpdateAdapter<RoomLocalAct> __updateAdapterOfRoomLocalAct;

  // Reused compiled statement that deletes every section of one act. A caller must acquire it,
  // bind the act uid and release it afterwards so the next call can use it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteActSections;

  // Reused statement that deletes every task of one act. It follows the same acquire, bind and
  // release rule as the section statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteActTasks;

  // Reused statement that deletes every photo row of one act. It follows the same acquire, bind
  // and release rule as the other shared statements.
  private final SharedSQLiteStatement __preparedStmtOfDeleteActPhotos;

  // Builds every write adapter and shared statement once for the given database. None of them runs
  // SQL here; each only holds its SQL text and its binding rules for later calls.
  public RoomActsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomLocalAct = new EntityInsertionAdapter<RoomLocalAct>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes bind positions 1 to 6 used in bind below, so adding a column
        // means changing both the list and the indexes. The id is written from the entity rather
        // than left for the database to assign.
        return "INSERT OR REPLACE INTO `ongoing_acts` (`id`,`uid`,`name`,`isCorrect`,`isBlocked`,`isSending`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomLocalAct entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUid());
        // name is the only nullable column of an act row, and a null name becomes SQL NULL. uid is
        // bound with bindString and no null check, so every act needs a uid.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // SQLite has no boolean type, so the three flags are stored as 1 for true and 0 for false.
        // For example, a correct, unblocked act that is being sent gives 1, 0 and 1 at positions 4
        // to 6.
        final int _tmp = entity.isCorrect() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isBlocked() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.isSending() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
      }
    };
    this.__insertionAdapterOfRoomLocalActSection = new EntityInsertionAdapter<RoomLocalActSection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A section row has no nullable field. All three strings are bound directly, and isCorrect
        // becomes 1 or 0.
        return "INSERT OR REPLACE INTO `act_sections` (`actUid`,`sectionTaskId`,`sectionTaskName`,`isCorrect`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomLocalActSection entity) {
        statement.bindString(1, entity.getActUid());
        statement.bindString(2, entity.getSectionTaskId());
        statement.bindString(3, entity.getSectionTaskName());
        final int _tmp = entity.isCorrect() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfRoomLocalActTask = new EntityInsertionAdapter<RoomLocalActTask>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fifteen columns map to bind positions 1 to 15 in the same order. The numberTaskId column
        // receives the entity's task section number, and every read maps that column back to the
        // same field.
        return "INSERT OR REPLACE INTO `act_tasks` (`actUid`,`sectionId`,`taskId`,`taskNumberId`,`taskName`,`numberTaskId`,`taskType`,`standard`,`needPhoto`,`photoCount`,`inspectionDate`,`fact`,`comment`,`photosUploaded`,`dpAccept`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomLocalActTask entity) {
        statement.bindString(1, entity.getActUid());
        statement.bindString(2, entity.getSectionId());
        statement.bindString(3, entity.getTaskId());
        statement.bindLong(4, entity.getTaskNumberId());
        statement.bindString(5, entity.getTaskName());
        statement.bindString(6, entity.getTaskSectionNumber());
        // A null converter result is written as SQL NULL. On reading, however, a taskType that
        // converts to null throws, so a stored task must carry a type that round-trips through the
        // converter.
        final Integer _tmp = __taskTypeConverter.taskTypeToInt(entity.getTaskType());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        statement.bindLong(8, entity.getStandard());
        // The photo requirement follows the same rule as the task type. A null result is stored as
        // NULL, but it cannot be read back into a task without an IllegalStateException.
        final Integer _tmp_1 = __photoRequirementConverter.photoRequirementToInt(entity.getNeedPhoto());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        statement.bindLong(10, entity.getPhotoCount());
        // The inspection date is optional. A null timestamp from the converter is stored as NULL,
        // and the read side passes it back through fromTimestamp.
        final Long _tmp_2 = __dateConverter.dateToTimestamp(entity.getInspectionDate());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        // fact is a nullable Long, so a missing value is kept as NULL rather than 0. The reads
        // return null for it, which keeps an unrecorded fact apart from a recorded zero.
        if (entity.getFact() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getFact());
        }
        if (entity.getComment() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getComment());
        }
        // photosUploaded and dpAccept follow the 1/0 boolean rule. For instance, a task whose
        // photos are uploaded but which is not accepted stores 1 and then 0.
        final int _tmp_3 = entity.getPhotosUploaded() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        final int _tmp_4 = entity.getDpAccept() ? 1 : 0;
        statement.bindLong(15, _tmp_4);
      }
    };
    this.__insertionAdapterOfRoomLocalPhoto = new EntityInsertionAdapter<RoomLocalPhoto>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every photo column is bound without a null check. Each photo therefore needs an act uid,
        // a section id and a file path.
        return "INSERT OR REPLACE INTO `act_photos` (`actUid`,`sectionId`,`taskNumberId`,`filePath`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomLocalPhoto entity) {
        statement.bindString(1, entity.getActUid());
        statement.bindString(2, entity.getSectionId());
        statement.bindLong(3, entity.getTaskNumberId());
        statement.bindString(4, entity.getFilePath());
      }
    };
    this.__deletionAdapterOfRoomLocalPhoto = new EntityDeletionOrUpdateAdapter<RoomLocalPhoto>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE clause names all four columns, so the stored row must match the passed photo
        // exactly. A photo with the same path under another task number is left alone.
        return "DELETE FROM `act_photos` WHERE `actUid` = ? AND `sectionId` = ? AND `taskNumberId` = ? AND `filePath` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomLocalPhoto entity) {
        statement.bindString(1, entity.getActUid());
        statement.bindString(2, entity.getSectionId());
        statement.bindLong(3, entity.getTaskNumberId());
        statement.bindString(4, entity.getFilePath());
      }
    };
    this.__deletionAdapterOfRoomLocalAct = new EntityDeletionOrUpdateAdapter<RoomLocalAct>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ongoing_acts` WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomLocalAct entity) {
        // Only uid is bound. Two act objects with the same uid but different names or flags
        // therefore delete the same row.
        statement.bindString(1, entity.getUid());
      }
    };
    this.__updateAdapterOfRoomLocalActTask = new EntityDeletionOrUpdateAdapter<RoomLocalActTask>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Positions 1 to 15 set the new values, and positions 16 to 19 repeat the four key fields
        // for the WHERE clause. Because both come from the same entity, an update cannot move a
        // task to another key: changing a key field in the entity only makes the WHERE clause
        // match another row or none.
        return "UPDATE OR ABORT `act_tasks` SET `actUid` = ?,`sectionId` = ?,`taskId` = ?,`taskNumberId` = ?,`taskName` = ?,`numberTaskId` = ?,`taskType` = ?,`standard` = ?,`needPhoto` = ?,`photoCount` = ?,`inspectionDate` = ?,`fact` = ?,`comment` = ?,`photosUploaded` = ?,`dpAccept` = ? WHERE `actUid` = ? AND `sectionId` = ? AND `taskId` = ? AND `taskNumberId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomLocalActTask entity) {
        statement.bindString(1, entity.getActUid());
        statement.bindString(2, entity.getSectionId());
        statement.bindString(3, entity.getTaskId());
        statement.bindLong(4, entity.getTaskNumberId());
        statement.bindString(5, entity.getTaskName());
        statement.bindString(6, entity.getTaskSectionNumber());
        final Integer _tmp = __taskTypeConverter.taskTypeToInt(entity.getTaskType());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        statement.bindLong(8, entity.getStandard());
        final Integer _tmp_1 = __photoRequirementConverter.photoRequirementToInt(entity.getNeedPhoto());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        statement.bindLong(10, entity.getPhotoCount());
        final Long _tmp_2 = __dateConverter.dateToTimestamp(entity.getInspectionDate());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        if (entity.getFact() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getFact());
        }
        if (entity.getComment() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getComment());
        }
        final int _tmp_3 = entity.getPhotosUploaded() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        final int _tmp_4 = entity.getDpAccept() ? 1 : 0;
        statement.bindLong(15, _tmp_4);
        // These are the key values for the WHERE clause. With actUid "A", sectionId "S", taskId
        // "T" and taskNumberId 3, only the row holding all four values is updated. If no such row
        // exists, nothing changes and no error is raised.
        statement.bindString(16, entity.getActUid());
        statement.bindString(17, entity.getSectionId());
        statement.bindString(18, entity.getTaskId());
        statement.bindLong(19, entity.getTaskNumberId());
      }
    };
    this.__updateAdapterOfRoomLocalActSection = new EntityDeletionOrUpdateAdapter<RoomLocalActSection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `act_sections` SET `actUid` = ?,`sectionTaskId` = ?,`sectionTaskName` = ?,`isCorrect` = ? WHERE `actUid` = ? AND `sectionTaskId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomLocalActSection entity) {
        statement.bindString(1, entity.getActUid());
        statement.bindString(2, entity.getSectionTaskId());
        statement.bindString(3, entity.getSectionTaskName());
        final int _tmp = entity.isCorrect() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // Positions 5 and 6 repeat actUid and sectionTaskId for the WHERE clause. On an existing
        // row, therefore, only sectionTaskName and isCorrect can really change.
        statement.bindString(5, entity.getActUid());
        statement.bindString(6, entity.getSectionTaskId());
      }
    };
    this.__updateAdapterOfRoomLocalAct = new EntityDeletionOrUpdateAdapter<RoomLocalAct>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `ongoing_acts` SET `id` = ?,`uid` = ?,`name` = ?,`isCorrect` = ?,`isBlocked` = ?,`isSending` = ? WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomLocalAct entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUid());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        final int _tmp = entity.isCorrect() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isBlocked() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.isSending() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        // The seventh parameter repeats the uid for the WHERE clause, and uid is also rewritten
        // with its own value. An act's uid therefore cannot change through updateAct, while id,
        // name and the flags can.
        statement.bindString(7, entity.getUid());
      }
    };
    this.__preparedStmtOfDeleteActSections = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every section of one act in a single statement. An act with no sections simply
        // affects zero rows.
        final String _query = "DELETE FROM act_sections WHERE actUid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActTasks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every task row of one act, across all of its sections, in a single statement.
        final String _query = "DELETE FROM act_tasks WHERE actUid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActPhotos = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every photo row of one act, whatever its section or task number.
        final String _query = "DELETE FROM act_photos WHERE actUid = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one act row. CoroutinesRoom.execute with true runs the block on Room's
  // transaction executor and suspends the caller until it finishes. The block returns Unit because
  // the method has no result value.
  @Override
  public Object addAct(final RoomLocalAct localAct, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Each write follows the same steps: begin, run, mark successful, end. endTransaction sits
        // in finally and commits only if setTransactionSuccessful was reached, so an exception
        // from the insert rolls the change back and then reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomLocalAct.insert(localAct);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts all given sections in one transaction, so either every section in the list is stored
  // or, if one insert throws, none is. An empty list commits without any change.
  @Override
  public Object addActSections(final List<RoomLocalActSection> localActSections,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomLocalActSection.insert(localActSections);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts all given tasks in one transaction. A failing converter or a constraint error on any
  // task rolls back the whole list.
  @Override
  public Object addActTasks(final List<RoomLocalActTask> localActTasks,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomLocalActTask.insert(localActTasks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Stores one photo row for a task. Because of INSERT OR REPLACE, a colliding key replaces the
  // existing photo row rather than throwing.
  @Override
  public Object addTaskPhoto(final RoomLocalPhoto taskPhoto,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomLocalPhoto.insert(taskPhoto);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the single photo row equal to the given photo in all four columns. The number of
  // deleted rows is not reported, so deleting an unknown photo ends quietly.
  @Override
  public Object deleteTaskPhoto(final RoomLocalPhoto taskPhoto,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfRoomLocalPhoto.handle(taskPhoto);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the act row by uid. This statement touches ongoing_acts only; the act's sections,
  // tasks and photos have their own delete methods below.
  @Override
  public Object deleteAct(final RoomLocalAct localAct, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfRoomLocalAct.handle(localAct);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites every column of an existing task found by its four key fields. The row must already
  // exist, because unlike addActTasks this call never creates one.
  @Override
  public Object updateTask(final RoomLocalActTask roomTask,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRoomLocalActTask.handle(roomTask);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates the name and correctness flag of an existing section. A section that is not yet stored
  // stays missing, so new sections must go through addActSections.
  @Override
  public Object updateSection(final RoomLocalActSection roomSection,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRoomLocalActSection.handle(roomSection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates id, name and the three flags of the act with the same uid. No row is inserted if that
  // uid is absent.
  @Override
  public Object updateAct(final RoomLocalAct roomAct, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRoomLocalAct.handle(roomAct);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes all sections of an act. It uses the shared prepared statement instead of an adapter
  // because the match is on actUid alone, not on a whole entity.
  @Override
  public Object deleteActSections(final String actUid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, and the uid is bound before the
        // transaction starts. release sits in the outer finally, so the statement is returned even
        // when the delete or the commit throws, and later calls can still use it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActSections.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, actUid);
        try {
          // The inner try ends the transaction before the outer finally releases the statement.
          // The statement is therefore never handed back for reuse while its transaction is still
          // open.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteActSections.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears every task row of one act in one statement and one transaction. It uses the same
  // acquire, bind, run and release order as deleteActSections, and zero matching rows is not an
  // error.
  @Override
  public Object deleteActTasks(final String actUid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActTasks.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, actUid);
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
          __preparedStmtOfDeleteActTasks.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes the photo rows of one act from the table. The files named in filePath are not touched
  // by this code.
  @Override
  public Object deleteActPhotos(final String actUid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActPhotos.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, actUid);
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
          __preparedStmtOfDeleteActPhotos.release(_stmt);
        }
      }
    }, $completion);
  }

  // Loads one act by uid, or null when none exists. The query object comes from Room's pool and is
  // bound on the calling thread; the cursor is read later on Room's query executor. The false flag
  // tells execute that no transaction is needed.
  @Override
  public Object getAct(final String uid, final Continuation<? super RoomLocalAct> $completion) {
    // The SQL has one placeholder, and acquire reserves one argument slot. The two counts must
    // match for the binding below to succeed.
    final String _sql = "SELECT * FROM ongoing_acts WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    // The cancellation signal is passed both to execute and to the query. Cancelling the calling
    // coroutine can therefore interrupt a running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomLocalAct>() {
      @Override
      @NonNull
      public RoomLocalAct call() throws Exception {
        // Columns are found by name, so the order in which SELECT * returns them does not matter.
        // A missing column makes getColumnIndexOrThrow throw instead of reading the wrong field.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrect");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfIsSending = CursorUtil.getColumnIndexOrThrow(_cursor, "isSending");
          final RoomLocalAct _result;
          // Only the first row is read, so if several rows shared a uid the rest would be ignored.
          // With no row at all, the result is null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsCorrect;
            final int _tmp;
            // Flags are read back with != 0, so any non-zero stored value counts as true. A stored
            // 1 gives true and a stored 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
            _tmpIsCorrect = _tmp != 0;
            final boolean _tmpIsBlocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_1 != 0;
            final boolean _tmpIsSending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSending);
            _tmpIsSending = _tmp_2 != 0;
            _result = new RoomLocalAct(_tmpId,_tmpUid,_tmpName,_tmpIsCorrect,_tmpIsBlocked,_tmpIsSending);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both released after this single run, because a
          // one-shot read never runs the statement again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a LiveData of the act with this uid. It re-runs the query when an observer is active
  // and ongoing_acts has been written, and it emits null while no such act exists.
  @Override
  public LiveData<RoomLocalAct> getActLiveData(final String uid) {
    final String _sql = "SELECT * FROM ongoing_acts WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    // The table list decides which writes cause a reload. Any change to ongoing_acts re-runs this
    // query, even one that touched a different act, while changes to the other three tables never
    // do.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ongoing_acts"}, false, new Callable<RoomLocalAct>() {
      @Override
      @Nullable
      public RoomLocalAct call() throws Exception {
        // No cancellation signal is passed here, because the LiveData machinery decides when the
        // callable runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrect");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfIsSending = CursorUtil.getColumnIndexOrThrow(_cursor, "isSending");
          final RoomLocalAct _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsCorrect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
            _tmpIsCorrect = _tmp != 0;
            final boolean _tmpIsBlocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_1 != 0;
            final boolean _tmpIsSending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSending);
            _tmpIsSending = _tmp_2 != 0;
            _result = new RoomLocalAct(_tmpId,_tmpUid,_tmpName,_tmpIsCorrect,_tmpIsBlocked,_tmpIsSending);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same bound query is reused on every reload, so it cannot be released after one run. It
      // goes back to the pool only when the garbage collector finalizes this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the acts with the given uid. A result of 0 means the act is absent, and 1 or more means
  // it is stored.
  @Override
  public Object actsCount(final String uid, final Continuation<? super Long> $completion) {
    final String _sql = "SELECT COUNT(*) FROM ongoing_acts WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Long _result;
          // COUNT(*) always yields exactly one row, so the first column of that row holds the
          // answer. The 0L branch only covers a cursor with no rows at all.
          if (_cursor.moveToFirst()) {
            final long _tmp;
            _tmp = _cursor.getLong(0);
            _result = _tmp;
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads the section with this actUid and sectionTaskId, or null when it is absent. The two
  // arguments are bound to positions 1 and 2, in the order they appear in the SQL.
  @Override
  public Object getSection(final String actUid, final String sectionTaskId,
      final Continuation<? super RoomLocalActSection> $completion) {
    final String _sql = "SELECT * FROM act_sections WHERE actUid = ? AND sectionTaskId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, actUid);
    _argIndex = 2;
    _statement.bindString(_argIndex, sectionTaskId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomLocalActSection>() {
      @Override
      @NonNull
      public RoomLocalActSection call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfActUid = CursorUtil.getColumnIndexOrThrow(_cursor, "actUid");
          final int _cursorIndexOfSectionTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTaskId");
          final int _cursorIndexOfSectionTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTaskName");
          final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrect");
          final RoomLocalActSection _result;
          if (_cursor.moveToFirst()) {
            final String _tmpActUid;
            _tmpActUid = _cursor.getString(_cursorIndexOfActUid);
            final String _tmpSectionTaskId;
            _tmpSectionTaskId = _cursor.getString(_cursorIndexOfSectionTaskId);
            final String _tmpSectionTaskName;
            // sectionTaskName is read without a null check, matching the insert side, which binds
            // it with bindString.
            _tmpSectionTaskName = _cursor.getString(_cursorIndexOfSectionTaskName);
            final boolean _tmpIsCorrect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
            _tmpIsCorrect = _tmp != 0;
            _result = new RoomLocalActSection(_tmpActUid,_tmpSectionTaskId,_tmpSectionTaskName,_tmpIsCorrect);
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

  // Observes a single section. It reloads whenever any act_sections row changes and emits null
  // until the section exists.
  @Override
  public LiveData<RoomLocalActSection> getSectionLiveData(final String actUid,
      final String sectionTaskId) {
    final String _sql = "SELECT * FROM act_sections WHERE actUid = ? AND sectionTaskId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, actUid);
    _argIndex = 2;
    _statement.bindString(_argIndex, sectionTaskId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"act_sections"}, false, new Callable<RoomLocalActSection>() {
      @Override
      @Nullable
      public RoomLocalActSection call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfActUid = CursorUtil.getColumnIndexOrThrow(_cursor, "actUid");
          final int _cursorIndexOfSectionTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTaskId");
          final int _cursorIndexOfSectionTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTaskName");
          final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrect");
          final RoomLocalActSection _result;
          if (_cursor.moveToFirst()) {
            final String _tmpActUid;
            _tmpActUid = _cursor.getString(_cursorIndexOfActUid);
            final String _tmpSectionTaskId;
            _tmpSectionTaskId = _cursor.getString(_cursorIndexOfSectionTaskId);
            final String _tmpSectionTaskName;
            _tmpSectionTaskName = _cursor.getString(_cursorIndexOfSectionTaskName);
            final boolean _tmpIsCorrect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
            _tmpIsCorrect = _tmp != 0;
            _result = new RoomLocalActSection(_tmpActUid,_tmpSectionTaskId,_tmpSectionTaskName,_tmpIsCorrect);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes every section of one act as a list; an act without sections gives an empty list, not
  // null. The list comes in whatever order SQLite returns, since the query has no ORDER BY.
  @Override
  public LiveData<List<RoomLocalActSection>> getSections(final String actUid) {
    final String _sql = "SELECT * FROM act_sections WHERE actUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, actUid);
    return __db.getInvalidationTracker().createLiveData(new String[] {"act_sections"}, false, new Callable<List<RoomLocalActSection>>() {
      @Override
      @Nullable
      public List<RoomLocalActSection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfActUid = CursorUtil.getColumnIndexOrThrow(_cursor, "actUid");
          final int _cursorIndexOfSectionTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTaskId");
          final int _cursorIndexOfSectionTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTaskName");
          final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrect");
          // getCount sizes the list up front, so adding rows never grows the array. The cursor
          // then starts before the first row, and moveToNext visits each row once.
          final List<RoomLocalActSection> _result = new ArrayList<RoomLocalActSection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomLocalActSection _item;
            final String _tmpActUid;
            _tmpActUid = _cursor.getString(_cursorIndexOfActUid);
            final String _tmpSectionTaskId;
            _tmpSectionTaskId = _cursor.getString(_cursorIndexOfSectionTaskId);
            final String _tmpSectionTaskName;
            _tmpSectionTaskName = _cursor.getString(_cursorIndexOfSectionTaskName);
            final boolean _tmpIsCorrect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
            _tmpIsCorrect = _tmp != 0;
            _item = new RoomLocalActSection(_tmpActUid,_tmpSectionTaskId,_tmpSectionTaskName,_tmpIsCorrect);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same query as getSections, but synchronously on the calling thread, and returns the
  // list directly to code that neither suspends nor observes.
  @Override
  public List<RoomLocalActSection> getSectionsList(final String actUid) {
    final String _sql = "SELECT * FROM act_sections WHERE actUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, actUid);
    // Throws if this call is made while a suspending Room transaction is active, because this
    // plain blocking query does not join that transaction's coroutine context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActUid = CursorUtil.getColumnIndexOrThrow(_cursor, "actUid");
      final int _cursorIndexOfSectionTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTaskId");
      final int _cursorIndexOfSectionTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTaskName");
      final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrect");
      final List<RoomLocalActSection> _result = new ArrayList<RoomLocalActSection>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RoomLocalActSection _item;
        final String _tmpActUid;
        _tmpActUid = _cursor.getString(_cursorIndexOfActUid);
        final String _tmpSectionTaskId;
        _tmpSectionTaskId = _cursor.getString(_cursorIndexOfSectionTaskId);
        final String _tmpSectionTaskName;
        _tmpSectionTaskName = _cursor.getString(_cursorIndexOfSectionTaskName);
        final boolean _tmpIsCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
        _tmpIsCorrect = _tmp != 0;
        _item = new RoomLocalActSection(_tmpActUid,_tmpSectionTaskId,_tmpSectionTaskName,_tmpIsCorrect);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are released in finally, even when mapping a row throws.
      _statement.release();
    }
  }

  // Observes the tasks of one section of an act, matching the sectionTaskId argument against
  // act_tasks.sectionId. Any change to act_tasks, for any act, re-runs the query.
  @Override
  public LiveData<List<RoomLocalActTask>> getSectionTasksLiveData(final String actUid,
      final String sectionTaskId) {
    final String _sql = "SELECT * FROM act_tasks WHERE  actUid = ? AND sectionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, actUid);
    _argIndex = 2;
    _statement.bindString(_argIndex, sectionTaskId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"act_tasks"}, false, new Callable<List<RoomLocalActTask>>() {
      @Override
      @Nullable
      public List<RoomLocalActTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfActUid = CursorUtil.getColumnIndexOrThrow(_cursor, "actUid");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfTaskNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskNumberId");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          // The entity's task section number is stored in the numberTaskId column, as in the
          // insert and update adapters.
          final int _cursorIndexOfTaskSectionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numberTaskId");
          final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
          final int _cursorIndexOfStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "standard");
          final int _cursorIndexOfNeedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "needPhoto");
          final int _cursorIndexOfPhotoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "photoCount");
          final int _cursorIndexOfInspectionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionDate");
          final int _cursorIndexOfFact = CursorUtil.getColumnIndexOrThrow(_cursor, "fact");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfPhotosUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "photosUploaded");
          final int _cursorIndexOfDpAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "dpAccept");
          final List<RoomLocalActTask> _result = new ArrayList<RoomLocalActTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomLocalActTask _item;
            final String _tmpActUid;
            _tmpActUid = _cursor.getString(_cursorIndexOfActUid);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpTaskId;
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final long _tmpTaskNumberId;
            _tmpTaskNumberId = _cursor.getLong(_cursorIndexOfTaskNumberId);
            final String _tmpTaskName;
            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            final String _tmpTaskSectionNumber;
            _tmpTaskSectionNumber = _cursor.getString(_cursorIndexOfTaskSectionNumber);
            final TaskType _tmpTaskType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTaskType);
            }
            // The task type is required on reading. The stored integer, or null for an SQL NULL,
            // goes through the converter; a null result throws IllegalStateException, which stops
            // the whole list instead of skipping the row.
            final TaskType _tmp_1 = __taskTypeConverter.fromInt(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptanceacts.domain.models.TaskType', but it was NULL.");
            } else {
              _tmpTaskType = _tmp_1;
            }
            final long _tmpStandard;
            _tmpStandard = _cursor.getLong(_cursorIndexOfStandard);
            final PhotoRequirement _tmpNeedPhoto;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNeedPhoto)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfNeedPhoto);
            }
            // The photo requirement is checked the same way, so a row whose needPhoto converts to
            // null fails the entire read.
            final PhotoRequirement _tmp_3 = __photoRequirementConverter.fromInt(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptanceacts.domain.models.PhotoRequirement', but it was NULL.");
            } else {
              _tmpNeedPhoto = _tmp_3;
            }
            final long _tmpPhotoCount;
            _tmpPhotoCount = _cursor.getLong(_cursorIndexOfPhotoCount);
            final Date _tmpInspectionDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfInspectionDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfInspectionDate);
            }
            // The date may be absent: NULL becomes a null Long. Whatever fromTimestamp returns for
            // it, null included, is used as the inspection date.
            _tmpInspectionDate = __dateConverter.fromTimestamp(_tmp_4);
            final Long _tmpFact;
            // fact keeps NULL as null rather than 0, matching the write side.
            if (_cursor.isNull(_cursorIndexOfFact)) {
              _tmpFact = null;
            } else {
              _tmpFact = _cursor.getLong(_cursorIndexOfFact);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final boolean _tmpPhotosUploaded;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPhotosUploaded);
            _tmpPhotosUploaded = _tmp_5 != 0;
            final boolean _tmpDpAccept;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDpAccept);
            _tmpDpAccept = _tmp_6 != 0;
            _item = new RoomLocalActTask(_tmpActUid,_tmpSectionId,_tmpTaskId,_tmpTaskNumberId,_tmpTaskName,_tmpTaskSectionNumber,_tmpTaskType,_tmpStandard,_tmpNeedPhoto,_tmpPhotoCount,_tmpInspectionDate,_tmpFact,_tmpComment,_tmpPhotosUploaded,_tmpDpAccept);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot form of getSectionTasksLiveData. It uses the same SQL and row mapping, runs once on
  // Room's query executor with cancellation, and releases the pooled query afterwards.
  @Override
  public Object getSectionTasks(final String actUid, final String sectionTaskId,
      final Continuation<? super List<RoomLocalActTask>> $completion) {
    final String _sql = "SELECT * FROM act_tasks WHERE  actUid = ? AND sectionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, actUid);
    _argIndex = 2;
    _statement.bindString(_argIndex, sectionTaskId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomLocalActTask>>() {
      @Override
      @NonNull
      public List<RoomLocalActTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfActUid = CursorUtil.getColumnIndexOrThrow(_cursor, "actUid");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfTaskNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskNumberId");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskSectionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numberTaskId");
          final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
          final int _cursorIndexOfStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "standard");
          final int _cursorIndexOfNeedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "needPhoto");
          final int _cursorIndexOfPhotoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "photoCount");
          final int _cursorIndexOfInspectionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionDate");
          final int _cursorIndexOfFact = CursorUtil.getColumnIndexOrThrow(_cursor, "fact");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfPhotosUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "photosUploaded");
          final int _cursorIndexOfDpAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "dpAccept");
          final List<RoomLocalActTask> _result = new ArrayList<RoomLocalActTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomLocalActTask _item;
            final String _tmpActUid;
            _tmpActUid = _cursor.getString(_cursorIndexOfActUid);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpTaskId;
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final long _tmpTaskNumberId;
            _tmpTaskNumberId = _cursor.getLong(_cursorIndexOfTaskNumberId);
            final String _tmpTaskName;
            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            final String _tmpTaskSectionNumber;
            _tmpTaskSectionNumber = _cursor.getString(_cursorIndexOfTaskSectionNumber);
            final TaskType _tmpTaskType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTaskType);
            }
            // A task whose type converts to null aborts the read with IllegalStateException,
            // exactly as in the observed query.
            final TaskType _tmp_1 = __taskTypeConverter.fromInt(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptanceacts.domain.models.TaskType', but it was NULL.");
            } else {
              _tmpTaskType = _tmp_1;
            }
            final long _tmpStandard;
            _tmpStandard = _cursor.getLong(_cursorIndexOfStandard);
            final PhotoRequirement _tmpNeedPhoto;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNeedPhoto)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfNeedPhoto);
            }
            final PhotoRequirement _tmp_3 = __photoRequirementConverter.fromInt(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptanceacts.domain.models.PhotoRequirement', but it was NULL.");
            } else {
              _tmpNeedPhoto = _tmp_3;
            }
            final long _tmpPhotoCount;
            _tmpPhotoCount = _cursor.getLong(_cursorIndexOfPhotoCount);
            final Date _tmpInspectionDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfInspectionDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfInspectionDate);
            }
            _tmpInspectionDate = __dateConverter.fromTimestamp(_tmp_4);
            final Long _tmpFact;
            if (_cursor.isNull(_cursorIndexOfFact)) {
              _tmpFact = null;
            } else {
              _tmpFact = _cursor.getLong(_cursorIndexOfFact);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final boolean _tmpPhotosUploaded;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPhotosUploaded);
            _tmpPhotosUploaded = _tmp_5 != 0;
            final boolean _tmpDpAccept;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDpAccept);
            _tmpDpAccept = _tmp_6 != 0;
            _item = new RoomLocalActTask(_tmpActUid,_tmpSectionId,_tmpTaskId,_tmpTaskNumberId,_tmpTaskName,_tmpTaskSectionNumber,_tmpTaskType,_tmpStandard,_tmpNeedPhoto,_tmpPhotoCount,_tmpInspectionDate,_tmpFact,_tmpComment,_tmpPhotosUploaded,_tmpDpAccept);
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

  // Loads every task of an act across all of its sections, as a list that is empty when the act
  // has no tasks. Rows are mapped exactly as in getSectionTasks.
  @Override
  public Object getActTasks(final String actUid,
      final Continuation<? super List<RoomLocalActTask>> $completion) {
    final String _sql = "SELECT * FROM act_tasks WHERE  actUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, actUid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomLocalActTask>>() {
      @Override
      @NonNull
      public List<RoomLocalActTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfActUid = CursorUtil.getColumnIndexOrThrow(_cursor, "actUid");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfTaskNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskNumberId");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskSectionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numberTaskId");
          final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
          final int _cursorIndexOfStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "standard");
          final int _cursorIndexOfNeedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "needPhoto");
          final int _cursorIndexOfPhotoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "photoCount");
          final int _cursorIndexOfInspectionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionDate");
          final int _cursorIndexOfFact = CursorUtil.getColumnIndexOrThrow(_cursor, "fact");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfPhotosUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "photosUploaded");
          final int _cursorIndexOfDpAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "dpAccept");
          final List<RoomLocalActTask> _result = new ArrayList<RoomLocalActTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomLocalActTask _item;
            final String _tmpActUid;
            _tmpActUid = _cursor.getString(_cursorIndexOfActUid);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpTaskId;
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final long _tmpTaskNumberId;
            _tmpTaskNumberId = _cursor.getLong(_cursorIndexOfTaskNumberId);
            final String _tmpTaskName;
            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            final String _tmpTaskSectionNumber;
            _tmpTaskSectionNumber = _cursor.getString(_cursorIndexOfTaskSectionNumber);
            final TaskType _tmpTaskType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTaskType);
            }
            final TaskType _tmp_1 = __taskTypeConverter.fromInt(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptanceacts.domain.models.TaskType', but it was NULL.");
            } else {
              _tmpTaskType = _tmp_1;
            }
            final long _tmpStandard;
            _tmpStandard = _cursor.getLong(_cursorIndexOfStandard);
            final PhotoRequirement _tmpNeedPhoto;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNeedPhoto)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfNeedPhoto);
            }
            final PhotoRequirement _tmp_3 = __photoRequirementConverter.fromInt(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptanceacts.domain.models.PhotoRequirement', but it was NULL.");
            } else {
              _tmpNeedPhoto = _tmp_3;
            }
            final long _tmpPhotoCount;
            _tmpPhotoCount = _cursor.getLong(_cursorIndexOfPhotoCount);
            final Date _tmpInspectionDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfInspectionDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfInspectionDate);
            }
            _tmpInspectionDate = __dateConverter.fromTimestamp(_tmp_4);
            final Long _tmpFact;
            if (_cursor.isNull(_cursorIndexOfFact)) {
              _tmpFact = null;
            } else {
              _tmpFact = _cursor.getLong(_cursorIndexOfFact);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final boolean _tmpPhotosUploaded;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPhotosUploaded);
            _tmpPhotosUploaded = _tmp_5 != 0;
            final boolean _tmpDpAccept;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDpAccept);
            _tmpDpAccept = _tmp_6 != 0;
            _item = new RoomLocalActTask(_tmpActUid,_tmpSectionId,_tmpTaskId,_tmpTaskNumberId,_tmpTaskName,_tmpTaskSectionNumber,_tmpTaskType,_tmpStandard,_tmpNeedPhoto,_tmpPhotoCount,_tmpInspectionDate,_tmpFact,_tmpComment,_tmpPhotosUploaded,_tmpDpAccept);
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

  // Observes the photos of one task, identified by act uid, section id and task number, with
  // taskNumberId bound as a long at position 3. Any write to act_photos, such as addTaskPhoto or
  // deleteTaskPhoto, re-runs the query.
  @Override
  public LiveData<List<RoomLocalPhoto>> getTaskPhotosLiveData(final String actUid,
      final String sectionTaskId, final long taskNumberId) {
    final String _sql = "SELECT * FROM act_photos WHERE actUid = ? AND sectionId = ? AND taskNumberId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, actUid);
    _argIndex = 2;
    _statement.bindString(_argIndex, sectionTaskId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, taskNumberId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"act_photos"}, false, new Callable<List<RoomLocalPhoto>>() {
      @Override
      @Nullable
      public List<RoomLocalPhoto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfActUid = CursorUtil.getColumnIndexOrThrow(_cursor, "actUid");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfTaskNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskNumberId");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final List<RoomLocalPhoto> _result = new ArrayList<RoomLocalPhoto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomLocalPhoto _item;
            final String _tmpActUid;
            _tmpActUid = _cursor.getString(_cursorIndexOfActUid);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final long _tmpTaskNumberId;
            _tmpTaskNumberId = _cursor.getLong(_cursorIndexOfTaskNumberId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            // Each row becomes a photo holding its stored file path. The file itself is not opened
            // or checked here.
            _item = new RoomLocalPhoto(_tmpActUid,_tmpSectionId,_tmpTaskNumberId,_tmpFilePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot form of getTaskPhotosLiveData. It uses the same three-column match and returns an
  // empty list when the task has no photos.
  @Override
  public Object getTaskPhotos(final String actUid, final String sectionTaskId,
      final long taskNumberId, final Continuation<? super List<RoomLocalPhoto>> $completion) {
    final String _sql = "SELECT * FROM act_photos WHERE actUid = ? AND sectionId = ? AND taskNumberId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, actUid);
    _argIndex = 2;
    _statement.bindString(_argIndex, sectionTaskId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, taskNumberId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomLocalPhoto>>() {
      @Override
      @NonNull
      public List<RoomLocalPhoto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfActUid = CursorUtil.getColumnIndexOrThrow(_cursor, "actUid");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfTaskNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskNumberId");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final List<RoomLocalPhoto> _result = new ArrayList<RoomLocalPhoto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomLocalPhoto _item;
            final String _tmpActUid;
            _tmpActUid = _cursor.getString(_cursorIndexOfActUid);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final long _tmpTaskNumberId;
            _tmpTaskNumberId = _cursor.getLong(_cursorIndexOfTaskNumberId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item = new RoomLocalPhoto(_tmpActUid,_tmpSectionId,_tmpTaskNumberId,_tmpFilePath);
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

  // Loads all photos of an act whatever their section or task. The list is empty when the act has
  // no photos.
  @Override
  public Object getActPhotos(final String actUid, final Continuation<? super List<RoomLocalPhoto>> $completion) {
    final String _sql = "SELECT * FROM act_photos WHERE actUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, actUid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomLocalPhoto>>() {
      @Override
      @NonNull
      public List<RoomLocalPhoto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfActUid = CursorUtil.getColumnIndexOrThrow(_cursor, "actUid");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfTaskNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskNumberId");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final List<RoomLocalPhoto> _result = new ArrayList<RoomLocalPhoto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomLocalPhoto _item;
            final String _tmpActUid;
            _tmpActUid = _cursor.getString(_cursorIndexOfActUid);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final long _tmpTaskNumberId;
            _tmpTaskNumberId = _cursor.getLong(_cursorIndexOfTaskNumberId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item = new RoomLocalPhoto(_tmpActUid,_tmpSectionId,_tmpTaskNumberId,_tmpFilePath);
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

  // Counts a task's photos without loading them. For a task with three stored photos, the single
  // COUNT row holds 3 and the method returns 3.
  @Override
  public Object getTaskPhotosCount(final String actUid, final String sectionTaskId,
      final long taskNumberId, final Continuation<? super Long> $completion) {
    final String _sql = "SELECT COUNT(*) FROM act_photos WHERE actUid = ? AND sectionId = ? AND taskNumberId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, actUid);
    _argIndex = 2;
    _statement.bindString(_argIndex, sectionTaskId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, taskNumberId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final long _tmp;
            _tmp = _cursor.getLong(0);
            _result = _tmp;
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads a task by actUid, sectionId and taskNumberId. taskId is not part of this match, unlike
  // in the update adapter, so if two tasks differed only in taskId, the first row returned is
  // used. Returns null when no row matches.
  @Override
  public Object getTask(final String actUid, final String sectionTaskId, final long taskNumberId,
      final Continuation<? super RoomLocalActTask> $completion) {
    final String _sql = "SELECT * FROM act_tasks WHERE actUid = ? AND sectionId = ? AND taskNumberId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, actUid);
    _argIndex = 2;
    _statement.bindString(_argIndex, sectionTaskId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, taskNumberId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomLocalActTask>() {
      @Override
      @NonNull
      public RoomLocalActTask call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfActUid = CursorUtil.getColumnIndexOrThrow(_cursor, "actUid");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfTaskNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskNumberId");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskSectionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numberTaskId");
          final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
          final int _cursorIndexOfStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "standard");
          final int _cursorIndexOfNeedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "needPhoto");
          final int _cursorIndexOfPhotoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "photoCount");
          final int _cursorIndexOfInspectionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionDate");
          final int _cursorIndexOfFact = CursorUtil.getColumnIndexOrThrow(_cursor, "fact");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfPhotosUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "photosUploaded");
          final int _cursorIndexOfDpAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "dpAccept");
          final RoomLocalActTask _result;
          // Only the first row is read. Its mapping, including the null checks on type and photo
          // requirement, is the same as in the list queries.
          if (_cursor.moveToFirst()) {
            final String _tmpActUid;
            _tmpActUid = _cursor.getString(_cursorIndexOfActUid);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpTaskId;
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final long _tmpTaskNumberId;
            _tmpTaskNumberId = _cursor.getLong(_cursorIndexOfTaskNumberId);
            final String _tmpTaskName;
            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            final String _tmpTaskSectionNumber;
            _tmpTaskSectionNumber = _cursor.getString(_cursorIndexOfTaskSectionNumber);
            final TaskType _tmpTaskType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTaskType);
            }
            final TaskType _tmp_1 = __taskTypeConverter.fromInt(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptanceacts.domain.models.TaskType', but it was NULL.");
            } else {
              _tmpTaskType = _tmp_1;
            }
            final long _tmpStandard;
            _tmpStandard = _cursor.getLong(_cursorIndexOfStandard);
            final PhotoRequirement _tmpNeedPhoto;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNeedPhoto)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfNeedPhoto);
            }
            final PhotoRequirement _tmp_3 = __photoRequirementConverter.fromInt(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.privitro.wrs.acceptanceacts.domain.models.PhotoRequirement', but it was NULL.");
            } else {
              _tmpNeedPhoto = _tmp_3;
            }
            final long _tmpPhotoCount;
            _tmpPhotoCount = _cursor.getLong(_cursorIndexOfPhotoCount);
            final Date _tmpInspectionDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfInspectionDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfInspectionDate);
            }
            _tmpInspectionDate = __dateConverter.fromTimestamp(_tmp_4);
            final Long _tmpFact;
            if (_cursor.isNull(_cursorIndexOfFact)) {
              _tmpFact = null;
            } else {
              _tmpFact = _cursor.getLong(_cursorIndexOfFact);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final boolean _tmpPhotosUploaded;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPhotosUploaded);
            _tmpPhotosUploaded = _tmp_5 != 0;
            final boolean _tmpDpAccept;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDpAccept);
            _tmpDpAccept = _tmp_6 != 0;
            _result = new RoomLocalActTask(_tmpActUid,_tmpSectionId,_tmpTaskId,_tmpTaskNumberId,_tmpTaskName,_tmpTaskSectionNumber,_tmpTaskType,_tmpStandard,_tmpNeedPhoto,_tmpPhotoCount,_tmpInspectionDate,_tmpFact,_tmpComment,_tmpPhotosUploaded,_tmpDpAccept);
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

  // Returns an empty list because this class creates its three converters itself, so no converter
  // has to be supplied from outside when the database is built.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Reads and writes rows of the registration table through a Room database, and can return each
 * registration together with its rows from the supplies table. The constructor sets up one insert
 * adapter, one update adapter and four reusable SQL statements, all over the single database
 * handle kept in __db. The suspend methods pass their work to CoroutinesRoom: writes run inside a
 * transaction, and reads carry a cancellation signal. Full reads walk the registration cursor
 * twice. The first pass collects ids, a helper then loads every matching supply in one IN query,
 * and the second pass builds each entity and attaches its list. The two LiveData reads rerun their
 * query whenever either table changes.
 */
package ru.privitro.wrs.supplies.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.privitro.wrs.supplies.data.local.model.RegistrationEntity;
import ru.privitro.wrs.supplies.data.local.model.RegistrationWithSuppliesEntity;
import ru.privitro.wrs.supplies.data.local.model.SupplyEntity;

/**
 * Implements RegistrationDao by mapping the 24 fields of RegistrationEntity to columns of the same
 * names. The column order is written out three times: in the insert text, in the update text and
 * in every bind method. A column added to the entity has to be added in each of these places, and
 * its bind index shifted to match.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RegistrationDao_Impl implements RegistrationDao {
  // Every adapter, shared statement, query, transaction and LiveData in this class uses this one
  // handle. Its invalidation tracker is the source that tells the LiveData reads to run again
  // after a write.
  private final RoomDatabase __db;

  // Used only by insert. It holds the INSERT OR REPLACE text and the bind logic that copies one
  // entity into placeholders 1 to 24.
  private final EntityInsertionAdapter<RegistrationEntity> __insertionAdapterOfRegistrationEntity;

  // Used only by update. It binds the same 24 values as the insert adapter and then binds the
  // entity id a second time, as the WHERE key.
  private final EntityDeletionOrUpdateAdapter<RegistrationEntity> __updateAdapterOfRegistrationEntity;

  // Each SharedSQLiteStatement gives out a reusable statement through acquire. The caller must
  // hand it back through release in a finally block, so that later calls can use it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Deletes one registration by id. Its single placeholder is bound inside delete before the
  // statement runs.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Has no placeholders: the rule it applies is fixed in its SQL text.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCompleted;

  // Switches one row's isVisibleInfo column to 1. The id is bound by updateVisible on each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateVisible;

  // The constructor only creates the adapter and statement objects and fixes their SQL text. No
  // query runs until one of the methods below is called.
  public RegistrationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegistrationEntity = new EntityInsertionAdapter<RegistrationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE removes any existing row that clashes on a unique key and writes the
        // new one, so a repeated id overwrites the old row instead of failing. nullif(?, 0) turns
        // an id of 0 into NULL, so a fresh entity with id 0 is not stored under the literal key 0.
        // The 24 columns listed here are matched by position to bind indexes 1 to 24 below.
        return "INSERT OR REPLACE INTO `registration` (`id`,`sap`,`date`,`carNumber`,`carBrand`,`driverName`,`driverNumberPhone`,`arriveDate`,`arrived`,`startUnloadingDate`,`started`,`endUnloadingDate`,`ended`,`departureDate`,`departed`,`palletsGot`,`palletsSent`,`palletsRemained`,`comment`,`completed`,`isVisibleInfo`,`typeFlow`,`loginSes`,`registryInvoiceNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RegistrationEntity entity) {
        // Index 1 is the id that nullif examines. For example, id 0 is written as NULL, while id
        // 42 is written as 42 and replaces row 42 if it exists.
        statement.bindLong(1, entity.getId());
        // sap, carNumber, driverName and comment are bound with no null check. The entity is
        // therefore expected to hold a non-null string in these fields, because SQLite string
        // binding rejects null.
        statement.bindString(2, entity.getSap());
        statement.bindLong(3, entity.getDate());
        statement.bindString(4, entity.getCarNumber());
        // Nullable string columns bind SQL NULL when the field is null, and bind the string
        // otherwise. The same pattern is used for driverNumberPhone and for the last three
        // columns.
        if (entity.getCarBrand() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCarBrand());
        }
        statement.bindString(6, entity.getDriverName());
        if (entity.getDriverNumberPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDriverNumberPhone());
        }
        // The four Long timestamps (arriveDate, startUnloadingDate, endUnloadingDate,
        // departureDate) are nullable. A missing value is written as NULL rather than as 0, and
        // the reads below turn NULL back into null.
        if (entity.getArriveDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getArriveDate());
        }
        // SQLite has no boolean type, so each flag is written as 1 or 0. The reads convert any
        // non-zero value back to true, so a row edited elsewhere to hold 2 still reads as true.
        final int _tmp = entity.getArrived() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getStartUnloadingDate() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getStartUnloadingDate());
        }
        final int _tmp_1 = entity.getStarted() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (entity.getEndUnloadingDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getEndUnloadingDate());
        }
        final int _tmp_2 = entity.getEnded() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.getDepartureDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDepartureDate());
        }
        final int _tmp_3 = entity.getDeparted() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        // The three pallet counts are bound directly as numbers with no null branch. The int that
        // the reads produce widens to long here without any change in value.
        statement.bindLong(16, entity.getPalletsGot());
        statement.bindLong(17, entity.getPalletsSent());
        statement.bindLong(18, entity.getPalletsRemained());
        // comment is written with bindString and no null check, so an entity must carry at least
        // an empty string in this field.
        statement.bindString(19, entity.getComment());
        final int _tmp_4 = entity.getCompleted() ? 1 : 0;
        statement.bindLong(20, _tmp_4);
        // isVisibleInfo is stored as 1 or 0 like the other flags. updateVisible can also set it to
        // 1 directly, without loading the entity first.
        final int _tmp_5 = entity.isVisibleInfo() ? 1 : 0;
        statement.bindLong(21, _tmp_5);
        // typeFlow, loginSes and registryInvoiceNumber are nullable text. Each is written as NULL
        // when absent.
        if (entity.getTypeFlow() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTypeFlow());
        }
        if (entity.getLoginSes() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLoginSes());
        }
        if (entity.getRegistryInvoiceNumber() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getRegistryInvoiceNumber());
        }
      }
    };
    // The update adapter is built the same way as the insert adapter, but its statement has 25
    // placeholders, not 24.
    this.__updateAdapterOfRegistrationEntity = new EntityDeletionOrUpdateAdapter<RegistrationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement if a constraint fails. The SET list follows the same
        // column order as the insert. The 25th placeholder, in WHERE `id` = ?, chooses which row
        // is rewritten.
        return "UPDATE OR ABORT `registration` SET `id` = ?,`sap` = ?,`date` = ?,`carNumber` = ?,`carBrand` = ?,`driverName` = ?,`driverNumberPhone` = ?,`arriveDate` = ?,`arrived` = ?,`startUnloadingDate` = ?,`started` = ?,`endUnloadingDate` = ?,`ended` = ?,`departureDate` = ?,`departed` = ?,`palletsGot` = ?,`palletsSent` = ?,`palletsRemained` = ?,`comment` = ?,`completed` = ?,`isVisibleInfo` = ?,`typeFlow` = ?,`loginSes` = ?,`registryInvoiceNumber` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RegistrationEntity entity) {
        // The id is bound into the SET list and into WHERE from the same getter. The matched row
        // therefore keeps its id, and every other column is overwritten with the entity's values.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getSap());
        statement.bindLong(3, entity.getDate());
        statement.bindString(4, entity.getCarNumber());
        if (entity.getCarBrand() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCarBrand());
        }
        statement.bindString(6, entity.getDriverName());
        if (entity.getDriverNumberPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDriverNumberPhone());
        }
        if (entity.getArriveDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getArriveDate());
        }
        final int _tmp = entity.getArrived() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getStartUnloadingDate() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getStartUnloadingDate());
        }
        final int _tmp_1 = entity.getStarted() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (entity.getEndUnloadingDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getEndUnloadingDate());
        }
        final int _tmp_2 = entity.getEnded() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.getDepartureDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDepartureDate());
        }
        final int _tmp_3 = entity.getDeparted() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        statement.bindLong(16, entity.getPalletsGot());
        statement.bindLong(17, entity.getPalletsSent());
        statement.bindLong(18, entity.getPalletsRemained());
        statement.bindString(19, entity.getComment());
        final int _tmp_4 = entity.getCompleted() ? 1 : 0;
        statement.bindLong(20, _tmp_4);
        final int _tmp_5 = entity.isVisibleInfo() ? 1 : 0;
        statement.bindLong(21, _tmp_5);
        if (entity.getTypeFlow() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTypeFlow());
        }
        if (entity.getLoginSes() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLoginSes());
        }
        if (entity.getRegistryInvoiceNumber() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getRegistryInvoiceNumber());
        }
        // The WHERE key comes from the entity's own id. If no row has that id, the update changes
        // nothing and raises no error.
        statement.bindLong(25, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The statement has no WHERE clause, so every registration row is removed. Only the
        // registration table is named here.
        final String _query = "DELETE FROM registration";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id is bound as parameter 1 by delete. If the id matches no row, nothing is removed.
        final String _query = "DELETE FROM registration WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCompleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows whose completed column holds exactly 1 are removed. The insert and update
        // binds only ever write 1 or 0 to this column.
        final String _query = "DELETE FROM registration WHERE completed = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVisible = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only ever sets the flag to 1. No statement in this class sets it back to 0, so clearing
        // it has to go through update with a whole entity.
        final String _query = "UPDATE registration SET isVisibleInfo = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  // Because this is a Kotlin suspend function seen from Java, it returns either the result or the
  // coroutine suspension marker, and the caller receives the Long through $completion. The true
  // argument asks CoroutinesRoom to run the Callable as a write transaction.
  @Override
  public Object insert(final RegistrationEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // setTransactionSuccessful has to run before endTransaction in the finally block. If an
        // exception skips it, endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the row id of the row just written. For an entity inserted
          // with id 0, this is the id the database picked, which the caller needs in order to
          // refer to the new row.
          final Long _result = __insertionAdapterOfRegistrationEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes every column of an existing row whose id equals item's id, inside a transaction. The
  // number of changed rows is not reported back, so a missing row goes unnoticed by the caller.
  @Override
  public Object update(final RegistrationEntity item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE. Its row count is thrown away, and the
          // caller only receives Unit.
          __updateAdapterOfRegistrationEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every registration row in one write transaction. The work is run through
  // CoroutinesRoom the same way as in insert.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction starts. The outer finally gives it
        // back even if the delete or the transaction throws, so later calls to deleteAll can reuse
        // it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes the registration with the given id, if one exists. Unknown ids are not an error.
  @Override
  public Object delete(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // The id is bound before the statement runs. Because the statement object is shared, this
        // call rebinds index 1 each time and replaces whatever the previous caller bound.
        _stmt.bindLong(1, id);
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears all registrations marked completed in a single write transaction. Rows with completed 0
  // stay in place.
  @Override
  public Object deleteCompleted(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCompleted.acquire();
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
          __preparedStmtOfDeleteCompleted.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets isVisibleInfo to 1 for one id inside a write transaction. This writes no other column, so
  // it is cheaper than update and cannot overwrite other fields with stale values.
  @Override
  public Object updateVisible(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisible.acquire();
        // Index 1 is the only placeholder in the UPDATE text. It receives the target id.
        _stmt.bindLong(1, id);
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
          __preparedStmtOfUpdateVisible.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one registration by id. The coroutine resolves to null when no row matches, because
  // the else branch below assigns null.
  @Override
  public Object getById(final long registrationId,
      final Continuation<? super RegistrationEntity> $completion) {
    final String _sql = "SELECT * FROM registration WHERE id = ? LIMIT 1";
    // The query object comes from a pool, sized for one argument. It is returned to the pool in
    // the finally block after the cursor closes, so it must not be used once call() has finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, registrationId);
    // Passing this signal to both execute and query lets a cancelled coroutine stop the running
    // SQL, instead of waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without opening a transaction. Only a single SELECT is issued
    // here.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RegistrationEntity>() {
      @Override
      @NonNull
      public RegistrationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once, before any row is read.
          // getColumnIndexOrThrow throws if a column is missing, so a renamed column fails here
          // rather than producing wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSap = CursorUtil.getColumnIndexOrThrow(_cursor, "sap");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCarNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "carNumber");
          final int _cursorIndexOfCarBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "carBrand");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
          final int _cursorIndexOfDriverNumberPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "driverNumberPhone");
          final int _cursorIndexOfArriveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveDate");
          final int _cursorIndexOfArrived = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived");
          final int _cursorIndexOfStartUnloadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startUnloadingDate");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfEndUnloadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endUnloadingDate");
          final int _cursorIndexOfEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "ended");
          final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
          final int _cursorIndexOfDeparted = CursorUtil.getColumnIndexOrThrow(_cursor, "departed");
          final int _cursorIndexOfPalletsGot = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsGot");
          final int _cursorIndexOfPalletsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsSent");
          final int _cursorIndexOfPalletsRemained = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsRemained");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIsVisibleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleInfo");
          final int _cursorIndexOfTypeFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "typeFlow");
          final int _cursorIndexOfLoginSes = CursorUtil.getColumnIndexOrThrow(_cursor, "loginSes");
          final int _cursorIndexOfRegistryInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registryInvoiceNumber");
          final RegistrationEntity _result;
          // moveToFirst returns false on an empty result. With LIMIT 1 there is at most one row,
          // so either an entity or null comes back.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSap;
            // Columns that the insert always writes as non-null text are read with getString
            // directly, with no isNull test.
            _tmpSap = _cursor.getString(_cursorIndexOfSap);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpCarNumber;
            _tmpCarNumber = _cursor.getString(_cursorIndexOfCarNumber);
            final String _tmpCarBrand;
            // Nullable columns are checked with isNull before reading, so SQL NULL becomes Java
            // null. Without the check, a missing timestamp or string would not stay null.
            if (_cursor.isNull(_cursorIndexOfCarBrand)) {
              _tmpCarBrand = null;
            } else {
              _tmpCarBrand = _cursor.getString(_cursorIndexOfCarBrand);
            }
            final String _tmpDriverName;
            _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            final String _tmpDriverNumberPhone;
            if (_cursor.isNull(_cursorIndexOfDriverNumberPhone)) {
              _tmpDriverNumberPhone = null;
            } else {
              _tmpDriverNumberPhone = _cursor.getString(_cursorIndexOfDriverNumberPhone);
            }
            final Long _tmpArriveDate;
            if (_cursor.isNull(_cursorIndexOfArriveDate)) {
              _tmpArriveDate = null;
            } else {
              _tmpArriveDate = _cursor.getLong(_cursorIndexOfArriveDate);
            }
            final boolean _tmpArrived;
            final int _tmp;
            // Each flag is rebuilt as "stored value != 0". For example, 1 gives true and 0 gives
            // false.
            _tmp = _cursor.getInt(_cursorIndexOfArrived);
            _tmpArrived = _tmp != 0;
            final Long _tmpStartUnloadingDate;
            if (_cursor.isNull(_cursorIndexOfStartUnloadingDate)) {
              _tmpStartUnloadingDate = null;
            } else {
              _tmpStartUnloadingDate = _cursor.getLong(_cursorIndexOfStartUnloadingDate);
            }
            final boolean _tmpStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpStarted = _tmp_1 != 0;
            final Long _tmpEndUnloadingDate;
            if (_cursor.isNull(_cursorIndexOfEndUnloadingDate)) {
              _tmpEndUnloadingDate = null;
            } else {
              _tmpEndUnloadingDate = _cursor.getLong(_cursorIndexOfEndUnloadingDate);
            }
            final boolean _tmpEnded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnded);
            _tmpEnded = _tmp_2 != 0;
            final Long _tmpDepartureDate;
            if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
              _tmpDepartureDate = null;
            } else {
              _tmpDepartureDate = _cursor.getLong(_cursorIndexOfDepartureDate);
            }
            final boolean _tmpDeparted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeparted);
            _tmpDeparted = _tmp_3 != 0;
            final int _tmpPalletsGot;
            _tmpPalletsGot = _cursor.getInt(_cursorIndexOfPalletsGot);
            final int _tmpPalletsSent;
            _tmpPalletsSent = _cursor.getInt(_cursorIndexOfPalletsSent);
            final int _tmpPalletsRemained;
            _tmpPalletsRemained = _cursor.getInt(_cursorIndexOfPalletsRemained);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final boolean _tmpCompleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_4 != 0;
            final boolean _tmpIsVisibleInfo;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsVisibleInfo);
            _tmpIsVisibleInfo = _tmp_5 != 0;
            final String _tmpTypeFlow;
            if (_cursor.isNull(_cursorIndexOfTypeFlow)) {
              _tmpTypeFlow = null;
            } else {
              _tmpTypeFlow = _cursor.getString(_cursorIndexOfTypeFlow);
            }
            final String _tmpLoginSes;
            if (_cursor.isNull(_cursorIndexOfLoginSes)) {
              _tmpLoginSes = null;
            } else {
              _tmpLoginSes = _cursor.getString(_cursorIndexOfLoginSes);
            }
            final String _tmpRegistryInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfRegistryInvoiceNumber)) {
              _tmpRegistryInvoiceNumber = null;
            } else {
              _tmpRegistryInvoiceNumber = _cursor.getString(_cursorIndexOfRegistryInvoiceNumber);
            }
            // The constructor arguments follow the entity's field order, and it matches the column
            // order used in the insert and update text.
            _result = new RegistrationEntity(_tmpId,_tmpSap,_tmpDate,_tmpCarNumber,_tmpCarBrand,_tmpDriverName,_tmpDriverNumberPhone,_tmpArriveDate,_tmpArrived,_tmpStartUnloadingDate,_tmpStarted,_tmpEndUnloadingDate,_tmpEnded,_tmpDepartureDate,_tmpDeparted,_tmpPalletsGot,_tmpPalletsSent,_tmpPalletsRemained,_tmpComment,_tmpCompleted,_tmpIsVisibleInfo,_tmpTypeFlow,_tmpLoginSes,_tmpRegistryInvoiceNumber);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed before the pooled query is released. Both run even if reading a
          // column throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the first registration whose sap equals the argument, or null when there is none. The
  // SQL has no ORDER BY, so when several rows share a sap, this query does not fix which one comes
  // back.
  @Override
  public Object getRegistrationBySap(final String sap,
      final Continuation<? super RegistrationEntity> $completion) {
    final String _sql = "SELECT * FROM registration WHERE sap = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // sap is bound as text. Matching uses SQLite's normal equality on the stored string.
    _statement.bindString(_argIndex, sap);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RegistrationEntity>() {
      @Override
      @Nullable
      public RegistrationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSap = CursorUtil.getColumnIndexOrThrow(_cursor, "sap");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCarNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "carNumber");
          final int _cursorIndexOfCarBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "carBrand");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
          final int _cursorIndexOfDriverNumberPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "driverNumberPhone");
          final int _cursorIndexOfArriveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveDate");
          final int _cursorIndexOfArrived = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived");
          final int _cursorIndexOfStartUnloadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startUnloadingDate");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfEndUnloadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endUnloadingDate");
          final int _cursorIndexOfEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "ended");
          final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
          final int _cursorIndexOfDeparted = CursorUtil.getColumnIndexOrThrow(_cursor, "departed");
          final int _cursorIndexOfPalletsGot = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsGot");
          final int _cursorIndexOfPalletsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsSent");
          final int _cursorIndexOfPalletsRemained = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsRemained");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIsVisibleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleInfo");
          final int _cursorIndexOfTypeFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "typeFlow");
          final int _cursorIndexOfLoginSes = CursorUtil.getColumnIndexOrThrow(_cursor, "loginSes");
          final int _cursorIndexOfRegistryInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registryInvoiceNumber");
          final RegistrationEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSap;
            _tmpSap = _cursor.getString(_cursorIndexOfSap);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpCarNumber;
            _tmpCarNumber = _cursor.getString(_cursorIndexOfCarNumber);
            final String _tmpCarBrand;
            if (_cursor.isNull(_cursorIndexOfCarBrand)) {
              _tmpCarBrand = null;
            } else {
              _tmpCarBrand = _cursor.getString(_cursorIndexOfCarBrand);
            }
            final String _tmpDriverName;
            _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            final String _tmpDriverNumberPhone;
            if (_cursor.isNull(_cursorIndexOfDriverNumberPhone)) {
              _tmpDriverNumberPhone = null;
            } else {
              _tmpDriverNumberPhone = _cursor.getString(_cursorIndexOfDriverNumberPhone);
            }
            final Long _tmpArriveDate;
            if (_cursor.isNull(_cursorIndexOfArriveDate)) {
              _tmpArriveDate = null;
            } else {
              _tmpArriveDate = _cursor.getLong(_cursorIndexOfArriveDate);
            }
            final boolean _tmpArrived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfArrived);
            _tmpArrived = _tmp != 0;
            final Long _tmpStartUnloadingDate;
            if (_cursor.isNull(_cursorIndexOfStartUnloadingDate)) {
              _tmpStartUnloadingDate = null;
            } else {
              _tmpStartUnloadingDate = _cursor.getLong(_cursorIndexOfStartUnloadingDate);
            }
            final boolean _tmpStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpStarted = _tmp_1 != 0;
            final Long _tmpEndUnloadingDate;
            if (_cursor.isNull(_cursorIndexOfEndUnloadingDate)) {
              _tmpEndUnloadingDate = null;
            } else {
              _tmpEndUnloadingDate = _cursor.getLong(_cursorIndexOfEndUnloadingDate);
            }
            final boolean _tmpEnded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnded);
            _tmpEnded = _tmp_2 != 0;
            final Long _tmpDepartureDate;
            if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
              _tmpDepartureDate = null;
            } else {
              _tmpDepartureDate = _cursor.getLong(_cursorIndexOfDepartureDate);
            }
            final boolean _tmpDeparted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeparted);
            _tmpDeparted = _tmp_3 != 0;
            final int _tmpPalletsGot;
            _tmpPalletsGot = _cursor.getInt(_cursorIndexOfPalletsGot);
            final int _tmpPalletsSent;
            _tmpPalletsSent = _cursor.getInt(_cursorIndexOfPalletsSent);
            final int _tmpPalletsRemained;
            _tmpPalletsRemained = _cursor.getInt(_cursorIndexOfPalletsRemained);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final boolean _tmpCompleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_4 != 0;
            final boolean _tmpIsVisibleInfo;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsVisibleInfo);
            _tmpIsVisibleInfo = _tmp_5 != 0;
            final String _tmpTypeFlow;
            if (_cursor.isNull(_cursorIndexOfTypeFlow)) {
              _tmpTypeFlow = null;
            } else {
              _tmpTypeFlow = _cursor.getString(_cursorIndexOfTypeFlow);
            }
            final String _tmpLoginSes;
            if (_cursor.isNull(_cursorIndexOfLoginSes)) {
              _tmpLoginSes = null;
            } else {
              _tmpLoginSes = _cursor.getString(_cursorIndexOfLoginSes);
            }
            final String _tmpRegistryInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfRegistryInvoiceNumber)) {
              _tmpRegistryInvoiceNumber = null;
            } else {
              _tmpRegistryInvoiceNumber = _cursor.getString(_cursorIndexOfRegistryInvoiceNumber);
            }
            _result = new RegistrationEntity(_tmpId,_tmpSap,_tmpDate,_tmpCarNumber,_tmpCarBrand,_tmpDriverName,_tmpDriverNumberPhone,_tmpArriveDate,_tmpArrived,_tmpStartUnloadingDate,_tmpStarted,_tmpEndUnloadingDate,_tmpEnded,_tmpDepartureDate,_tmpDeparted,_tmpPalletsGot,_tmpPalletsSent,_tmpPalletsRemained,_tmpComment,_tmpCompleted,_tmpIsVisibleInfo,_tmpTypeFlow,_tmpLoginSes,_tmpRegistryInvoiceNumber);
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

  // Loads one registration by id together with every supply whose registrationId points to it. The
  // result is null when the id is unknown.
  @Override
  public Object getFullRegistration(final long registrationId,
      final Continuation<? super RegistrationWithSuppliesEntity> $completion) {
    final String _sql = "SELECT * FROM registration WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, registrationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RegistrationWithSuppliesEntity>() {
      @Override
      @NonNull
      public RegistrationWithSuppliesEntity call() throws Exception {
        // Unlike the single-table reads, this call passes true for the copy flag. This cursor is
        // read, rewound and read again below.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSap = CursorUtil.getColumnIndexOrThrow(_cursor, "sap");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCarNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "carNumber");
          final int _cursorIndexOfCarBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "carBrand");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
          final int _cursorIndexOfDriverNumberPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "driverNumberPhone");
          final int _cursorIndexOfArriveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveDate");
          final int _cursorIndexOfArrived = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived");
          final int _cursorIndexOfStartUnloadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startUnloadingDate");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfEndUnloadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endUnloadingDate");
          final int _cursorIndexOfEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "ended");
          final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
          final int _cursorIndexOfDeparted = CursorUtil.getColumnIndexOrThrow(_cursor, "departed");
          final int _cursorIndexOfPalletsGot = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsGot");
          final int _cursorIndexOfPalletsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsSent");
          final int _cursorIndexOfPalletsRemained = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsRemained");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIsVisibleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleInfo");
          final int _cursorIndexOfTypeFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "typeFlow");
          final int _cursorIndexOfLoginSes = CursorUtil.getColumnIndexOrThrow(_cursor, "loginSes");
          final int _cursorIndexOfRegistryInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registryInvoiceNumber");
          // Maps each registration id to the list that will collect its supplies. Each key gets an
          // empty list up front, so a registration with no supplies ends up with an empty list
          // rather than null.
          final LongSparseArray<ArrayList<SupplyEntity>> _collectionSupplies = new LongSparseArray<ArrayList<SupplyEntity>>();
          // First pass: collect the ids of all returned rows. No entities are built yet.
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            // The containsKey test keeps one list per id, even if the same id appeared on two
            // rows.
            if (!_collectionSupplies.containsKey(_tmpKey)) {
              _collectionSupplies.put(_tmpKey, new ArrayList<SupplyEntity>());
            }
          }
          // Rewinds to the position before the first row. The cursor sits past the end after the
          // loop, and the second read needs to start again at row 0.
          _cursor.moveToPosition(-1);
          // Fills each list in the map with SupplyEntity objects using one query per batch of ids,
          // rather than one query per registration.
          __fetchRelationshipsuppliesAsruPrivitroWrsSuppliesDataLocalModelSupplyEntity(_collectionSupplies);
          final RegistrationWithSuppliesEntity _result;
          // moveToFirst reads the single row, if there is one. If the row set was empty, the map
          // is also empty and the helper ran no query.
          if(_cursor.moveToFirst()) {
            final RegistrationEntity _tmpRegistration;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSap;
            _tmpSap = _cursor.getString(_cursorIndexOfSap);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpCarNumber;
            _tmpCarNumber = _cursor.getString(_cursorIndexOfCarNumber);
            final String _tmpCarBrand;
            if (_cursor.isNull(_cursorIndexOfCarBrand)) {
              _tmpCarBrand = null;
            } else {
              _tmpCarBrand = _cursor.getString(_cursorIndexOfCarBrand);
            }
            final String _tmpDriverName;
            _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            final String _tmpDriverNumberPhone;
            if (_cursor.isNull(_cursorIndexOfDriverNumberPhone)) {
              _tmpDriverNumberPhone = null;
            } else {
              _tmpDriverNumberPhone = _cursor.getString(_cursorIndexOfDriverNumberPhone);
            }
            final Long _tmpArriveDate;
            if (_cursor.isNull(_cursorIndexOfArriveDate)) {
              _tmpArriveDate = null;
            } else {
              _tmpArriveDate = _cursor.getLong(_cursorIndexOfArriveDate);
            }
            final boolean _tmpArrived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfArrived);
            _tmpArrived = _tmp != 0;
            final Long _tmpStartUnloadingDate;
            if (_cursor.isNull(_cursorIndexOfStartUnloadingDate)) {
              _tmpStartUnloadingDate = null;
            } else {
              _tmpStartUnloadingDate = _cursor.getLong(_cursorIndexOfStartUnloadingDate);
            }
            final boolean _tmpStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpStarted = _tmp_1 != 0;
            final Long _tmpEndUnloadingDate;
            if (_cursor.isNull(_cursorIndexOfEndUnloadingDate)) {
              _tmpEndUnloadingDate = null;
            } else {
              _tmpEndUnloadingDate = _cursor.getLong(_cursorIndexOfEndUnloadingDate);
            }
            final boolean _tmpEnded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnded);
            _tmpEnded = _tmp_2 != 0;
            final Long _tmpDepartureDate;
            if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
              _tmpDepartureDate = null;
            } else {
              _tmpDepartureDate = _cursor.getLong(_cursorIndexOfDepartureDate);
            }
            final boolean _tmpDeparted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeparted);
            _tmpDeparted = _tmp_3 != 0;
            final int _tmpPalletsGot;
            _tmpPalletsGot = _cursor.getInt(_cursorIndexOfPalletsGot);
            final int _tmpPalletsSent;
            _tmpPalletsSent = _cursor.getInt(_cursorIndexOfPalletsSent);
            final int _tmpPalletsRemained;
            _tmpPalletsRemained = _cursor.getInt(_cursorIndexOfPalletsRemained);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final boolean _tmpCompleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_4 != 0;
            final boolean _tmpIsVisibleInfo;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsVisibleInfo);
            _tmpIsVisibleInfo = _tmp_5 != 0;
            final String _tmpTypeFlow;
            if (_cursor.isNull(_cursorIndexOfTypeFlow)) {
              _tmpTypeFlow = null;
            } else {
              _tmpTypeFlow = _cursor.getString(_cursorIndexOfTypeFlow);
            }
            final String _tmpLoginSes;
            if (_cursor.isNull(_cursorIndexOfLoginSes)) {
              _tmpLoginSes = null;
            } else {
              _tmpLoginSes = _cursor.getString(_cursorIndexOfLoginSes);
            }
            final String _tmpRegistryInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfRegistryInvoiceNumber)) {
              _tmpRegistryInvoiceNumber = null;
            } else {
              _tmpRegistryInvoiceNumber = _cursor.getString(_cursorIndexOfRegistryInvoiceNumber);
            }
            _tmpRegistration = new RegistrationEntity(_tmpId,_tmpSap,_tmpDate,_tmpCarNumber,_tmpCarBrand,_tmpDriverName,_tmpDriverNumberPhone,_tmpArriveDate,_tmpArrived,_tmpStartUnloadingDate,_tmpStarted,_tmpEndUnloadingDate,_tmpEnded,_tmpDepartureDate,_tmpDeparted,_tmpPalletsGot,_tmpPalletsSent,_tmpPalletsRemained,_tmpComment,_tmpCompleted,_tmpIsVisibleInfo,_tmpTypeFlow,_tmpLoginSes,_tmpRegistryInvoiceNumber);
            final ArrayList<SupplyEntity> _tmpSuppliesCollection;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            // The key was inserted in the first pass, so this lookup returns the list, either
            // filled by the helper or empty.
            _tmpSuppliesCollection = _collectionSupplies.get(_tmpKey_1);
            _result = new RegistrationWithSuppliesEntity(_tmpRegistration,_tmpSuppliesCollection);
          } else {
            // No registration with this id exists, so there is no wrapper to return.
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

  // Returns a LiveData that runs the same id lookup as getFullRegistration when it becomes active.
  // It runs the lookup again after any write to registration or supplies, and emits null when no
  // row has the id.
  @Override
  public LiveData<RegistrationWithSuppliesEntity> getFullLiveData(final long registrationId) {
    final String _sql = "SELECT * FROM registration WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, registrationId);
    // Both table names are listed because the value depends on both: a change to a supply row must
    // also refresh the registration's view. false means each rerun happens outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"supplies","registration"}, false, new Callable<RegistrationWithSuppliesEntity>() {
      @Override
      @Nullable
      public RegistrationWithSuppliesEntity call() throws Exception {
        // No cancellation signal is passed, because LiveData reruns are not tied to a caller's
        // coroutine.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSap = CursorUtil.getColumnIndexOrThrow(_cursor, "sap");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCarNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "carNumber");
          final int _cursorIndexOfCarBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "carBrand");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
          final int _cursorIndexOfDriverNumberPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "driverNumberPhone");
          final int _cursorIndexOfArriveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveDate");
          final int _cursorIndexOfArrived = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived");
          final int _cursorIndexOfStartUnloadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startUnloadingDate");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfEndUnloadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endUnloadingDate");
          final int _cursorIndexOfEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "ended");
          final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
          final int _cursorIndexOfDeparted = CursorUtil.getColumnIndexOrThrow(_cursor, "departed");
          final int _cursorIndexOfPalletsGot = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsGot");
          final int _cursorIndexOfPalletsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsSent");
          final int _cursorIndexOfPalletsRemained = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsRemained");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIsVisibleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleInfo");
          final int _cursorIndexOfTypeFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "typeFlow");
          final int _cursorIndexOfLoginSes = CursorUtil.getColumnIndexOrThrow(_cursor, "loginSes");
          final int _cursorIndexOfRegistryInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registryInvoiceNumber");
          // Same two-pass pattern as getFullRegistration. Ids are gathered first so that the
          // supplies can be fetched in one go.
          final LongSparseArray<ArrayList<SupplyEntity>> _collectionSupplies = new LongSparseArray<ArrayList<SupplyEntity>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionSupplies.containsKey(_tmpKey)) {
              _collectionSupplies.put(_tmpKey, new ArrayList<SupplyEntity>());
            }
          }
          // Rewinds so that moveToFirst below reads the registration row again after the id pass.
          _cursor.moveToPosition(-1);
          __fetchRelationshipsuppliesAsruPrivitroWrsSuppliesDataLocalModelSupplyEntity(_collectionSupplies);
          final RegistrationWithSuppliesEntity _result;
          if(_cursor.moveToFirst()) {
            final RegistrationEntity _tmpRegistration;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSap;
            _tmpSap = _cursor.getString(_cursorIndexOfSap);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpCarNumber;
            _tmpCarNumber = _cursor.getString(_cursorIndexOfCarNumber);
            final String _tmpCarBrand;
            if (_cursor.isNull(_cursorIndexOfCarBrand)) {
              _tmpCarBrand = null;
            } else {
              _tmpCarBrand = _cursor.getString(_cursorIndexOfCarBrand);
            }
            final String _tmpDriverName;
            _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            final String _tmpDriverNumberPhone;
            if (_cursor.isNull(_cursorIndexOfDriverNumberPhone)) {
              _tmpDriverNumberPhone = null;
            } else {
              _tmpDriverNumberPhone = _cursor.getString(_cursorIndexOfDriverNumberPhone);
            }
            final Long _tmpArriveDate;
            if (_cursor.isNull(_cursorIndexOfArriveDate)) {
              _tmpArriveDate = null;
            } else {
              _tmpArriveDate = _cursor.getLong(_cursorIndexOfArriveDate);
            }
            final boolean _tmpArrived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfArrived);
            _tmpArrived = _tmp != 0;
            final Long _tmpStartUnloadingDate;
            if (_cursor.isNull(_cursorIndexOfStartUnloadingDate)) {
              _tmpStartUnloadingDate = null;
            } else {
              _tmpStartUnloadingDate = _cursor.getLong(_cursorIndexOfStartUnloadingDate);
            }
            final boolean _tmpStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpStarted = _tmp_1 != 0;
            final Long _tmpEndUnloadingDate;
            if (_cursor.isNull(_cursorIndexOfEndUnloadingDate)) {
              _tmpEndUnloadingDate = null;
            } else {
              _tmpEndUnloadingDate = _cursor.getLong(_cursorIndexOfEndUnloadingDate);
            }
            final boolean _tmpEnded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnded);
            _tmpEnded = _tmp_2 != 0;
            final Long _tmpDepartureDate;
            if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
              _tmpDepartureDate = null;
            } else {
              _tmpDepartureDate = _cursor.getLong(_cursorIndexOfDepartureDate);
            }
            final boolean _tmpDeparted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeparted);
            _tmpDeparted = _tmp_3 != 0;
            final int _tmpPalletsGot;
            _tmpPalletsGot = _cursor.getInt(_cursorIndexOfPalletsGot);
            final int _tmpPalletsSent;
            _tmpPalletsSent = _cursor.getInt(_cursorIndexOfPalletsSent);
            final int _tmpPalletsRemained;
            _tmpPalletsRemained = _cursor.getInt(_cursorIndexOfPalletsRemained);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final boolean _tmpCompleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_4 != 0;
            final boolean _tmpIsVisibleInfo;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsVisibleInfo);
            _tmpIsVisibleInfo = _tmp_5 != 0;
            final String _tmpTypeFlow;
            if (_cursor.isNull(_cursorIndexOfTypeFlow)) {
              _tmpTypeFlow = null;
            } else {
              _tmpTypeFlow = _cursor.getString(_cursorIndexOfTypeFlow);
            }
            final String _tmpLoginSes;
            if (_cursor.isNull(_cursorIndexOfLoginSes)) {
              _tmpLoginSes = null;
            } else {
              _tmpLoginSes = _cursor.getString(_cursorIndexOfLoginSes);
            }
            final String _tmpRegistryInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfRegistryInvoiceNumber)) {
              _tmpRegistryInvoiceNumber = null;
            } else {
              _tmpRegistryInvoiceNumber = _cursor.getString(_cursorIndexOfRegistryInvoiceNumber);
            }
            _tmpRegistration = new RegistrationEntity(_tmpId,_tmpSap,_tmpDate,_tmpCarNumber,_tmpCarBrand,_tmpDriverName,_tmpDriverNumberPhone,_tmpArriveDate,_tmpArrived,_tmpStartUnloadingDate,_tmpStarted,_tmpEndUnloadingDate,_tmpEnded,_tmpDepartureDate,_tmpDeparted,_tmpPalletsGot,_tmpPalletsSent,_tmpPalletsRemained,_tmpComment,_tmpCompleted,_tmpIsVisibleInfo,_tmpTypeFlow,_tmpLoginSes,_tmpRegistryInvoiceNumber);
            final ArrayList<SupplyEntity> _tmpSuppliesCollection;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpSuppliesCollection = _collectionSupplies.get(_tmpKey_1);
            _result = new RegistrationWithSuppliesEntity(_tmpRegistration,_tmpSuppliesCollection);
          } else {
            _result = null;
          }
          // This value is emitted to the LiveData's observers. It is null when the registration
          // has been deleted.
          return _result;
        } finally {
          // Only the cursor is closed here. The query object stays bound with registrationId
          // because every rerun reuses it.
          _cursor.close();
        }
      }

      // The pooled query is returned to the pool only when the Callable is garbage collected.
      // Releasing it after the first run would break later reruns.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a LiveData with every registration whose sap matches, each paired with its supplies,
  // and reruns whenever either table changes. No ORDER BY is given, so the list order is whatever
  // SQLite returns.
  @Override
  public LiveData<List<RegistrationWithSuppliesEntity>> getAllRegistrations(final String sap) {
    final String _sql = "SELECT * FROM registration WHERE sap = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sap);
    // The same two tables are watched as in getFullLiveData, because each item includes rows from
    // supplies.
    return __db.getInvalidationTracker().createLiveData(new String[]{"supplies","registration"}, false, new Callable<List<RegistrationWithSuppliesEntity>>() {
      @Override
      @Nullable
      public List<RegistrationWithSuppliesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSap = CursorUtil.getColumnIndexOrThrow(_cursor, "sap");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCarNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "carNumber");
          final int _cursorIndexOfCarBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "carBrand");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
          final int _cursorIndexOfDriverNumberPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "driverNumberPhone");
          final int _cursorIndexOfArriveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveDate");
          final int _cursorIndexOfArrived = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived");
          final int _cursorIndexOfStartUnloadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startUnloadingDate");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfEndUnloadingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endUnloadingDate");
          final int _cursorIndexOfEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "ended");
          final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
          final int _cursorIndexOfDeparted = CursorUtil.getColumnIndexOrThrow(_cursor, "departed");
          final int _cursorIndexOfPalletsGot = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsGot");
          final int _cursorIndexOfPalletsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsSent");
          final int _cursorIndexOfPalletsRemained = CursorUtil.getColumnIndexOrThrow(_cursor, "palletsRemained");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIsVisibleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleInfo");
          final int _cursorIndexOfTypeFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "typeFlow");
          final int _cursorIndexOfLoginSes = CursorUtil.getColumnIndexOrThrow(_cursor, "loginSes");
          final int _cursorIndexOfRegistryInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registryInvoiceNumber");
          // For example, if rows with ids 3 and 8 come back, the map becomes {3: [], 8: []} before
          // the helper fills it.
          final LongSparseArray<ArrayList<SupplyEntity>> _collectionSupplies = new LongSparseArray<ArrayList<SupplyEntity>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionSupplies.containsKey(_tmpKey)) {
              _collectionSupplies.put(_tmpKey, new ArrayList<SupplyEntity>());
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipsuppliesAsruPrivitroWrsSuppliesDataLocalModelSupplyEntity(_collectionSupplies);
          // The list is sized to the cursor's row count, so it does not need to grow. For example,
          // 4 rows give a capacity of 4.
          final List<RegistrationWithSuppliesEntity> _result = new ArrayList<RegistrationWithSuppliesEntity>(_cursor.getCount());
          // Second pass over the rewound cursor, one RegistrationWithSuppliesEntity per row, added
          // in cursor order.
          while (_cursor.moveToNext()) {
            final RegistrationWithSuppliesEntity _item;
            final RegistrationEntity _tmpRegistration;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSap;
            _tmpSap = _cursor.getString(_cursorIndexOfSap);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpCarNumber;
            _tmpCarNumber = _cursor.getString(_cursorIndexOfCarNumber);
            final String _tmpCarBrand;
            if (_cursor.isNull(_cursorIndexOfCarBrand)) {
              _tmpCarBrand = null;
            } else {
              _tmpCarBrand = _cursor.getString(_cursorIndexOfCarBrand);
            }
            final String _tmpDriverName;
            _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            final String _tmpDriverNumberPhone;
            if (_cursor.isNull(_cursorIndexOfDriverNumberPhone)) {
              _tmpDriverNumberPhone = null;
            } else {
              _tmpDriverNumberPhone = _cursor.getString(_cursorIndexOfDriverNumberPhone);
            }
            final Long _tmpArriveDate;
            if (_cursor.isNull(_cursorIndexOfArriveDate)) {
              _tmpArriveDate = null;
            } else {
              _tmpArriveDate = _cursor.getLong(_cursorIndexOfArriveDate);
            }
            final boolean _tmpArrived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfArrived);
            _tmpArrived = _tmp != 0;
            final Long _tmpStartUnloadingDate;
            if (_cursor.isNull(_cursorIndexOfStartUnloadingDate)) {
              _tmpStartUnloadingDate = null;
            } else {
              _tmpStartUnloadingDate = _cursor.getLong(_cursorIndexOfStartUnloadingDate);
            }
            final boolean _tmpStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpStarted = _tmp_1 != 0;
            final Long _tmpEndUnloadingDate;
            if (_cursor.isNull(_cursorIndexOfEndUnloadingDate)) {
              _tmpEndUnloadingDate = null;
            } else {
              _tmpEndUnloadingDate = _cursor.getLong(_cursorIndexOfEndUnloadingDate);
            }
            final boolean _tmpEnded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnded);
            _tmpEnded = _tmp_2 != 0;
            final Long _tmpDepartureDate;
            if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
              _tmpDepartureDate = null;
            } else {
              _tmpDepartureDate = _cursor.getLong(_cursorIndexOfDepartureDate);
            }
            final boolean _tmpDeparted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeparted);
            _tmpDeparted = _tmp_3 != 0;
            final int _tmpPalletsGot;
            _tmpPalletsGot = _cursor.getInt(_cursorIndexOfPalletsGot);
            final int _tmpPalletsSent;
            _tmpPalletsSent = _cursor.getInt(_cursorIndexOfPalletsSent);
            final int _tmpPalletsRemained;
            _tmpPalletsRemained = _cursor.getInt(_cursorIndexOfPalletsRemained);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final boolean _tmpCompleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_4 != 0;
            final boolean _tmpIsVisibleInfo;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsVisibleInfo);
            _tmpIsVisibleInfo = _tmp_5 != 0;
            final String _tmpTypeFlow;
            if (_cursor.isNull(_cursorIndexOfTypeFlow)) {
              _tmpTypeFlow = null;
            } else {
              _tmpTypeFlow = _cursor.getString(_cursorIndexOfTypeFlow);
            }
            final String _tmpLoginSes;
            if (_cursor.isNull(_cursorIndexOfLoginSes)) {
              _tmpLoginSes = null;
            } else {
              _tmpLoginSes = _cursor.getString(_cursorIndexOfLoginSes);
            }
            final String _tmpRegistryInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfRegistryInvoiceNumber)) {
              _tmpRegistryInvoiceNumber = null;
            } else {
              _tmpRegistryInvoiceNumber = _cursor.getString(_cursorIndexOfRegistryInvoiceNumber);
            }
            _tmpRegistration = new RegistrationEntity(_tmpId,_tmpSap,_tmpDate,_tmpCarNumber,_tmpCarBrand,_tmpDriverName,_tmpDriverNumberPhone,_tmpArriveDate,_tmpArrived,_tmpStartUnloadingDate,_tmpStarted,_tmpEndUnloadingDate,_tmpEnded,_tmpDepartureDate,_tmpDeparted,_tmpPalletsGot,_tmpPalletsSent,_tmpPalletsRemained,_tmpComment,_tmpCompleted,_tmpIsVisibleInfo,_tmpTypeFlow,_tmpLoginSes,_tmpRegistryInvoiceNumber);
            final ArrayList<SupplyEntity> _tmpSuppliesCollection;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            // The key is always present from the first pass. The lookup therefore returns a list,
            // which may be empty.
            _tmpSuppliesCollection = _collectionSupplies.get(_tmpKey_1);
            _item = new RegistrationWithSuppliesEntity(_tmpRegistration,_tmpSuppliesCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is kept open for later reruns. Only this run's cursor is closed.
          _cursor.close();
        }
      }

      // Returns the pooled query when the Callable is collected, as in getFullLiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the registrations with the given sap. The result is passed through $completion as an
  // Integer.
  @Override
  public Object getRegistrationsCount(final String sap, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM registration WHERE sap = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sap);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // COUNT(*) always returns one row, 0 when nothing matches. The else branch only guards
          // against an empty cursor.
          if(_cursor.moveToFirst()) {
            final int _tmp;
            // Read by position 0 because the SELECT has a single unnamed column.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Every column maps directly to a long, int or string, so this DAO declares no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads supply rows whose registrationId is a key in _map, and appends each one to that key's
  // list. The caller's map is filled in place, and nothing is returned.
  private void __fetchRelationshipsuppliesAsruPrivitroWrsSuppliesDataLocalModelSupplyEntity(
      @NonNull final LongSparseArray<ArrayList<SupplyEntity>> _map) {
    // With no keys there is nothing to match, and an empty IN () list is never built.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters. When the map has more keys than the cap, the
    // library splits it into smaller maps and calls back into this method for each one, then
    // merges the loaded lists back. The IN query below therefore never exceeds the limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipsuppliesAsruPrivitroWrsSuppliesDataLocalModelSupplyEntity(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    // Builds the IN list with one placeholder per key. For example, 3 keys give "IN (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `number`,`invoiceNumber`,`date`,`registrationId`,`provider`,`orderNumber`,`registryInvoiceNumber`,`needSes` FROM `supplies` WHERE `registrationId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key and none besides them. For example, 3 keys give an argument count
    // of 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, starting at bind index 1, so each placeholder
    // receives one distinct registration id.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No copy flag and no cancellation signal. The loaded rows are added to the caller's lists as
    // they are read.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name. A result of -1 means it is absent, and the method
      // returns with every list left as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "registrationId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the column order written in the SELECT above. Changing that list
      // means renumbering these constants.
      final int _cursorIndexOfNumber = 0;
      final int _cursorIndexOfInvoiceNumber = 1;
      final int _cursorIndexOfDate = 2;
      final int _cursorIndexOfRegistrationId = 3;
      final int _cursorIndexOfProvider = 4;
      final int _cursorIndexOfOrderNumber = 5;
      final int _cursorIndexOfRegistryInvoiceNumber = 6;
      final int _cursorIndexOfNeedSes = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A supply whose registrationId is not a key gets a null list and is skipped. With the IN
        // filter this only happens if the key's value differs.
        final ArrayList<SupplyEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SupplyEntity _item_1;
          final String _tmpNumber;
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
          final String _tmpInvoiceNumber;
          _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
          final long _tmpDate;
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final long _tmpRegistrationId;
          _tmpRegistrationId = _cursor.getLong(_cursorIndexOfRegistrationId);
          final String _tmpProvider;
          // provider, orderNumber and registryInvoiceNumber may be NULL and stay null. number and
          // invoiceNumber are read as non-null text.
          if (_cursor.isNull(_cursorIndexOfProvider)) {
            _tmpProvider = null;
          } else {
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
          }
          final String _tmpOrderNumber;
          if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
            _tmpOrderNumber = null;
          } else {
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
          }
          final String _tmpRegistryInvoiceNumber;
          if (_cursor.isNull(_cursorIndexOfRegistryInvoiceNumber)) {
            _tmpRegistryInvoiceNumber = null;
          } else {
            _tmpRegistryInvoiceNumber = _cursor.getString(_cursorIndexOfRegistryInvoiceNumber);
          }
          final boolean _tmpNeedSes;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfNeedSes);
          // needSes is stored as an integer flag. Any non-zero value gives true.
          _tmpNeedSes = _tmp != 0;
          // The constructor arguments follow the SELECT column order from number to needSes.
          _item_1 = new SupplyEntity(_tmpNumber,_tmpInvoiceNumber,_tmpDate,_tmpRegistrationId,_tmpProvider,_tmpOrderNumber,_tmpRegistryInvoiceNumber,_tmpNeedSes);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when building a SupplyEntity throws, so the loop cannot leave it
      // open.
      _cursor.close();
    }
  }
}

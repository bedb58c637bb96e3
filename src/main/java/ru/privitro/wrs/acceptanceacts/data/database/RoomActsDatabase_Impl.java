/*
 * Builds and checks the SQLite schema behind the acts database through Room. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, opens and validates four tables for acts,
 * their sections, tasks and photos, then passes it to the configured open helper factory. The
 * invalidation tracker watches the same four tables, so observers of DAO queries learn about
 * writes. clearAllTables empties the tables in one transaction and then compacts the file. actsDao
 * lazily builds one DAO per database instance and shares it across threads. No auto-migrations or
 * migration specs are declared here.
 */
package ru.privitro.wrs.acceptanceacts.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomActsDatabase_Impl extends RoomActsDatabase {
  // Cached DAO; volatile so the unsynchronized read in actsDao sees a fully published instance
  // written by another thread.
  private volatile RoomActsDao _roomActsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries schema version 6, which RoomOpenHelper compares with the file's version
    // to choose between creating, migrating or rebuilding. The two strings passed after the
    // delegate are checked against the value stored in room_master_table when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each table's DDL must stay in step with the TableInfo built in onValidateSchema below. A
        // column, type, nullability or primary-key position that differs fails validation on a
        // later open. ongoing_acts is keyed by uid alone, and nothing makes id unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ongoing_acts` (`id` INTEGER NOT NULL, `uid` TEXT NOT NULL, `name` TEXT, `isCorrect` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, `isSending` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `act_sections` (`actUid` TEXT NOT NULL, `sectionTaskId` TEXT NOT NULL, `sectionTaskName` TEXT NOT NULL, `isCorrect` INTEGER NOT NULL, PRIMARY KEY(`actUid`, `sectionTaskId`))");
        // The four-column composite key lets the same taskId appear once per taskNumberId within a
        // section of an act. inspectionDate, fact and comment are the only nullable columns in
        // this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `act_tasks` (`actUid` TEXT NOT NULL, `sectionId` TEXT NOT NULL, `taskId` TEXT NOT NULL, `taskNumberId` INTEGER NOT NULL, `taskName` TEXT NOT NULL, `numberTaskId` TEXT NOT NULL, `taskType` INTEGER NOT NULL, `standard` INTEGER NOT NULL, `needPhoto` INTEGER NOT NULL, `photoCount` INTEGER NOT NULL, `inspectionDate` INTEGER, `fact` INTEGER, `comment` TEXT, `photosUploaded` INTEGER NOT NULL, `dpAccept` INTEGER NOT NULL, PRIMARY KEY(`actUid`, `sectionId`, `taskId`, `taskNumberId`))");
        // A photo row is unique per act, section, task number and file path, so inserting the same
        // path twice for one task conflicts on the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `act_photos` (`actUid` TEXT NOT NULL, `sectionId` TEXT NOT NULL, `taskNumberId` INTEGER NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`actUid`, `sectionId`, `taskNumberId`, `filePath`))");
        // room_master_table holds the schema hash string. INSERT OR REPLACE with a fixed id keeps
        // a single row, which later opens read back to detect a schema that changed without a
        // version change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5add643e5027a5d6aaf0dd0d66db8e8')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Dropping does not recreate the tables; during a destructive migration RoomOpenHelper
        // calls createAllTables afterward. Registered callbacks are told through
        // onDestructiveMigration once the tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `ongoing_acts`");
        db.execSQL("DROP TABLE IF EXISTS `act_sections`");
        db.execSQL("DROP TABLE IF EXISTS `act_tasks`");
        db.execSQL("DROP TABLE IF EXISTS `act_photos`");
        // The callback list is read into a local before the null check, so the loop works on one
        // reference; when it is null, no callbacks are notified.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the database file was freshly created, after the tables exist.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Storing the connection first lets callbacks run queries through this database.
        // internalInitInvalidationTracker then prepares change tracking on the same connection, so
        // later writes to the four tables reach observers.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Triggers that keep FTS tables in sync are dropped before migrations run, so they cannot
        // interfere with table changes; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing extra is needed after migrating, because onValidateSchema still runs afterward to
      // confirm the result.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the live schema with the expected layout, table by table, and returns the first
      // mismatch with both descriptions. RoomOpenHelper throws on an invalid result, so a
      // migration that leaves any table different stops the open. Example: if a migration made
      // act_tasks.comment NOT NULL, that Column's notNull flag would differ, and this returns
      // false naming act_tasks.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsOngoingActs = new HashMap<String, TableInfo.Column>(6);
        // The arguments are name, declared type, NOT NULL flag, primary-key position, default
        // value and origin. Position 0 means the column is not in the key, and 1 and up give key
        // order, so uid at position 1 is the only key column.
        _columnsOngoingActs.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingActs.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingActs.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingActs.put("isCorrect", new TableInfo.Column("isCorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingActs.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingActs.put("isSending", new TableInfo.Column("isSending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign-key and index sets are empty, so the live table must have none either, since
        // TableInfo.equals compares them as well.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOngoingActs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOngoingActs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOngoingActs = new TableInfo("ongoing_acts", _columnsOngoingActs, _foreignKeysOngoingActs, _indicesOngoingActs);
        final TableInfo _existingOngoingActs = TableInfo.read(db, "ongoing_acts");
        if (!_infoOngoingActs.equals(_existingOngoingActs)) {
          return new RoomOpenHelper.ValidationResult(false, "ongoing_acts(ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalAct).\n"
                  + " Expected:\n" + _infoOngoingActs + "\n"
                  + " Found:\n" + _existingOngoingActs);
        }
        final HashMap<String, TableInfo.Column> _columnsActSections = new HashMap<String, TableInfo.Column>(4);
        // Key positions 1 and 2 follow the PRIMARY KEY(actUid, sectionTaskId) order in
        // createAllTables; changing the order there but not here fails validation.
        _columnsActSections.put("actUid", new TableInfo.Column("actUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSections.put("sectionTaskId", new TableInfo.Column("sectionTaskId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSections.put("sectionTaskName", new TableInfo.Column("sectionTaskName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSections.put("isCorrect", new TableInfo.Column("isCorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActSections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActSections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActSections = new TableInfo("act_sections", _columnsActSections, _foreignKeysActSections, _indicesActSections);
        final TableInfo _existingActSections = TableInfo.read(db, "act_sections");
        if (!_infoActSections.equals(_existingActSections)) {
          return new RoomOpenHelper.ValidationResult(false, "act_sections(ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActSection).\n"
                  + " Expected:\n" + _infoActSections + "\n"
                  + " Found:\n" + _existingActSections);
        }
        final HashMap<String, TableInfo.Column> _columnsActTasks = new HashMap<String, TableInfo.Column>(15);
        _columnsActTasks.put("actUid", new TableInfo.Column("actUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActTasks.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActTasks.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // taskNumberId is the fourth key column, matching PRIMARY KEY(actUid, sectionId, taskId,
        // taskNumberId) in createAllTables.
        _columnsActTasks.put("taskNumberId", new TableInfo.Column("taskNumberId", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActTasks.put("taskName", new TableInfo.Column("taskName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActTasks.put("numberTaskId", new TableInfo.Column("numberTaskId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActTasks.put("taskType", new TableInfo.Column("taskType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActTasks.put("standard", new TableInfo.Column("standard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActTasks.put("needPhoto", new TableInfo.Column("needPhoto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActTasks.put("photoCount", new TableInfo.Column("photoCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActTasks.put("inspectionDate", new TableInfo.Column("inspectionDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActTasks.put("fact", new TableInfo.Column("fact", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActTasks.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActTasks.put("photosUploaded", new TableInfo.Column("photosUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActTasks.put("dpAccept", new TableInfo.Column("dpAccept", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActTasks = new TableInfo("act_tasks", _columnsActTasks, _foreignKeysActTasks, _indicesActTasks);
        final TableInfo _existingActTasks = TableInfo.read(db, "act_tasks");
        if (!_infoActTasks.equals(_existingActTasks)) {
          return new RoomOpenHelper.ValidationResult(false, "act_tasks(ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActTask).\n"
                  + " Expected:\n" + _infoActTasks + "\n"
                  + " Found:\n" + _existingActTasks);
        }
        final HashMap<String, TableInfo.Column> _columnsActPhotos = new HashMap<String, TableInfo.Column>(4);
        // Every act_photos column belongs to the key, numbered 1 to 4 in declaration order.
        _columnsActPhotos.put("actUid", new TableInfo.Column("actUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActPhotos.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActPhotos.put("taskNumberId", new TableInfo.Column("taskNumberId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActPhotos.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActPhotos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActPhotos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActPhotos = new TableInfo("act_photos", _columnsActPhotos, _foreignKeysActPhotos, _indicesActPhotos);
        final TableInfo _existingActPhotos = TableInfo.read(db, "act_photos");
        if (!_infoActPhotos.equals(_existingActPhotos)) {
          return new RoomOpenHelper.ValidationResult(false, "act_photos(ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalPhoto).\n"
                  + " Expected:\n" + _infoActPhotos + "\n"
                  + " Found:\n" + _existingActPhotos);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a5add643e5027a5d6aaf0dd0d66db8e8", "3516dcfd4c2df62c53568fe5941975dc");
    // The database name comes from the configuration, and the configuration's factory chooses the
    // SQLite implementation. The returned helper opens the file on first access, using the
    // callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and the tracker watches only
    // the four listed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ongoing_acts","act_sections","act_tasks","act_photos");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit or roll back together. If any statement throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ongoing_acts`");
      _db.execSQL("DELETE FROM `act_sections`");
      _db.execSQL("DELETE FROM `act_tasks`");
      _db.execSQL("DELETE FROM `act_photos`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main file.
      // VACUUM runs only when no outer transaction is still open, because SQLite rejects VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO interface to the converter classes its implementation needs, so Room can match
    // them against the converters supplied on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomActsDao.class, RoomActsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are returned, so the supplied spec map is not consulted.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public RoomActsDao actsDao() {
    // The fast path skips the lock once the DAO exists. The second null check under the lock keeps
    // two threads that both saw null from building two DAOs.
    if (_roomActsDao != null) {
      return _roomActsDao;
    } else {
      synchronized(this) {
        if(_roomActsDao == null) {
          _roomActsDao = new RoomActsDao_Impl(this);
        }
        return _roomActsDao;
      }
    }
  }
}

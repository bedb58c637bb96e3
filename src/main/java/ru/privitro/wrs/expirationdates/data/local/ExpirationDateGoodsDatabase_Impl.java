/*
 * Room database implementation backing two tables: expiration_date_good rows, and expiration_date
 * rows that point at them through good_id with cascading delete. createOpenHelper wraps a
 * RoomOpenHelper delegate for schema version 1, which creates, drops and validates the tables.
 * onOpen switches on foreign keys and starts the invalidation tracker, and clearAllTables empties
 * both tables in one transaction. The DAO is created lazily, at most once per database instance,
 * and shared by all callers.
 */
package ru.privitro.wrs.expirationdates.data.local;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.privitro.wrs.expirationdates.data.local.dao.ExpirationDateGoodsDao;
import ru.privitro.wrs.expirationdates.data.local.dao.ExpirationDateGoodsDao_Impl;

@SuppressWarnings("unchecked")
public final class ExpirationDateGoodsDatabase_Impl extends ExpirationDateGoodsDatabase {
  /**
   * Volatile so a DAO published by one thread under the lock is seen fully built by threads
   * reading it without the lock.
   */
  private volatile ExpirationDateGoodsDao _expirationDateGoodsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's 1 is the schema version; Room compares it with the file's stored version to
    // decide between create, migrate or destructive drop.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Nullable columns such as order_date, count_write_off and isSold must stay nullable here
        // and in the validation map below, or onValidateSchema fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `expiration_date_good` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL, `manual_task_id` INTEGER NOT NULL, `order_number` INTEGER NOT NULL, `order_date` INTEGER, `local_code` TEXT NOT NULL, `name` TEXT NOT NULL, `count_write_off` INTEGER, `isSold` INTEGER)");
        // Deleting a good cascades to its dates, but only on connections where foreign keys are
        // enabled, which onOpen does.
        db.execSQL("CREATE TABLE IF NOT EXISTS `expiration_date` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `good_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, FOREIGN KEY(`good_id`) REFERENCES `expiration_date_good`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Room keeps the schema identity hash in this table under the fixed row id 42; INSERT OR
        // REPLACE overwrites any earlier value.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9974794c3db56d3421d840e4f473ea54')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Both tables are dropped before the callbacks hear of the destructive migration, so
        // callbacks see an empty schema.
        db.execSQL("DROP TABLE IF EXISTS `expiration_date_good`");
        db.execSQL("DROP TABLE IF EXISTS `expiration_date`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only after createAllTables on a brand-new file, letting registered callbacks seed
        // or inspect the database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored first because the invalidation tracker and the callbacks below
        // rely on mDatabase being set.
        mDatabase = db;
        // SQLite enforces foreign keys per connection and off by default; without this the ON
        // DELETE CASCADE on expiration_date would not fire.
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears any full-text-search sync triggers before migrating; this schema has no FTS
        // tables, so there is normally nothing to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what the file actually
        // holds. Column arguments are name, type, notNull, primary key position (1 for id, 0
        // otherwise) and default value. The first table that differs returns failure with an
        // expected-versus-found text, and Room then refuses to open the database.
        final HashMap<String, TableInfo.Column> _columnsExpirationDateGood = new HashMap<String, TableInfo.Column>(9);
        _columnsExpirationDateGood.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpirationDateGood.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpirationDateGood.put("manual_task_id", new TableInfo.Column("manual_task_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpirationDateGood.put("order_number", new TableInfo.Column("order_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpirationDateGood.put("order_date", new TableInfo.Column("order_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpirationDateGood.put("local_code", new TableInfo.Column("local_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpirationDateGood.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpirationDateGood.put("count_write_off", new TableInfo.Column("count_write_off", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpirationDateGood.put("isSold", new TableInfo.Column("isSold", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpirationDateGood = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpirationDateGood = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpirationDateGood = new TableInfo("expiration_date_good", _columnsExpirationDateGood, _foreignKeysExpirationDateGood, _indicesExpirationDateGood);
        // Reads the live table description from the open database, so the check reflects the file
        // on disk rather than the entity classes.
        final TableInfo _existingExpirationDateGood = TableInfo.read(db, "expiration_date_good");
        if (!_infoExpirationDateGood.equals(_existingExpirationDateGood)) {
          return new RoomOpenHelper.ValidationResult(false, "expiration_date_good(ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateGoodEntity).\n"
                  + " Expected:\n" + _infoExpirationDateGood + "\n"
                  + " Found:\n" + _existingExpirationDateGood);
        }
        // Same check for the child table; a missing or changed foreign key fails it just like a
        // changed column.
        final HashMap<String, TableInfo.Column> _columnsExpirationDate = new HashMap<String, TableInfo.Column>(3);
        _columnsExpirationDate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpirationDate.put("good_id", new TableInfo.Column("good_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpirationDate.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpirationDate = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are referenced table, on-delete action CASCADE, on-update action NO ACTION,
        // local columns good_id and referenced columns id, mirroring the CREATE statement above.
        _foreignKeysExpirationDate.add(new TableInfo.ForeignKey("expiration_date_good", "CASCADE", "NO ACTION", Arrays.asList("good_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesExpirationDate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpirationDate = new TableInfo("expiration_date", _columnsExpirationDate, _foreignKeysExpirationDate, _indicesExpirationDate);
        final TableInfo _existingExpirationDate = TableInfo.read(db, "expiration_date");
        if (!_infoExpirationDate.equals(_existingExpirationDate)) {
          return new RoomOpenHelper.ValidationResult(false, "expiration_date(ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateEntity).\n"
                  + " Expected:\n" + _infoExpirationDate + "\n"
                  + " Found:\n" + _existingExpirationDate);
        }
        // Both tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9974794c3db56d3421d840e4f473ea54", "59862f1a7ee16d7916ace691aa6127cd");
    // The helper is only configured here; the database file is opened lazily on the first readable
    // or writable access.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so observers are notified only for changes to the two
    // named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "expiration_date_good","expiration_date");
  }

  @Override
  public void clearAllTables() {
    // clearAllTables does blocking I/O, so a call from the main thread fails before anything is
    // deleted.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit time, so the two deletes can run in this order without
      // tripping on rows that briefly still reference deleted goods.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `expiration_date_good`");
      _db.execSQL("DELETE FROM `expiration_date`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even if a delete threw; without setTransactionSuccessful having run,
      // the deletes roll back.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file before it is
      // compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so compaction is skipped when the caller had one
      // open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converter classes it declares as required, so Room can check that
    // each one has been supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ExpirationDateGoodsDao.class, ExpirationDateGoodsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs exist, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are defined; any version change must come from manual migrations or a
    // destructive fallback.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ExpirationDateGoodsDao getExpirationDateGoodsDao() {
    // Double-checked locking: the fast path reads the volatile field without locking, and the
    // synchronized re-check ensures only one DAO is ever built even when threads race.
    if (_expirationDateGoodsDao != null) {
      return _expirationDateGoodsDao;
    } else {
      synchronized(this) {
        if(_expirationDateGoodsDao == null) {
          _expirationDateGoodsDao = new ExpirationDateGoodsDao_Impl(this);
        }
        return _expirationDateGoodsDao;
      }
    }
  }
}

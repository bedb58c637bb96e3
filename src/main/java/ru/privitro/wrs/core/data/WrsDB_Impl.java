/*
 * Room database class behind WrsDB. It creates, drops, validates and empties an SQLite schema of
 * 25 tables, and hands out DAO implementations that are built on first use and then reused.
 * createOpenHelper hands a RoomOpenHelper delegate to the helper factory from the configuration,
 * and Room calls that delegate when the file is first created, opened or migrated. The same table
 * names appear in five places: createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables. The CREATE TABLE text must match the TableInfo
 * expectations column for column, or Room rejects the database on open. All DAO getters lock on
 * this and cache their instance in a volatile field, so every caller shares one DAO per type for
 * the life of the object.
 */
package ru.privitro.wrs.core.data;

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

import ru.privitro.wrs.core.data.dao.BannersDao;
import ru.privitro.wrs.core.data.dao.BannersDao_Impl;
import ru.privitro.wrs.core.data.dao.CacheDao;
import ru.privitro.wrs.core.data.dao.CacheDao_Impl;
import ru.privitro.wrs.core.data.dao.CategoryDao;
import ru.privitro.wrs.core.data.dao.CategoryDao_Impl;
import ru.privitro.wrs.core.data.dao.CategoryDictionaryDao;
import ru.privitro.wrs.core.data.dao.CategoryDictionaryDao_Impl;
import ru.privitro.wrs.core.data.dao.ChecklistsDao;
import ru.privitro.wrs.core.data.dao.ChecklistsDao_Impl;
import ru.privitro.wrs.core.data.dao.FilterTaskDao;
import ru.privitro.wrs.core.data.dao.FilterTaskDao_Impl;
import ru.privitro.wrs.core.data.dao.HistoryQuestionLiteDao;
import ru.privitro.wrs.core.data.dao.HistoryQuestionLiteDao_Impl;
import ru.privitro.wrs.core.data.dao.LanguagesDao;
import ru.privitro.wrs.core.data.dao.LanguagesDao_Impl;
import ru.privitro.wrs.core.data.dao.MrmPhotoDao;
import ru.privitro.wrs.core.data.dao.MrmPhotoDao_Impl;
import ru.privitro.wrs.core.data.dao.NotificationsReceivedDao;
import ru.privitro.wrs.core.data.dao.NotificationsReceivedDao_Impl;
import ru.privitro.wrs.core.data.dao.PhotoDao;
import ru.privitro.wrs.core.data.dao.PhotoDao_Impl;
import ru.privitro.wrs.core.data.dao.PhotoHintDao;
import ru.privitro.wrs.core.data.dao.PhotoHintDao_Impl;
import ru.privitro.wrs.core.data.dao.QuestionDao;
import ru.privitro.wrs.core.data.dao.QuestionDao_Impl;
import ru.privitro.wrs.core.data.dao.QuestionDictionaryDao;
import ru.privitro.wrs.core.data.dao.QuestionDictionaryDao_Impl;
import ru.privitro.wrs.core.data.dao.RightDao;
import ru.privitro.wrs.core.data.dao.RightDao_Impl;
import ru.privitro.wrs.core.data.dao.SettingsTasksDao;
import ru.privitro.wrs.core.data.dao.SettingsTasksDao_Impl;
import ru.privitro.wrs.core.data.dao.ShopDao;
import ru.privitro.wrs.core.data.dao.ShopDao_Impl;
import ru.privitro.wrs.core.data.dao.SystemPropertyDao;
import ru.privitro.wrs.core.data.dao.SystemPropertyDao_Impl;
import ru.privitro.wrs.core.data.dao.TemplateDao;
import ru.privitro.wrs.core.data.dao.TemplateDao_Impl;
import ru.privitro.wrs.core.data.dao.VideoMonitoringEventsDao;
import ru.privitro.wrs.core.data.dao.VideoMonitoringEventsDao_Impl;
import ru.privitro.wrs.core.data.dao.WeeklyPhotoDao;
import ru.privitro.wrs.core.data.dao.WeeklyPhotoDao_Impl;

/**
 * Implements the abstract WrsDB with schema callbacks, the table list for change tracking, bulk
 * clearing, converter and auto-migration metadata, and one accessor per DAO. The only state the
 * class holds itself is the cached DAO instances. The open connection is kept in the inherited
 * mDatabase, which onOpen sets.
 */
@SuppressWarnings("unchecked")
public final class WrsDB_Impl extends WrsDB {
    /**
     * Each DAO field starts null and its getter fills it at most once, under the lock on this.
     * volatile makes sure a thread reading on the unlocked fast path sees the fully built object
     * the locking thread stored, and not a half-constructed one.
     */
    private volatile CacheDao _cacheDao;

    private volatile CategoryDao _categoryDao;

    private volatile ChecklistsDao _checklistsDao;

    /**
     * The History DAO types and their _Impl classes have no import line, so Java resolves them
     * from this class's own package, ru.privitro.wrs.core.data.
     */
    private volatile HistoryCategoryDao _historyCategoryDao;

    /**
     * Read and written only by getHistoryChecklistDao, whose name is singular while this field and
     * its type are plural.
     */
    private volatile HistoryChecklistsDao _historyChecklistsDao;

    private volatile HistoryQuestionDao _historyQuestionDao;

    private volatile LanguagesDao _languagesDao;

    private volatile PhotoDao _photoDao;

    /**
     * getPhotoHelpDao fills and returns this field, so the getter name does not match the field or
     * type name.
     */
    private volatile PhotoHintDao _photoHintDao;

    private volatile QuestionDao _questionDao;

    private volatile RightDao _rightDao;

    private volatile ShopDao _shopDao;

    private volatile SystemPropertyDao _systemPropertyDao;

    private volatile TemplateDao _templateDao;

    private volatile HistoryQuestionLiteDao _historyQuestionLiteDao;

    private volatile NotificationsReceivedDao _notificationsReceivedDao;

    private volatile FilterTaskDao _filterTaskDao;

    private volatile SettingsTasksDao _settingsTasksDao;

    private volatile VideoMonitoringEventsDao _videoMonitoringEventsDao;

    private volatile BannersDao _bannersDao;

    private volatile CategoryDictionaryDao _categoryDictionaryDao;

    private volatile QuestionDictionaryDao _questionDictionaryDao;

    private volatile WeeklyPhotoDao _weeklyPhotoDao;

    private volatile MrmPhotoDao _mrmPhotoDao;

    /**
     * Builds the SupportSQLiteOpenHelper that Room uses for every connection to this database. The
     * callback wraps the delegate below together with two hash literals. On open, Room compares
     * the hash stored in room_master_table with the first literal to detect a schema that changed
     * without a version change.
     */
    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The delegate is built with schema version 19. When the file reports a lower version,
        // Room looks for migrations in the configuration. If none bridge the gap and destructive
        // fallback is allowed, it calls dropAllTables and then createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(19) {
            // Runs only when the file has no schema yet, or after a destructive drop. IF NOT
            // EXISTS makes a repeat run harmless, but it also means an existing table with
            // different columns is left unchanged here; onValidateSchema catches that later.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Keyed by the text propertyKey. The other three columns accept null, which
                // matches the notNull=false flags that onValidateSchema checks for this table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `systemProperties` (`propertyKey` TEXT NOT NULL, `value` TEXT, `type` TEXT, `russianName` TEXT, PRIMARY KEY(`propertyKey`))");
                // One row per name, and value is NOT NULL, so every right must be stored with a
                // concrete integer.
                db.execSQL("CREATE TABLE IF NOT EXISTS `rights` (`name` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                // Primary key id. active and allowedBackdatingPlanning are NOT NULL, while
                // supervisorCommentNecessity accepts null, so only that flag can be left without a
                // value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `template` (`id` INTEGER NOT NULL, `name` TEXT, `intervalStart` TEXT, `intervalEnd` TEXT, `gradeProcessor` TEXT, `supervisorCommentNecessity` INTEGER, `active` INTEGER NOT NULL, `allowedBackdatingPlanning` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Every shop column is NOT NULL, including latitude and longitude as REAL, so an
                // insert that lacks coordinates fails instead of storing null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shop` (`id` INTEGER NOT NULL, `sap` TEXT NOT NULL, `locality` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `active` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `directorId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Composite key in the order questionId, checklistId, time. Two photos for the
                // same question and checklist are told apart only by time, so equal time values
                // collide. The CASCADE clauses mean that deleting or renumbering a checklist row
                // deletes or rewrites its photos, but only while onOpen has foreign keys enabled.
                db.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`checklistId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `delivered` INTEGER NOT NULL, `externalUid` TEXT, PRIMARY KEY(`questionId`, `checklistId`, `time`), FOREIGN KEY(`checklistId`) REFERENCES `checklist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // The foreign key columns (questionId, categoryId, checklistId) point at
                // question's whole primary key (id, categoryId, checklistId). SQLite accepts a
                // composite parent key only when it is a primary key or unique index of the parent
                // table. url is part of the key, so one question can carry several hints.
                db.execSQL("CREATE TABLE IF NOT EXISTS `photoHints` (`checklistId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `url` TEXT NOT NULL, `localUrl` TEXT, PRIMARY KEY(`checklistId`, `categoryId`, `questionId`, `url`), FOREIGN KEY(`questionId`, `categoryId`, `checklistId`) REFERENCES `question`(`id`, `categoryId`, `checklistId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so inserting a null id
                // makes SQLite assign the next rowid. AUTOINCREMENT also keeps ids of deleted rows
                // from being reused. Validation therefore expects notNull=false on this key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`externalUrl` TEXT NOT NULL, `filename` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // Parent of category and photo through ON UPDATE and ON DELETE CASCADE. Deleting
                // one checklist row removes its categories, then their questions, then those
                // questions' photo hints, and also its photos. Any column added to these 38 needs
                // a matching TableInfo.Column in onValidateSchema, or the open fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `checklist` (`id` INTEGER NOT NULL, `templateId` INTEGER, `shopId` INTEGER, `displayStatusName` TEXT, `templateName` TEXT, `shopName` TEXT, `resolveDay` INTEGER NOT NULL, `resolveMon` INTEGER NOT NULL, `resolveYear` INTEGER NOT NULL, `resolveDate` INTEGER NOT NULL, `resolverId` INTEGER, `resolverFio` TEXT, `grade` REAL, `startLatitude` REAL, `startLongitude` REAL, `endLatitude` REAL, `endLongitude` REAL, `finishDate` INTEGER, `lastModifiedAt` INTEGER, `syncStatus` INTEGER NOT NULL, `searchString` TEXT, `errorCode` TEXT, `errorMessage` TEXT, `needRefresh` INTEGER NOT NULL, `comment` TEXT, `shopLatitude` REAL, `shopLongitude` REAL, `startDate` TEXT, `statusName` TEXT, `mappedStatus` TEXT, `geoCheckStart` TEXT, `geoCheckFinish` TEXT, `isLoadPhotoInFixedProhibited` INTEGER NOT NULL, `isLoadPhotoInCheckProhibited` INTEGER NOT NULL, `approvedByDir` INTEGER, `createdBy` INTEGER, `isOffline` INTEGER NOT NULL, `isMainDataSent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The key (id, checklistId) lets the same category id repeat across checklists.
                // dictionaryId, name and orderInTemplate are NOT NULL, so a category row must
                // carry all three.
                db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `checklistId` INTEGER NOT NULL, `dictionaryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `orderInTemplate` INTEGER NOT NULL, PRIMARY KEY(`id`, `checklistId`), FOREIGN KEY(`checklistId`) REFERENCES `checklist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Key (id, categoryId, checklistId). The foreign key (categoryId, checklistId)
                // targets category's full key, so a question can only be inserted once its
                // category exists under the same checklist id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `question` (`id` INTEGER NOT NULL, `checklistId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT, `controlType` TEXT, `required` INTEGER, `blockChecklist` INTEGER, `blockCategory` INTEGER, `acceptedByDirector` INTEGER, `change` INTEGER, `daysForAction` INTEGER, `daysForActionEditable` INTEGER, `answer` REAL, `commentsSupervisor` TEXT, `commentsDirector` TEXT, `orderInCategory` INTEGER, `hint` TEXT, `weight` REAL, `numberOfIncidents` INTEGER, `hasPhotos` INTEGER, `attachmentRequired` INTEGER, PRIMARY KEY(`id`, `categoryId`, `checklistId`), FOREIGN KEY(`categoryId`, `checklistId`) REFERENCES `category`(`id`, `checklistId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Has no foreign key into checklist, so these rows live independently of the
                // working checklist table. Unlike checklist, finishDate, grade and shopId are NOT
                // NULL here.
                db.execSQL("CREATE TABLE IF NOT EXISTS `lastChecklist` (`id` INTEGER NOT NULL, `statusName` TEXT, `displayStatusName` TEXT, `mappedStatus` TEXT, `templateName` TEXT, `templateId` INTEGER, `shopName` TEXT, `finishDate` INTEGER NOT NULL, `resolveDay` INTEGER NOT NULL, `resolveMon` INTEGER NOT NULL, `resolveYear` INTEGER NOT NULL, `resolveDate` INTEGER NOT NULL, `resolverFio` TEXT, `grade` REAL NOT NULL, `lastModifiedAt` INTEGER, `shopId` INTEGER NOT NULL, `comment` TEXT, `approvedByDir` INTEGER, PRIMARY KEY(`id`))");
                // Deleting a lastChecklist row cascades to its categories. With ON UPDATE NO
                // ACTION, changing the id of a lastChecklist row that still has categories
                // violates the constraint instead of rewriting checklistId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `lastCategory` (`id` INTEGER NOT NULL, `checklistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `orderInTemplate` INTEGER NOT NULL, PRIMARY KEY(`id`, `checklistId`), FOREIGN KEY(`checklistId`) REFERENCES `lastChecklist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The key is only (id, checklistId) and categoryId sits outside it, so within one
                // checklist a question id can belong to just one category. Like lastCategory, the
                // foreign key cascades deletes only, not updates.
                db.execSQL("CREATE TABLE IF NOT EXISTS `lastQuestion` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `checklistId` INTEGER NOT NULL, `name` TEXT, `controlType` TEXT, `required` INTEGER, `blockChecklist` INTEGER, `blockCategory` INTEGER, `acceptedByDirector` INTEGER, `change` INTEGER, `daysForAction` INTEGER, `answer` REAL, `commentsSupervisor` TEXT, `commentsDirector` TEXT, `orderInCategory` INTEGER, `hint` TEXT, `weight` REAL, `numberOfIncidents` INTEGER, `hasPhotos` INTEGER, PRIMARY KEY(`id`, `checklistId`), FOREIGN KEY(`categoryId`, `checklistId`) REFERENCES `lastCategory`(`id`, `checklistId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Keyed by the text code, and title is required, so each language code maps to
                // exactly one stored title.
                db.execSQL("CREATE TABLE IF NOT EXISTS `languages` (`code` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`code`))");
                // Uses the same (id, checklistId) key as lastQuestion but has no foreign key, so
                // rows here may refer to checklists that none of the last* tables hold.
                db.execSQL("CREATE TABLE IF NOT EXISTS `lastQuestionsLite` (`id` INTEGER NOT NULL, `checklistId` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `shopId` INTEGER NOT NULL, `acceptedByDirector` INTEGER, `change` INTEGER, `answer` REAL, PRIMARY KEY(`id`, `checklistId`))");
                // The surrogate AUTOINCREMENT id carries the uniqueness, and messageId has no
                // unique constraint, so the same messageId can be stored more than once with
                // different receivedAt text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notificationsReceived` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER NOT NULL, `receivedAt` TEXT NOT NULL)");
                // Apart from the auto id, every column accepts null except myResponsibility. The
                // date bounds are INTEGER columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `filter_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isAuthor` INTEGER, `taskStatus` TEXT, `name` TEXT, `author` TEXT, `executor` TEXT, `observer` TEXT, `executorLevels` TEXT, `createDateFrom` INTEGER, `createDateTo` INTEGER, `deadlineDateFrom` INTEGER, `deadlineDateTo` INTEGER, `grouped` INTEGER, `urgent` INTEGER, `overdue` INTEGER, `sort` INTEGER, `typeTask` TEXT, `finishTask` INTEGER, `notFinishTask` INTEGER, `myResponsibility` INTEGER NOT NULL)");
                // An auto id plus two nullable text columns. Nothing in the schema limits this
                // table to a single row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `setting_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `modified` TEXT, `modifiedMonitoringEvents` TEXT)");
                // Keyed by typeId with a required typeName.
                db.execSQL("CREATE TABLE IF NOT EXISTS `videoMonitoringEvents` (`typeId` INTEGER NOT NULL, `typeName` TEXT NOT NULL, PRIMARY KEY(`typeId`))");
                // typeId is a plain NOT NULL column with no foreign key to videoMonitoringEvents.
                // Deleting an event type leaves its answers in place, and an answer may name a
                // typeId that is not stored.
                db.execSQL("CREATE TABLE IF NOT EXISTS `videoMonitoringEventsAnswers` (`answerId` INTEGER NOT NULL, `answerName` TEXT NOT NULL, `active` INTEGER NOT NULL, `modifiedAt` TEXT NOT NULL, `typeId` INTEGER NOT NULL, PRIMARY KEY(`answerId`))");
                // id is supplied by the caller rather than AUTOINCREMENT. attachmentQty and name
                // are required, while mediaLink, link, text and switchTime accept null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `banners` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `mediaLink` TEXT, `link` TEXT, `text` TEXT, `switchTime` INTEGER, `attachmentQty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // SQLite assigns localId. templateId and serverCategoryId have no unique
                // constraint, so the schema allows the same server category to be stored twice for
                // one template.
                db.execSQL("CREATE TABLE IF NOT EXISTS `category_dictionary` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `templateId` INTEGER NOT NULL, `serverCategoryId` INTEGER NOT NULL, `name` TEXT NOT NULL)");
                // Every column is NOT NULL, unlike question. The foreign key to
                // category_dictionary.localId cascades deletes, so removing a category dictionary
                // row also removes the question dictionary rows linked to it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `question_dictionary` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverQuestionId` INTEGER NOT NULL, `categoryDictionaryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `controlType` TEXT NOT NULL, `required` INTEGER NOT NULL, `blockChecklist` INTEGER NOT NULL, `blockCategory` INTEGER NOT NULL, `acceptedByDirector` INTEGER NOT NULL, `change` INTEGER NOT NULL, `daysForAction` INTEGER NOT NULL, `daysForActionEditable` INTEGER NOT NULL, `answer` REAL NOT NULL, `orderInCategory` INTEGER NOT NULL, `weight` REAL NOT NULL, `numberOfIncidents` INTEGER NOT NULL, `hasPhotos` INTEGER NOT NULL, FOREIGN KEY(`categoryDictionaryId`) REFERENCES `category_dictionary`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // localUrl is part of the key, so one taskId and questionId pair can hold several
                // photos. isSend is required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `weeklyphoto` (`taskId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `localUrl` TEXT NOT NULL, `isSend` INTEGER NOT NULL, PRIMARY KEY(`taskId`, `questionId`, `localUrl`))");
                // Key (taskId, localUrl). comment is NOT NULL, so a photo stored without a note
                // still needs a text value in that column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mrmphoto` (`taskId` INTEGER NOT NULL, `localUrl` TEXT NOT NULL, `comment` TEXT NOT NULL, `isSend` INTEGER NOT NULL, PRIMARY KEY(`taskId`, `localUrl`))");
                // Room's bookkeeping table. It is created here but dropAllTables does not drop it.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same hash literal that createOpenHelper passes to RoomOpenHelper as
                // its first string. If the two literals ever differ, every open after creation is
                // treated as an unexpected schema change.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a0f75143f00e83548bf4fd3f83daf41e')");
            }

            // Runs during destructive migration. It drops all 25 entity tables, leaving
            // room_master_table, and then notifies each registered RoomDatabase.Callback through
            // onDestructiveMigration. The null check covers the case where no callbacks were
            // registered.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `systemProperties`");
                db.execSQL("DROP TABLE IF EXISTS `rights`");
                db.execSQL("DROP TABLE IF EXISTS `template`");
                db.execSQL("DROP TABLE IF EXISTS `shop`");
                // With IF EXISTS, each DROP is a no-op for a table that is already gone, so an
                // interrupted earlier drop does not make this method fail.
                db.execSQL("DROP TABLE IF EXISTS `photo`");
                db.execSQL("DROP TABLE IF EXISTS `photoHints`");
                db.execSQL("DROP TABLE IF EXISTS `cache`");
                db.execSQL("DROP TABLE IF EXISTS `checklist`");
                db.execSQL("DROP TABLE IF EXISTS `category`");
                db.execSQL("DROP TABLE IF EXISTS `question`");
                db.execSQL("DROP TABLE IF EXISTS `lastChecklist`");
                db.execSQL("DROP TABLE IF EXISTS `lastCategory`");
                db.execSQL("DROP TABLE IF EXISTS `lastQuestion`");
                db.execSQL("DROP TABLE IF EXISTS `languages`");
                db.execSQL("DROP TABLE IF EXISTS `lastQuestionsLite`");
                db.execSQL("DROP TABLE IF EXISTS `notificationsReceived`");
                db.execSQL("DROP TABLE IF EXISTS `filter_task`");
                db.execSQL("DROP TABLE IF EXISTS `setting_task`");
                db.execSQL("DROP TABLE IF EXISTS `videoMonitoringEvents`");
                db.execSQL("DROP TABLE IF EXISTS `videoMonitoringEventsAnswers`");
                db.execSQL("DROP TABLE IF EXISTS `banners`");
                db.execSQL("DROP TABLE IF EXISTS `category_dictionary`");
                db.execSQL("DROP TABLE IF EXISTS `question_dictionary`");
                db.execSQL("DROP TABLE IF EXISTS `weeklyphoto`");
                db.execSQL("DROP TABLE IF EXISTS `mrmphoto`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Called on a brand-new file after createAllTables. It only forwards to the registered
            // callbacks, so any rows they insert already see the complete schema.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            // Runs on every open, after any create or migrate step. mDatabase is set first so that
            // the tracker setup and the callbacks that follow use this connection.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            // Drops the triggers Room uses to keep full-text-search tables in sync, before any
            // migration changes the tables.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            // Checks the tables one at a time. For each, it builds the expected TableInfo
            // (columns, foreign keys, indices), reads the live one with TableInfo.read, and
            // compares them. The first mismatch returns a failure naming the table and entity
            // class; later tables are not checked. TableInfo.Column takes name, SQL type, notNull,
            // a 1-based primary-key position (0 when the column is not in the key), a default
            // value and its origin.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Map capacity is the column count, four here. propertyKey is notNull at key
                // position 1, and the three other columns are nullable and outside the key.
                final HashMap<String, TableInfo.Column> _columnsSystemProperties = new HashMap<String, TableInfo.Column>(4);
                _columnsSystemProperties.put("propertyKey", new TableInfo.Column("propertyKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSystemProperties.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSystemProperties.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSystemProperties.put("russianName", new TableInfo.Column("russianName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSystemProperties = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSystemProperties = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSystemProperties = new TableInfo("systemProperties", _columnsSystemProperties, _foreignKeysSystemProperties, _indicesSystemProperties);
                // For a table that is not present, TableInfo.read finds no columns, so the
                // comparison fails and a failure is returned rather than an exception.
                final TableInfo _existingSystemProperties = TableInfo.read(db, "systemProperties");
                if (!_infoSystemProperties.equals(_existingSystemProperties)) {
                    // The message joins the table name, the entity class and both descriptions.
                    // Room shows it when it refuses the database.
                    return new RoomOpenHelper.ValidationResult(false, "systemProperties(ru.privitro.wrs.core.data.local.systemproperties.SystemPropertyDBO).\n"
                            + " Expected:\n" + _infoSystemProperties + "\n"
                            + " Found:\n" + _existingSystemProperties);
                }
                // name is the sole key column (position 1), and value is notNull at position 0,
                // matching PRIMARY KEY(name).
                final HashMap<String, TableInfo.Column> _columnsRights = new HashMap<String, TableInfo.Column>(2);
                _columnsRights.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRights.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRights = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRights = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRights = new TableInfo("rights", _columnsRights, _foreignKeysRights, _indicesRights);
                final TableInfo _existingRights = TableInfo.read(db, "rights");
                if (!_infoRights.equals(_existingRights)) {
                    return new RoomOpenHelper.ValidationResult(false, "rights(ru.privitro.wrs.core.model.Right).\n"
                            + " Expected:\n" + _infoRights + "\n"
                            + " Found:\n" + _existingRights);
                }
                // Eight columns. id is the key, active and allowedBackdatingPlanning are notNull,
                // and the remaining five are nullable, as in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsTemplate = new HashMap<String, TableInfo.Column>(8);
                _columnsTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplate.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplate.put("intervalStart", new TableInfo.Column("intervalStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplate.put("intervalEnd", new TableInfo.Column("intervalEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplate.put("gradeProcessor", new TableInfo.Column("gradeProcessor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplate.put("supervisorCommentNecessity", new TableInfo.Column("supervisorCommentNecessity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplate.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplate.put("allowedBackdatingPlanning", new TableInfo.Column("allowedBackdatingPlanning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTemplate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTemplate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTemplate = new TableInfo("template", _columnsTemplate, _foreignKeysTemplate, _indicesTemplate);
                final TableInfo _existingTemplate = TableInfo.read(db, "template");
                if (!_infoTemplate.equals(_existingTemplate)) {
                    return new RoomOpenHelper.ValidationResult(false, "template(ru.privitro.wrs.core.model.Template).\n"
                            + " Expected:\n" + _infoTemplate + "\n"
                            + " Found:\n" + _existingTemplate);
                }
                // All nine shop columns are notNull, and only id has a key position, 1.
                final HashMap<String, TableInfo.Column> _columnsShop = new HashMap<String, TableInfo.Column>(9);
                _columnsShop.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShop.put("sap", new TableInfo.Column("sap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShop.put("locality", new TableInfo.Column("locality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShop.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShop.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShop.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShop.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShop.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShop.put("directorId", new TableInfo.Column("directorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShop = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShop = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShop = new TableInfo("shop", _columnsShop, _foreignKeysShop, _indicesShop);
                final TableInfo _existingShop = TableInfo.read(db, "shop");
                if (!_infoShop.equals(_existingShop)) {
                    return new RoomOpenHelper.ValidationResult(false, "shop(ru.privitro.wrs.core.model.Shop).\n"
                            + " Expected:\n" + _infoShop + "\n"
                            + " Found:\n" + _existingShop);
                }
                // Key positions follow PRIMARY KEY(questionId, checklistId, time), not the column
                // order: questionId 1, checklistId 2, time 3, even though checklistId is declared
                // first. Swapping these numbers would report a mismatch for an unchanged table.
                final HashMap<String, TableInfo.Column> _columnsPhoto = new HashMap<String, TableInfo.Column>(6);
                _columnsPhoto.put("checklistId", new TableInfo.Column("checklistId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhoto.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhoto.put("time", new TableInfo.Column("time", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhoto.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhoto.put("delivered", new TableInfo.Column("delivered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhoto.put("externalUid", new TableInfo.Column("externalUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<TableInfo.ForeignKey>(1);
                // ForeignKey takes the parent table, then onDelete, then onUpdate, then child
                // columns and parent columns paired by index. For photo, both actions are CASCADE.
                _foreignKeysPhoto.add(new TableInfo.ForeignKey("checklist", "CASCADE", "CASCADE", Arrays.asList("checklistId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPhoto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPhoto = new TableInfo("photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
                final TableInfo _existingPhoto = TableInfo.read(db, "photo");
                if (!_infoPhoto.equals(_existingPhoto)) {
                    return new RoomOpenHelper.ValidationResult(false, "photo(ru.privitro.wrs.core.model.Photo).\n"
                            + " Expected:\n" + _infoPhoto + "\n"
                            + " Found:\n" + _existingPhoto);
                }
                // Positions 1 to 4 follow PRIMARY KEY(checklistId, categoryId, questionId, url).
                // localUrl is the only nullable column and sits outside the key.
                final HashMap<String, TableInfo.Column> _columnsPhotoHints = new HashMap<String, TableInfo.Column>(5);
                _columnsPhotoHints.put("checklistId", new TableInfo.Column("checklistId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoHints.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoHints.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoHints.put("url", new TableInfo.Column("url", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoHints.put("localUrl", new TableInfo.Column("localUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPhotoHints = new HashSet<TableInfo.ForeignKey>(1);
                // The two lists pair by index: questionId to id, categoryId to categoryId, and
                // checklistId to checklistId.
                _foreignKeysPhotoHints.add(new TableInfo.ForeignKey("question", "CASCADE", "CASCADE", Arrays.asList("questionId", "categoryId", "checklistId"), Arrays.asList("id", "categoryId", "checklistId")));
                final HashSet<TableInfo.Index> _indicesPhotoHints = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPhotoHints = new TableInfo("photoHints", _columnsPhotoHints, _foreignKeysPhotoHints, _indicesPhotoHints);
                final TableInfo _existingPhotoHints = TableInfo.read(db, "photoHints");
                if (!_infoPhotoHints.equals(_existingPhotoHints)) {
                    return new RoomOpenHelper.ValidationResult(false, "photoHints(ru.privitro.wrs.core.model.PhotoHint).\n"
                            + " Expected:\n" + _infoPhotoHints + "\n"
                            + " Found:\n" + _existingPhotoHints);
                }
                // id has key position 1 but notNull false, because the CREATE statement leaves NOT
                // NULL off this AUTOINCREMENT key.
                final HashMap<String, TableInfo.Column> _columnsCache = new HashMap<String, TableInfo.Column>(3);
                _columnsCache.put("externalUrl", new TableInfo.Column("externalUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCache.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCache.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCache = new TableInfo("cache", _columnsCache, _foreignKeysCache, _indicesCache);
                final TableInfo _existingCache = TableInfo.read(db, "cache");
                if (!_infoCache.equals(_existingCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache(ru.privitro.wrs.core.model.Cache).\n"
                            + " Expected:\n" + _infoCache + "\n"
                            + " Found:\n" + _existingCache);
                }
                // Capacity 38 matches the 38 columns listed. The foreign key set is empty because
                // the cascades are declared on category and photo, which point at this table.
                final HashMap<String, TableInfo.Column> _columnsChecklist = new HashMap<String, TableInfo.Column>(38);
                _columnsChecklist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("templateId", new TableInfo.Column("templateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("shopId", new TableInfo.Column("shopId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("displayStatusName", new TableInfo.Column("displayStatusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("templateName", new TableInfo.Column("templateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("shopName", new TableInfo.Column("shopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("resolveDay", new TableInfo.Column("resolveDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("resolveMon", new TableInfo.Column("resolveMon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("resolveYear", new TableInfo.Column("resolveYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("resolveDate", new TableInfo.Column("resolveDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("resolverId", new TableInfo.Column("resolverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("resolverFio", new TableInfo.Column("resolverFio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("grade", new TableInfo.Column("grade", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("startLatitude", new TableInfo.Column("startLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("startLongitude", new TableInfo.Column("startLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("endLatitude", new TableInfo.Column("endLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("endLongitude", new TableInfo.Column("endLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("finishDate", new TableInfo.Column("finishDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("lastModifiedAt", new TableInfo.Column("lastModifiedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("searchString", new TableInfo.Column("searchString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("errorCode", new TableInfo.Column("errorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("needRefresh", new TableInfo.Column("needRefresh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("shopLatitude", new TableInfo.Column("shopLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("shopLongitude", new TableInfo.Column("shopLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("statusName", new TableInfo.Column("statusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("mappedStatus", new TableInfo.Column("mappedStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("geoCheckStart", new TableInfo.Column("geoCheckStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("geoCheckFinish", new TableInfo.Column("geoCheckFinish", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("isLoadPhotoInFixedProhibited", new TableInfo.Column("isLoadPhotoInFixedProhibited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("isLoadPhotoInCheckProhibited", new TableInfo.Column("isLoadPhotoInCheckProhibited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("approvedByDir", new TableInfo.Column("approvedByDir", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("isOffline", new TableInfo.Column("isOffline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChecklist.put("isMainDataSent", new TableInfo.Column("isMainDataSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChecklist = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChecklist = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChecklist = new TableInfo("checklist", _columnsChecklist, _foreignKeysChecklist, _indicesChecklist);
                final TableInfo _existingChecklist = TableInfo.read(db, "checklist");
                if (!_infoChecklist.equals(_existingChecklist)) {
                    return new RoomOpenHelper.ValidationResult(false, "checklist(ru.privitro.wrs.core.model.Checklist).\n"
                            + " Expected:\n" + _infoChecklist + "\n"
                            + " Found:\n" + _existingChecklist);
                }
                // id and checklistId take key positions 1 and 2. The foreign key set holds one
                // entry, the cascade to checklist.
                final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(5);
                _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategory.put("checklistId", new TableInfo.Column("checklistId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategory.put("dictionaryId", new TableInfo.Column("dictionaryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategory.put("orderInTemplate", new TableInfo.Column("orderInTemplate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysCategory.add(new TableInfo.ForeignKey("checklist", "CASCADE", "CASCADE", Arrays.asList("checklistId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                final TableInfo _existingCategory = TableInfo.read(db, "category");
                if (!_infoCategory.equals(_existingCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "category(ru.privitro.wrs.core.model.Category).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                // id 1, categoryId 2 and checklistId 3 mirror PRIMARY KEY(id, categoryId,
                // checklistId). Of the 21 columns, only these three key columns are notNull.
                final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(21);
                _columnsQuestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("checklistId", new TableInfo.Column("checklistId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("controlType", new TableInfo.Column("controlType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("required", new TableInfo.Column("required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("blockChecklist", new TableInfo.Column("blockChecklist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("blockCategory", new TableInfo.Column("blockCategory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("acceptedByDirector", new TableInfo.Column("acceptedByDirector", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("change", new TableInfo.Column("change", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("daysForAction", new TableInfo.Column("daysForAction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("daysForActionEditable", new TableInfo.Column("daysForActionEditable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("answer", new TableInfo.Column("answer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("commentsSupervisor", new TableInfo.Column("commentsSupervisor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("commentsDirector", new TableInfo.Column("commentsDirector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("orderInCategory", new TableInfo.Column("orderInCategory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("hint", new TableInfo.Column("hint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("numberOfIncidents", new TableInfo.Column("numberOfIncidents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("hasPhotos", new TableInfo.Column("hasPhotos", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestion.put("attachmentRequired", new TableInfo.Column("attachmentRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(1);
                // The child pair (categoryId, checklistId) maps onto category's (id, checklistId),
                // with CASCADE for both delete and update.
                _foreignKeysQuestion.add(new TableInfo.ForeignKey("category", "CASCADE", "CASCADE", Arrays.asList("categoryId", "checklistId"), Arrays.asList("id", "checklistId")));
                final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuestion = new TableInfo("question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
                final TableInfo _existingQuestion = TableInfo.read(db, "question");
                if (!_infoQuestion.equals(_existingQuestion)) {
                    return new RoomOpenHelper.ValidationResult(false, "question(ru.privitro.wrs.core.model.Question).\n"
                            + " Expected:\n" + _infoQuestion + "\n"
                            + " Found:\n" + _existingQuestion);
                }
                // 18 columns. id, finishDate, the four resolve columns, grade and shopId are
                // notNull, which differs from the matching columns in checklist.
                final HashMap<String, TableInfo.Column> _columnsLastChecklist = new HashMap<String, TableInfo.Column>(18);
                _columnsLastChecklist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("statusName", new TableInfo.Column("statusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("displayStatusName", new TableInfo.Column("displayStatusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("mappedStatus", new TableInfo.Column("mappedStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("templateName", new TableInfo.Column("templateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("templateId", new TableInfo.Column("templateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("shopName", new TableInfo.Column("shopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("finishDate", new TableInfo.Column("finishDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("resolveDay", new TableInfo.Column("resolveDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("resolveMon", new TableInfo.Column("resolveMon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("resolveYear", new TableInfo.Column("resolveYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("resolveDate", new TableInfo.Column("resolveDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("resolverFio", new TableInfo.Column("resolverFio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("grade", new TableInfo.Column("grade", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("lastModifiedAt", new TableInfo.Column("lastModifiedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("shopId", new TableInfo.Column("shopId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastChecklist.put("approvedByDir", new TableInfo.Column("approvedByDir", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLastChecklist = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLastChecklist = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLastChecklist = new TableInfo("lastChecklist", _columnsLastChecklist, _foreignKeysLastChecklist, _indicesLastChecklist);
                final TableInfo _existingLastChecklist = TableInfo.read(db, "lastChecklist");
                if (!_infoLastChecklist.equals(_existingLastChecklist)) {
                    return new RoomOpenHelper.ValidationResult(false, "lastChecklist(ru.privitro.wrs.core.model.HistoryChecklist).\n"
                            + " Expected:\n" + _infoLastChecklist + "\n"
                            + " Found:\n" + _existingLastChecklist);
                }
                // Four columns, all notNull, keyed by id at position 1 and checklistId at position
                // 2.
                final HashMap<String, TableInfo.Column> _columnsLastCategory = new HashMap<String, TableInfo.Column>(4);
                _columnsLastCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastCategory.put("checklistId", new TableInfo.Column("checklistId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastCategory.put("orderInTemplate", new TableInfo.Column("orderInTemplate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLastCategory = new HashSet<TableInfo.ForeignKey>(1);
                // The delete action comes first, so the CREATE clause ON UPDATE NO ACTION ON
                // DELETE CASCADE appears here as CASCADE followed by NO ACTION.
                _foreignKeysLastCategory.add(new TableInfo.ForeignKey("lastChecklist", "CASCADE", "NO ACTION", Arrays.asList("checklistId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesLastCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLastCategory = new TableInfo("lastCategory", _columnsLastCategory, _foreignKeysLastCategory, _indicesLastCategory);
                final TableInfo _existingLastCategory = TableInfo.read(db, "lastCategory");
                if (!_infoLastCategory.equals(_existingLastCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "lastCategory(ru.privitro.wrs.core.model.HistoryCategory).\n"
                            + " Expected:\n" + _infoLastCategory + "\n"
                            + " Found:\n" + _existingLastCategory);
                }
                // categoryId is notNull but has position 0 because it is outside PRIMARY KEY(id,
                // checklistId), so checklistId takes position 2.
                final HashMap<String, TableInfo.Column> _columnsLastQuestion = new HashMap<String, TableInfo.Column>(19);
                _columnsLastQuestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("checklistId", new TableInfo.Column("checklistId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("controlType", new TableInfo.Column("controlType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("required", new TableInfo.Column("required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("blockChecklist", new TableInfo.Column("blockChecklist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("blockCategory", new TableInfo.Column("blockCategory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("acceptedByDirector", new TableInfo.Column("acceptedByDirector", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("change", new TableInfo.Column("change", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("daysForAction", new TableInfo.Column("daysForAction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("answer", new TableInfo.Column("answer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("commentsSupervisor", new TableInfo.Column("commentsSupervisor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("commentsDirector", new TableInfo.Column("commentsDirector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("orderInCategory", new TableInfo.Column("orderInCategory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("hint", new TableInfo.Column("hint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("numberOfIncidents", new TableInfo.Column("numberOfIncidents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestion.put("hasPhotos", new TableInfo.Column("hasPhotos", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLastQuestion = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysLastQuestion.add(new TableInfo.ForeignKey("lastCategory", "CASCADE", "NO ACTION", Arrays.asList("categoryId", "checklistId"), Arrays.asList("id", "checklistId")));
                final HashSet<TableInfo.Index> _indicesLastQuestion = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLastQuestion = new TableInfo("lastQuestion", _columnsLastQuestion, _foreignKeysLastQuestion, _indicesLastQuestion);
                final TableInfo _existingLastQuestion = TableInfo.read(db, "lastQuestion");
                if (!_infoLastQuestion.equals(_existingLastQuestion)) {
                    return new RoomOpenHelper.ValidationResult(false, "lastQuestion(ru.privitro.wrs.core.model.HistoryQuestion).\n"
                            + " Expected:\n" + _infoLastQuestion + "\n"
                            + " Found:\n" + _existingLastQuestion);
                }
                // code is the text key at position 1, and title is notNull.
                final HashMap<String, TableInfo.Column> _columnsLanguages = new HashMap<String, TableInfo.Column>(2);
                _columnsLanguages.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLanguages.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLanguages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLanguages = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLanguages = new TableInfo("languages", _columnsLanguages, _foreignKeysLanguages, _indicesLanguages);
                final TableInfo _existingLanguages = TableInfo.read(db, "languages");
                if (!_infoLanguages.equals(_existingLanguages)) {
                    return new RoomOpenHelper.ValidationResult(false, "languages(ru.privitro.wrs.core.model.Language).\n"
                            + " Expected:\n" + _infoLanguages + "\n"
                            + " Found:\n" + _existingLanguages);
                }
                // The key is id at position 1 and checklistId at position 2. lastModified,
                // templateId and shopId are notNull, while the last three columns are nullable.
                final HashMap<String, TableInfo.Column> _columnsLastQuestionsLite = new HashMap<String, TableInfo.Column>(8);
                _columnsLastQuestionsLite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestionsLite.put("checklistId", new TableInfo.Column("checklistId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestionsLite.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestionsLite.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestionsLite.put("shopId", new TableInfo.Column("shopId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestionsLite.put("acceptedByDirector", new TableInfo.Column("acceptedByDirector", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestionsLite.put("change", new TableInfo.Column("change", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastQuestionsLite.put("answer", new TableInfo.Column("answer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLastQuestionsLite = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLastQuestionsLite = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLastQuestionsLite = new TableInfo("lastQuestionsLite", _columnsLastQuestionsLite, _foreignKeysLastQuestionsLite, _indicesLastQuestionsLite);
                final TableInfo _existingLastQuestionsLite = TableInfo.read(db, "lastQuestionsLite");
                if (!_infoLastQuestionsLite.equals(_existingLastQuestionsLite)) {
                    return new RoomOpenHelper.ValidationResult(false, "lastQuestionsLite(ru.privitro.wrs.core.model.HistoryQuestionLiteDb).\n"
                            + " Expected:\n" + _infoLastQuestionsLite + "\n"
                            + " Found:\n" + _existingLastQuestionsLite);
                }
                // id is notNull here because the CREATE statement declares NOT NULL on this
                // AUTOINCREMENT key, unlike the cache table.
                final HashMap<String, TableInfo.Column> _columnsNotificationsReceived = new HashMap<String, TableInfo.Column>(3);
                _columnsNotificationsReceived.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationsReceived.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationsReceived.put("receivedAt", new TableInfo.Column("receivedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationsReceived = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationsReceived = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationsReceived = new TableInfo("notificationsReceived", _columnsNotificationsReceived, _foreignKeysNotificationsReceived, _indicesNotificationsReceived);
                final TableInfo _existingNotificationsReceived = TableInfo.read(db, "notificationsReceived");
                if (!_infoNotificationsReceived.equals(_existingNotificationsReceived)) {
                    return new RoomOpenHelper.ValidationResult(false, "notificationsReceived(ru.privitro.wrs.core.model.NotificationReceivedDBO).\n"
                            + " Expected:\n" + _infoNotificationsReceived + "\n"
                            + " Found:\n" + _existingNotificationsReceived);
                }
                // 20 columns. Only id and myResponsibility are notNull, and no foreign keys or
                // indices are expected.
                final HashMap<String, TableInfo.Column> _columnsFilterTask = new HashMap<String, TableInfo.Column>(20);
                _columnsFilterTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("isAuthor", new TableInfo.Column("isAuthor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("taskStatus", new TableInfo.Column("taskStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("executor", new TableInfo.Column("executor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("observer", new TableInfo.Column("observer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("executorLevels", new TableInfo.Column("executorLevels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("createDateFrom", new TableInfo.Column("createDateFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("createDateTo", new TableInfo.Column("createDateTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("deadlineDateFrom", new TableInfo.Column("deadlineDateFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("deadlineDateTo", new TableInfo.Column("deadlineDateTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("grouped", new TableInfo.Column("grouped", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("urgent", new TableInfo.Column("urgent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("overdue", new TableInfo.Column("overdue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("typeTask", new TableInfo.Column("typeTask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("finishTask", new TableInfo.Column("finishTask", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("notFinishTask", new TableInfo.Column("notFinishTask", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilterTask.put("myResponsibility", new TableInfo.Column("myResponsibility", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFilterTask = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFilterTask = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFilterTask = new TableInfo("filter_task", _columnsFilterTask, _foreignKeysFilterTask, _indicesFilterTask);
                final TableInfo _existingFilterTask = TableInfo.read(db, "filter_task");
                if (!_infoFilterTask.equals(_existingFilterTask)) {
                    return new RoomOpenHelper.ValidationResult(false, "filter_task(ru.privitro.wrs.core.model.task.FilterTask).\n"
                            + " Expected:\n" + _infoFilterTask + "\n"
                            + " Found:\n" + _existingFilterTask);
                }
                // Three columns. id is the notNull key, and both timestamp-like text columns are
                // nullable.
                final HashMap<String, TableInfo.Column> _columnsSettingTask = new HashMap<String, TableInfo.Column>(3);
                _columnsSettingTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSettingTask.put("modified", new TableInfo.Column("modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSettingTask.put("modifiedMonitoringEvents", new TableInfo.Column("modifiedMonitoringEvents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSettingTask = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSettingTask = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSettingTask = new TableInfo("setting_task", _columnsSettingTask, _foreignKeysSettingTask, _indicesSettingTask);
                final TableInfo _existingSettingTask = TableInfo.read(db, "setting_task");
                if (!_infoSettingTask.equals(_existingSettingTask)) {
                    return new RoomOpenHelper.ValidationResult(false, "setting_task(ru.privitro.wrs.core.model.SettingsTasks).\n"
                            + " Expected:\n" + _infoSettingTask + "\n"
                            + " Found:\n" + _existingSettingTask);
                }
                // typeId at key position 1, and typeName notNull.
                final HashMap<String, TableInfo.Column> _columnsVideoMonitoringEvents = new HashMap<String, TableInfo.Column>(2);
                _columnsVideoMonitoringEvents.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoMonitoringEvents.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideoMonitoringEvents = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVideoMonitoringEvents = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVideoMonitoringEvents = new TableInfo("videoMonitoringEvents", _columnsVideoMonitoringEvents, _foreignKeysVideoMonitoringEvents, _indicesVideoMonitoringEvents);
                final TableInfo _existingVideoMonitoringEvents = TableInfo.read(db, "videoMonitoringEvents");
                if (!_infoVideoMonitoringEvents.equals(_existingVideoMonitoringEvents)) {
                    return new RoomOpenHelper.ValidationResult(false, "videoMonitoringEvents(ru.privitro.wrs.core.model.VideoMonitoringEvents).\n"
                            + " Expected:\n" + _infoVideoMonitoringEvents + "\n"
                            + " Found:\n" + _existingVideoMonitoringEvents);
                }
                // answerId is the key. typeId is a notNull plain column, and the foreign key set
                // stays empty, matching the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsVideoMonitoringEventsAnswers = new HashMap<String, TableInfo.Column>(5);
                _columnsVideoMonitoringEventsAnswers.put("answerId", new TableInfo.Column("answerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoMonitoringEventsAnswers.put("answerName", new TableInfo.Column("answerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoMonitoringEventsAnswers.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoMonitoringEventsAnswers.put("modifiedAt", new TableInfo.Column("modifiedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoMonitoringEventsAnswers.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideoMonitoringEventsAnswers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVideoMonitoringEventsAnswers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVideoMonitoringEventsAnswers = new TableInfo("videoMonitoringEventsAnswers", _columnsVideoMonitoringEventsAnswers, _foreignKeysVideoMonitoringEventsAnswers, _indicesVideoMonitoringEventsAnswers);
                final TableInfo _existingVideoMonitoringEventsAnswers = TableInfo.read(db, "videoMonitoringEventsAnswers");
                if (!_infoVideoMonitoringEventsAnswers.equals(_existingVideoMonitoringEventsAnswers)) {
                    return new RoomOpenHelper.ValidationResult(false, "videoMonitoringEventsAnswers(ru.privitro.wrs.core.model.VideoMonitoringEventsAnswers).\n"
                            + " Expected:\n" + _infoVideoMonitoringEventsAnswers + "\n"
                            + " Found:\n" + _existingVideoMonitoringEventsAnswers);
                }
                // id at key position 1. name and attachmentQty are notNull, and the other four
                // columns are nullable.
                final HashMap<String, TableInfo.Column> _columnsBanners = new HashMap<String, TableInfo.Column>(7);
                _columnsBanners.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBanners.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBanners.put("mediaLink", new TableInfo.Column("mediaLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBanners.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBanners.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBanners.put("switchTime", new TableInfo.Column("switchTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBanners.put("attachmentQty", new TableInfo.Column("attachmentQty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBanners = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBanners = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBanners = new TableInfo("banners", _columnsBanners, _foreignKeysBanners, _indicesBanners);
                final TableInfo _existingBanners = TableInfo.read(db, "banners");
                if (!_infoBanners.equals(_existingBanners)) {
                    return new RoomOpenHelper.ValidationResult(false, "banners(ru.privitro.wrs.core.model.BannerDb).\n"
                            + " Expected:\n" + _infoBanners + "\n"
                            + " Found:\n" + _existingBanners);
                }
                // localId at key position 1, and all four columns notNull.
                final HashMap<String, TableInfo.Column> _columnsCategoryDictionary = new HashMap<String, TableInfo.Column>(4);
                _columnsCategoryDictionary.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategoryDictionary.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategoryDictionary.put("serverCategoryId", new TableInfo.Column("serverCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategoryDictionary.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryDictionary = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategoryDictionary = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategoryDictionary = new TableInfo("category_dictionary", _columnsCategoryDictionary, _foreignKeysCategoryDictionary, _indicesCategoryDictionary);
                final TableInfo _existingCategoryDictionary = TableInfo.read(db, "category_dictionary");
                if (!_infoCategoryDictionary.equals(_existingCategoryDictionary)) {
                    return new RoomOpenHelper.ValidationResult(false, "category_dictionary(ru.privitro.wrs.core.data.local.dictionaries.category.CategoryDictionaryDBO).\n"
                            + " Expected:\n" + _infoCategoryDictionary + "\n"
                            + " Found:\n" + _existingCategoryDictionary);
                }
                // All 17 columns are notNull, and only localId holds a key position.
                final HashMap<String, TableInfo.Column> _columnsQuestionDictionary = new HashMap<String, TableInfo.Column>(17);
                _columnsQuestionDictionary.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("serverQuestionId", new TableInfo.Column("serverQuestionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("categoryDictionaryId", new TableInfo.Column("categoryDictionaryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("controlType", new TableInfo.Column("controlType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("required", new TableInfo.Column("required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("blockChecklist", new TableInfo.Column("blockChecklist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("blockCategory", new TableInfo.Column("blockCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("acceptedByDirector", new TableInfo.Column("acceptedByDirector", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("change", new TableInfo.Column("change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("daysForAction", new TableInfo.Column("daysForAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("daysForActionEditable", new TableInfo.Column("daysForActionEditable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("answer", new TableInfo.Column("answer", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("orderInCategory", new TableInfo.Column("orderInCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("numberOfIncidents", new TableInfo.Column("numberOfIncidents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionDictionary.put("hasPhotos", new TableInfo.Column("hasPhotos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionDictionary = new HashSet<TableInfo.ForeignKey>(1);
                // Deleting the parent row cascades, and updating its localId is NO ACTION,
                // matching the CREATE clause.
                _foreignKeysQuestionDictionary.add(new TableInfo.ForeignKey("category_dictionary", "CASCADE", "NO ACTION", Arrays.asList("categoryDictionaryId"), Arrays.asList("localId")));
                final HashSet<TableInfo.Index> _indicesQuestionDictionary = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuestionDictionary = new TableInfo("question_dictionary", _columnsQuestionDictionary, _foreignKeysQuestionDictionary, _indicesQuestionDictionary);
                final TableInfo _existingQuestionDictionary = TableInfo.read(db, "question_dictionary");
                if (!_infoQuestionDictionary.equals(_existingQuestionDictionary)) {
                    return new RoomOpenHelper.ValidationResult(false, "question_dictionary(ru.privitro.wrs.core.data.local.dictionaries.question.QuestionDictionaryDBO).\n"
                            + " Expected:\n" + _infoQuestionDictionary + "\n"
                            + " Found:\n" + _existingQuestionDictionary);
                }
                // taskId, questionId and localUrl take positions 1 to 3, and isSend is notNull
                // outside the key.
                final HashMap<String, TableInfo.Column> _columnsWeeklyphoto = new HashMap<String, TableInfo.Column>(4);
                _columnsWeeklyphoto.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeeklyphoto.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeeklyphoto.put("localUrl", new TableInfo.Column("localUrl", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeeklyphoto.put("isSend", new TableInfo.Column("isSend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeeklyphoto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeeklyphoto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeeklyphoto = new TableInfo("weeklyphoto", _columnsWeeklyphoto, _foreignKeysWeeklyphoto, _indicesWeeklyphoto);
                final TableInfo _existingWeeklyphoto = TableInfo.read(db, "weeklyphoto");
                if (!_infoWeeklyphoto.equals(_existingWeeklyphoto)) {
                    return new RoomOpenHelper.ValidationResult(false, "weeklyphoto(ru.privitro.wrs.core.model.WeeklyPhotoDBO).\n"
                            + " Expected:\n" + _infoWeeklyphoto + "\n"
                            + " Found:\n" + _existingWeeklyphoto);
                }
                // taskId and localUrl take positions 1 and 2, and comment and isSend are notNull
                // outside the key.
                final HashMap<String, TableInfo.Column> _columnsMrmphoto = new HashMap<String, TableInfo.Column>(4);
                _columnsMrmphoto.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMrmphoto.put("localUrl", new TableInfo.Column("localUrl", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMrmphoto.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMrmphoto.put("isSend", new TableInfo.Column("isSend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMrmphoto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMrmphoto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMrmphoto = new TableInfo("mrmphoto", _columnsMrmphoto, _foreignKeysMrmphoto, _indicesMrmphoto);
                final TableInfo _existingMrmphoto = TableInfo.read(db, "mrmphoto");
                if (!_infoMrmphoto.equals(_existingMrmphoto)) {
                    return new RoomOpenHelper.ValidationResult(false, "mrmphoto(ru.privitro.wrs.core.model.MrmPhotoDBO).\n"
                            + " Expected:\n" + _infoMrmphoto + "\n"
                            + " Found:\n" + _existingMrmphoto);
                }
                // Reached only when all 25 tables matched, so no message is needed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a0f75143f00e83548bf4fd3f83daf41e", "de5269fa0c911aea93ef385c732d2142");
        // Binds the callback to the configured context and database name. A null name gives an
        // in-memory database in the framework helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory from the configuration chooses the concrete helper class, so the builder can
        // plug in another implementation without changes here.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the 25 tables whose writes notify observed queries. The schema has no full-text-search
     * shadow tables and no views, so both maps are empty. A table left out of this list would not
     * trigger refreshes of queries that read it.
     */
    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "systemProperties","rights","template","shop","photo","photoHints","cache","checklist","category","question","lastChecklist","lastCategory","lastQuestion","languages","lastQuestionsLite","notificationsReceived","filter_task","setting_task","videoMonitoringEvents","videoMonitoringEventsAnswers","banners","category_dictionary","question_dictionary","weeklyphoto","mrmphoto");
    }

    /**
     * Empties every entity table in one transaction and then compacts the file.
     * assertNotMainThread throws on the main thread unless main-thread queries were allowed.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Foreign key checks wait until commit, so the order of the DELETE statements below
            // cannot cause a mid-transaction constraint failure.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `systemProperties`");
            _db.execSQL("DELETE FROM `rights`");
            _db.execSQL("DELETE FROM `template`");
            _db.execSQL("DELETE FROM `shop`");
            _db.execSQL("DELETE FROM `photo`");
            _db.execSQL("DELETE FROM `photoHints`");
            _db.execSQL("DELETE FROM `cache`");
            // With foreign keys on, this delete also cascades into category, question and
            // photoHints, so the later DELETEs on those tables find them already empty.
            _db.execSQL("DELETE FROM `checklist`");
            _db.execSQL("DELETE FROM `category`");
            _db.execSQL("DELETE FROM `question`");
            // The cascade from lastChecklist empties lastCategory and lastQuestion ahead of their
            // own DELETE statements.
            _db.execSQL("DELETE FROM `lastChecklist`");
            _db.execSQL("DELETE FROM `lastCategory`");
            _db.execSQL("DELETE FROM `lastQuestion`");
            _db.execSQL("DELETE FROM `languages`");
            _db.execSQL("DELETE FROM `lastQuestionsLite`");
            _db.execSQL("DELETE FROM `notificationsReceived`");
            _db.execSQL("DELETE FROM `filter_task`");
            _db.execSQL("DELETE FROM `setting_task`");
            _db.execSQL("DELETE FROM `videoMonitoringEvents`");
            _db.execSQL("DELETE FROM `videoMonitoringEventsAnswers`");
            _db.execSQL("DELETE FROM `banners`");
            _db.execSQL("DELETE FROM `category_dictionary`");
            _db.execSQL("DELETE FROM `question_dictionary`");
            _db.execSQL("DELETE FROM `weeklyphoto`");
            _db.execSQL("DELETE FROM `mrmphoto`");
            // Without this call, endTransaction rolls back every DELETE. An exception from any
            // DELETE skips it, so all tables keep their rows.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether the deletes succeeded or threw, so the transaction is always ended.
            super.endTransaction();
            // A full WAL checkpoint copies the write-ahead log into the main file before VACUUM.
            // The returned cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When the caller had opened an outer
            // transaction, endTransaction above closed only the nested one, and the compaction is
            // skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports as required.
     * Room checks these against converters supplied to the builder. There is one entry per DAO
     * getter, 24 in all.
     */
    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SystemPropertyDao.class, SystemPropertyDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RightDao.class, RightDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TemplateDao.class, TemplateDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ShopDao.class, ShopDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PhotoDao.class, PhotoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChecklistsDao.class, ChecklistsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(QuestionDao.class, QuestionDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HistoryChecklistsDao.class, HistoryChecklistsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HistoryCategoryDao.class, HistoryCategoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HistoryQuestionDao.class, HistoryQuestionDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LanguagesDao.class, LanguagesDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PhotoHintDao.class, PhotoHintDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HistoryQuestionLiteDao.class, HistoryQuestionLiteDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(NotificationsReceivedDao.class, NotificationsReceivedDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FilterTaskDao.class, FilterTaskDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SettingsTasksDao.class, SettingsTasksDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(VideoMonitoringEventsDao.class, VideoMonitoringEventsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BannersDao.class, BannersDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CategoryDictionaryDao.class, CategoryDictionaryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(QuestionDictionaryDao.class, QuestionDictionaryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(WeeklyPhotoDao.class, WeeklyPhotoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MrmPhotoDao.class, MrmPhotoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Returns an empty set, so builders need not supply any auto-migration spec instances.
     */
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Returns a fresh empty list and ignores the supplied specs, so this class contributes no
     * automatic version upgrades.
     */
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    /**
     * Double-checked creation. The unlocked read of the volatile field skips locking once the DAO
     * exists, and the second check inside the lock stops two racing threads from each building
     * one.
     */
    @Override
    public SystemPropertyDao getSystemPropertyDao() {
        if (_systemPropertyDao != null) {
            return _systemPropertyDao;
        } else {
            // All 24 getters lock on this same object, so building one DAO briefly blocks the
            // first-time creation of any other.
            synchronized(this) {
                if(_systemPropertyDao == null) {
                    _systemPropertyDao = new SystemPropertyDao_Impl(this);
                }
                // Returns from inside the lock, so the caller gets the instance this thread just
                // stored or the one another thread stored before it.
                return _systemPropertyDao;
            }
        }
    }

    /**
     * The DAO is built with this database object, so its work runs through this instance's open
     * helper and transactions.
     */
    @Override
    public RightDao getRightDao() {
        if (_rightDao != null) {
            return _rightDao;
        } else {
            synchronized(this) {
                if(_rightDao == null) {
                    _rightDao = new RightDao_Impl(this);
                }
                return _rightDao;
            }
        }
    }

    /**
     * Never returns null: the field is either already set or assigned before the return.
     */
    @Override
    public TemplateDao getTemplateDao() {
        if (_templateDao != null) {
            return _templateDao;
        } else {
            synchronized(this) {
                if(_templateDao == null) {
                    _templateDao = new TemplateDao_Impl(this);
                }
                return _templateDao;
            }
        }
    }

    /**
     * Nothing in this class resets the field, so the same instance is handed out for as long as
     * this object lives.
     */
    @Override
    public ShopDao getShopDao() {
        if (_shopDao != null) {
            return _shopDao;
        } else {
            synchronized(this) {
                if(_shopDao == null) {
                    _shopDao = new ShopDao_Impl(this);
                }
                return _shopDao;
            }
        }
    }

    /**
     * If the constructor throws, the field stays null and the next call tries again.
     */
    @Override
    public PhotoDao getPhotoDao() {
        if (_photoDao != null) {
            return _photoDao;
        } else {
            synchronized(this) {
                if(_photoDao == null) {
                    _photoDao = new PhotoDao_Impl(this);
                }
                return _photoDao;
            }
        }
    }

    /**
     * Threads that arrive together on the first call wait on the lock. Only the first builds the
     * DAO, and the rest return that same instance.
     */
    @Override
    public CacheDao getCacheDao() {
        if (_cacheDao != null) {
            return _cacheDao;
        } else {
            synchronized(this) {
                if(_cacheDao == null) {
                    _cacheDao = new CacheDao_Impl(this);
                }
                return _cacheDao;
            }
        }
    }

    /**
     * Every table under checklist cascades from it, so deletes issued on checklist rows remove
     * dependent rows through the foreign keys that onOpen enables.
     */
    @Override
    public ChecklistsDao getChecklistsDao() {
        if (_checklistsDao != null) {
            return _checklistsDao;
        } else {
            synchronized(this) {
                if(_checklistsDao == null) {
                    _checklistsDao = new ChecklistsDao_Impl(this);
                }
                return _checklistsDao;
            }
        }
    }

    @Override
    public CategoryDao getCategoryDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            synchronized(this) {
                if(_categoryDao == null) {
                    _categoryDao = new CategoryDao_Impl(this);
                }
                return _categoryDao;
            }
        }
    }

    @Override
    public QuestionDao getQuestionDao() {
        if (_questionDao != null) {
            return _questionDao;
        } else {
            synchronized(this) {
                if(_questionDao == null) {
                    _questionDao = new QuestionDao_Impl(this);
                }
                return _questionDao;
            }
        }
    }

    /**
     * The getter name is singular while the type and its cache field _historyChecklistsDao are
     * plural.
     */
    @Override
    public HistoryChecklistsDao getHistoryChecklistDao() {
        if (_historyChecklistsDao != null) {
            return _historyChecklistsDao;
        } else {
            synchronized(this) {
                if(_historyChecklistsDao == null) {
                    _historyChecklistsDao = new HistoryChecklistsDao_Impl(this);
                }
                return _historyChecklistsDao;
            }
        }
    }

    @Override
    public HistoryCategoryDao getHistoryCategoryDao() {
        if (_historyCategoryDao != null) {
            return _historyCategoryDao;
        } else {
            synchronized(this) {
                if(_historyCategoryDao == null) {
                    _historyCategoryDao = new HistoryCategoryDao_Impl(this);
                }
                return _historyCategoryDao;
            }
        }
    }

    @Override
    public HistoryQuestionDao getHistoryQuestionDao() {
        if (_historyQuestionDao != null) {
            return _historyQuestionDao;
        } else {
            synchronized(this) {
                if(_historyQuestionDao == null) {
                    _historyQuestionDao = new HistoryQuestionDao_Impl(this);
                }
                return _historyQuestionDao;
            }
        }
    }

    @Override
    public LanguagesDao getLanguagesDao() {
        if (_languagesDao != null) {
            return _languagesDao;
        } else {
            synchronized(this) {
                if(_languagesDao == null) {
                    _languagesDao = new LanguagesDao_Impl(this);
                }
                return _languagesDao;
            }
        }
    }

    /**
     * Returns the PhotoHintDao cached in _photoHintDao, despite the different getter name.
     */
    @Override
    public PhotoHintDao getPhotoHelpDao() {
        if (_photoHintDao != null) {
            return _photoHintDao;
        } else {
            synchronized(this) {
                if(_photoHintDao == null) {
                    _photoHintDao = new PhotoHintDao_Impl(this);
                }
                return _photoHintDao;
            }
        }
    }

    @Override
    public HistoryQuestionLiteDao getHistoryQuestionLiteDao() {
        if (_historyQuestionLiteDao != null) {
            return _historyQuestionLiteDao;
        } else {
            synchronized(this) {
                if(_historyQuestionLiteDao == null) {
                    _historyQuestionLiteDao = new HistoryQuestionLiteDao_Impl(this);
                }
                return _historyQuestionLiteDao;
            }
        }
    }

    @Override
    public NotificationsReceivedDao getNotificationsReceivedDao() {
        if (_notificationsReceivedDao != null) {
            return _notificationsReceivedDao;
        } else {
            synchronized(this) {
                if(_notificationsReceivedDao == null) {
                    _notificationsReceivedDao = new NotificationsReceivedDao_Impl(this);
                }
                return _notificationsReceivedDao;
            }
        }
    }

    /**
     * Same locking pattern. Later calls skip the lock entirely because the volatile read already
     * sees the stored DAO.
     */
    @Override
    public FilterTaskDao getFilterTaskDao() {
        if (_filterTaskDao != null) {
            return _filterTaskDao;
        } else {
            synchronized(this) {
                if(_filterTaskDao == null) {
                    _filterTaskDao = new FilterTaskDao_Impl(this);
                }
                return _filterTaskDao;
            }
        }
    }

    @Override
    public SettingsTasksDao getSettingsTasksDao() {
        if (_settingsTasksDao != null) {
            return _settingsTasksDao;
        } else {
            synchronized(this) {
                if(_settingsTasksDao == null) {
                    _settingsTasksDao = new SettingsTasksDao_Impl(this);
                }
                return _settingsTasksDao;
            }
        }
    }

    @Override
    public VideoMonitoringEventsDao getVideoMonitoringEventsDao() {
        if (_videoMonitoringEventsDao != null) {
            return _videoMonitoringEventsDao;
        } else {
            synchronized(this) {
                if(_videoMonitoringEventsDao == null) {
                    _videoMonitoringEventsDao = new VideoMonitoringEventsDao_Impl(this);
                }
                return _videoMonitoringEventsDao;
            }
        }
    }

    @Override
    public BannersDao getBannersDao() {
        if (_bannersDao != null) {
            return _bannersDao;
        } else {
            synchronized(this) {
                if(_bannersDao == null) {
                    _bannersDao = new BannersDao_Impl(this);
                }
                return _bannersDao;
            }
        }
    }

    @Override
    public CategoryDictionaryDao getCategoryDictionaryDao() {
        if (_categoryDictionaryDao != null) {
            return _categoryDictionaryDao;
        } else {
            synchronized(this) {
                if(_categoryDictionaryDao == null) {
                    _categoryDictionaryDao = new CategoryDictionaryDao_Impl(this);
                }
                return _categoryDictionaryDao;
            }
        }
    }

    @Override
    public QuestionDictionaryDao getQuestionDictionaryDao() {
        if (_questionDictionaryDao != null) {
            return _questionDictionaryDao;
        } else {
            synchronized(this) {
                if(_questionDictionaryDao == null) {
                    _questionDictionaryDao = new QuestionDictionaryDao_Impl(this);
                }
                return _questionDictionaryDao;
            }
        }
    }

    @Override
    public WeeklyPhotoDao getWeeklyPhotoDao() {
        if (_weeklyPhotoDao != null) {
            return _weeklyPhotoDao;
        } else {
            synchronized(this) {
                if(_weeklyPhotoDao == null) {
                    _weeklyPhotoDao = new WeeklyPhotoDao_Impl(this);
                }
                return _weeklyPhotoDao;
            }
        }
    }

    /**
     * The last getter follows the same pattern and the same shared lock as the other 23.
     */
    @Override
    public MrmPhotoDao getMrmPhotoDao() {
        if (_mrmPhotoDao != null) {
            return _mrmPhotoDao;
        } else {
            synchronized(this) {
                if(_mrmPhotoDao == null) {
                    _mrmPhotoDao = new MrmPhotoDao_Impl(this);
                }
                return _mrmPhotoDao;
            }
        }
    }
}

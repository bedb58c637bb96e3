/*
 * Holds the app's one Room database in a process-wide object and exposes its DAOs as properties
 * that read through to it. init builds the database from the file "wrs.db" and registers a chain
 * of one-step migrations, from 1→2 up to 18→19, which Room runs in version order when it opens an
 * older file. testInit instead installs a ready WrsDB. One of the two must run before any DAO
 * property, getHistoryQuestionLite or deleteAllTables is used, because all of them read the
 * lateinit wrsDb. Most migration steps wrap their SQL in try/catch and only log or record a
 * failure, while the steps for 12→13 and 15→16 let exceptions escape.
 */
package ru.privitro.wrs.data

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.database.SQLException
import ru.privitro.wrs.core.data.HistoryCategoryDao
import ru.privitro.wrs.core.data.HistoryChecklistsDao
import ru.privitro.wrs.core.data.HistoryQuestionDao
import ru.privitro.wrs.core.data.WrsDB
import ru.privitro.wrs.core.data.dao.CacheDao
import ru.privitro.wrs.core.data.dao.CategoryDao
import ru.privitro.wrs.core.data.dao.ChecklistsDao
import ru.privitro.wrs.core.data.dao.FilterTaskDao
import ru.privitro.wrs.core.data.dao.HistoryQuestionLiteDao
import ru.privitro.wrs.core.data.dao.MrmPhotoDao
import ru.privitro.wrs.core.data.dao.PhotoDao
import ru.privitro.wrs.core.data.dao.PhotoHintDao
import ru.privitro.wrs.core.data.dao.QuestionDao
import ru.privitro.wrs.core.data.dao.RightDao
import ru.privitro.wrs.core.data.dao.TemplateDao
import ru.privitro.wrs.core.data.dao.VideoMonitoringEventsDao
import ru.privitro.wrs.core.data.dao.WeeklyPhotoDao
import ru.privitro.wrs.core.util.recordException
import ru.privitro.wrs.util.Logger

/**
 * As a Kotlin object it has a single instance, so every caller shares the same wrsDb.
 */
object DbsHolder {

    /**
     * Only init or testInit set this. Reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wrsDb: WrsDB

    /**
     * Adds the comment column to lastChecklist. If the column already exists, SQLite rejects the
     * ALTER with an exception, which is caught and logged, so the upgrade goes on to step 2→3.
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                db.execSQL("alter table lastChecklist add column comment text")
            } catch (e: SQLException) {
                Logger.l("column comment in table lastChecklist has existed")
            }
        }
    }
    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // IF EXISTS makes the drop a no-op when historyPhoto is absent, so the catch is
                // only reached for other errors.
                db.execSQL("drop table if exists historyPhoto")
            } catch (e: SQLException) {
                Logger.l("an occurred error while deleting table historyPhoto")
            }
        }
    }
    /**
     * Rebuilds category and then photo by copying the rows aside, dropping the table, recreating
     * it with new keys and a cascading foreign key, and copying the rows back. SQLite's ALTER
     * TABLE cannot add primary or foreign keys to an existing table. Each table has its own try,
     * so a failure while rebuilding category is logged and the photo rebuild still runs.
     */
    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // The copy into a temp table has to come before the drop, because it is the only
                // place the rows survive while category is recreated. "as select *" keeps the old
                // column order.
                db.execSQL("create temp table temp_category as select * from category")
                db.execSQL("drop table category")
                // The new category defaults id and orderInTemplate to 0 and name to ''. Its key is
                // the pair (id, checklistId), so the same category id may appear under several
                // checklists.
                db.execSQL(
                    "\n                   create table category(\n" + "                                        id integer default 0 not null,\n" + "                                        checklistId integer not null,\n" + "                                        name text default '' not null,\n" + "                                        orderInTemplate integer default 0 not null,\n" + "                                        primary key(id, checklistId),\n" + "                                        foreign key(checklistId) references checklist(id) on delete cascade\n" + "                )"
                )
                // "select *" maps columns by position, so this only fits if temp_category holds
                // exactly id, checklistId, name and orderInTemplate, in that order. With a
                // different column count the insert throws and the catch logs it.
                db.execSQL(
                    "insert into category (\n" + "                                id,\n" + "                                checklistId,\n" + "                                name,\n" + "                                orderInTemplate\n" + "                        ) select * from temp_category"
                )
                db.execSQL("drop table temp_category")
            } catch (e: SQLException) {
                Logger.l("error while migration categories")
            }

            try {
                // This is the same copy, drop, recreate and copy-back sequence as for category.
                // The new photo key is (questionId, checklistId, time), so two old rows sharing
                // those three values make the insert fail with a constraint error, which is
                // caught.
                db.execSQL("create temp table temp_photo as select * from photo")
                db.execSQL("drop table photo")
                db.execSQL(
                    "create table photo(\n" + "                                                          checklistId integer not null,\n" + "                                                          questionId integer not null,\n" + "                                                          time integer not null,\n" + "                                                          uuid text not null,\n" + "                                                          delivered integer not null,\n" + "                                                          externalUid text,\n" + "                                                          primary key(questionId, checklistId, time),\n" + "                                                          foreign key(checklistId) references checklist(id)  on delete cascade\n" + "                    )"
                )
                // This copy is positional too: temp_photo must hold exactly six columns, in the
                // order checklistId, questionId, time, uuid, delivered, externalUid.
                db.execSQL(
                    "insert into photo(" + "checklistId, " + "questionId, " + "time, " + "uuid, " + "delivered, " + "externalUid) select * from temp_photo"
                )
                db.execSQL("drop table temp_photo")
            } catch (e: SQLException) {
                Logger.l("error while migration photos")
            }
        }
    }
    /**
     * Both columns are added inside one try, so if adding geoCheckStart throws, geoCheckFinish is
     * not attempted.
     */
    private val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                db.execSQL("alter table checklist add column geoCheckStart text")
                db.execSQL("alter table checklist add column geoCheckFinish text")
            } catch (e: SQLException) {
                Logger.l("an error occurred adding columns geoCheckStart and geoCheckFinish into checklist table")
            }
        }
    }
    private val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // SQLite only allows a NOT NULL column to be added when it has a non-null default.
                // Here every existing checklist row gets 0 for both flags.
                db.execSQL("alter table checklist add column isLoadPhotoInFixedProhibited integer default 0 not null")
                db.execSQL("alter table checklist add column isLoadPhotoInCheckProhibited integer default 0 not null")
            } catch (e: SQLException) {
                Logger.l("an error occurred adding columns isLoadPhotoInFixedProhibited and isLoadPhotoInCheckProhibited into checklist table")
            }
        }
    }
    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // IF NOT EXISTS turns a rerun against an existing lastQuestionsLite into a no-op
                // instead of an error. Rows are keyed by the pair (id, checklistId).
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS lastQuestionsLite(\n" + "                    `id` INTEGER NOT NULL,\n" + "                    `checklistId` INTEGER NOT NULL,\n" + "                    `lastModified` INTEGER NOT NULL,\n" + "                    `templateId` INTEGER NOT NULL,\n" + "                    `shopId` INTEGER NOT NULL,\n" + "                    `acceptedByDirector` INTEGER,\n" + "                    `change` INTEGER,\n" + "                    `answer` REAL,\n" + "                    PRIMARY KEY(`id`, `checklistId`))"
                )
            } catch (e: SQLException) {
                Logger.l("an error occurred when create table lastQuestionsLite")
            }
        }
    }
    /**
     * The new column is nullable, so existing checklist rows get NULL for resolverId.
     */
    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                db.execSQL("alter table checklist add column resolverId integer")
            } catch (e: SQLException) {
                Logger.l("an error occurred adding column resolverId into checklist table")
            }
        }
    }
    /**
     * Each ALTER sits in its own try. One that fails, for example because its column already
     * exists, is logged, and the remaining ones still run. approvedByDir is added to both
     * checklist and lastChecklist.
     */
    private val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                db.execSQL("ALTER TABLE checklist ADD COLUMN approvedByDir INTEGER")
            } catch (e: SQLException) {
                Logger.l("an error occurred adding column approvedByDir into checklist table")
            }
            try {
                db.execSQL("ALTER TABLE checklist ADD COLUMN createdBy INTEGER")
            } catch (e: SQLException) {
                Logger.l("an error occurred adding column createdBy into checklist table")
            }
            try {
                db.execSQL("ALTER TABLE lastChecklist ADD COLUMN approvedByDir INTEGER")
            } catch (e: SQLException) {
                Logger.l("an error occurred adding column approvedByDir into lastChecklist table")
            }
            try {
                // NOT NULL DEFAULT 0 fills allowedBackdatingPlanning with 0 on existing template
                // rows.
                db.execSQL("ALTER TABLE template ADD COLUMN allowedBackdatingPlanning INTEGER NOT NULL DEFAULT 0")
            } catch (e: SQLException) {
                Logger.l("an error occurred adding column allowedBackdatingPlanning into template table")
            }
        }
    }
    /**
     * Creates notificationsReceived, keyed by id alone. A failure here goes to recordException
     * rather than Logger.l, and the upgrade still continues.
     */
    private val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS notificationsReceived(\n" +
                            "                `id` INTEGER NOT NULL,\n" +
                            "                `messageId` INTEGER NOT NULL,\n" +
                            "                `receivedAt` TEXT NOT NULL,\n" +
                            "                 PRIMARY KEY(`id`))"
                )
            } catch (e: SQLException) {
                recordException(e)
            }
        }
    }

    private val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // filter_task and setting_task share one try. If creating filter_task throws,
                // setting_task is not created in this step either, and the log message names only
                // filter_task.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS filter_task(\n" +
                            "                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n" +
                            "                    `isAuthor` INTEGER,\n" +
                            "                    `taskStatus` TEXT,\n" +
                            "                    `name` TEXT,\n" +
                            "                    `author` TEXT,\n" +
                            "                    `executor` TEXT,\n" +
                            "                    `observer` TEXT,\n" +
                            "                    `executorLevels` TEXT,\n" +
                            "                    `createDateFrom` INTEGER,\n" +
                            "                    `createDateTo` INTEGER,\n" +
                            "                    `deadlineDateFrom` INTEGER,\n" +
                            "                    `deadlineDateTo` INTEGER,\n" +
                            "                    `grouped` INTEGER DEFAULT 0,\n" +
                            "                    `urgent` INTEGER DEFAULT 0,\n" +
                            "                    `overdue` INTEGER DEFAULT 0,\n" +
                            "                    `sort` INTEGER,\n" +
                            "                    `typeTask` TEXT,\n" +
                            "                    `finishTask` INTEGER DEFAULT 0,\n" +
                            "                     `notFinishTask` INTEGER DEFAULT 1)"
                )
                // setting_task gets a new column in step 11→12, so that step depends on this
                // create having run.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS setting_task(\n" +
                            "                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n" +
                            "                    `modified` TEXT DEFAULT NULL)"
                )
            } catch (e: SQLException) {
                Logger.l("an error occurred when create table filter_task")
            }
        }
    }
    private val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // This ALTER needs setting_task from step 10→11. If that table is missing, the
                // ALTER throws and is recorded, and the two CREATE statements below still run in
                // their own try blocks.
                db.execSQL("ALTER TABLE setting_task ADD COLUMN modifiedMonitoringEvents TEXT")
            } catch (e: SQLException) {
                recordException(e)
            }
            try {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS videoMonitoringEvents(\n" +
                            "                    `typeId` INTEGER PRIMARY KEY NOT NULL, \n" +
                            "                    `typeName` TEXT NOT NULL)"
                )
            } catch (e: SQLException) {
                recordException(e)
            }
            try {
                // videoMonitoringEventsAnswers has a typeId column but declares no foreign key to
                // videoMonitoringEvents, so nothing cascades between the two tables.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS videoMonitoringEventsAnswers(\n" +
                            "                    `answerId` INTEGER PRIMARY KEY NOT NULL, \n" +
                            "                    `answerName` TEXT NOT NULL,\n" +
                            "                    `active` INTEGER NOT NULL,\n" +
                            "                    `modifiedAt` TEXT NOT NULL,\n" +
                            "                    `typeId` INTEGER NOT NULL)"
                )
            } catch (e: SQLException) {
                recordException(e)
            }
        }
    }
    private val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // There is no try here, so an exception from this CREATE leaves migrate and propagates
            // out of opening the database. IF NOT EXISTS lets an existing banners table pass
            // without error.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS banners(\n" +
                        "                    `id` INTEGER PRIMARY KEY NOT NULL, \n" +
                        "                    `name` TEXT NOT NULL,\n" +
                        "                    `mediaLink` TEXT,\n" +
                        "                    `link` TEXT,\n" +
                        "                    `text` TEXT,\n" +
                        "                    `switchTime` INTEGER)"
            )
        }
    }
    private val MIGRATION_13_14 = object : Migration(13, 14) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // This catches SQLiteException, a subclass of android.database.SQLException, so
                // other SQLException kinds are not caught here. It alters filter_task from step
                // 10→11, and existing rows get 1 for myResponsibility.
                db.execSQL("ALTER TABLE filter_task ADD COLUMN myResponsibility INTEGER NOT NULL DEFAULT 1")
            } catch (e: SQLiteException) {
                recordException(e)
            }
        }
    }

    private val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // banners comes from step 12→13, and attachmentQty starts at 0 on existing rows.
                db.execSQL("ALTER TABLE banners ADD COLUMN attachmentQty INTEGER NOT NULL DEFAULT 0")
            } catch (e: SQLiteException) {
                recordException(e)
            }
        }
    }

    /**
     * No statement here is inside a try, so the first one that fails throws out of migrate and the
     * later ones never run. The step adds isOffline and creates the two dictionary tables. It then
     * rebuilds category, question, photoHints and photo by creating a new table, copying, dropping
     * and renaming, so that their foreign keys gain ON UPDATE CASCADE.
     */
    private val MIGRATION_15_16 = object : Migration(15, 16) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `checklist` ADD COLUMN `isOffline` INTEGER NOT NULL DEFAULT 0")
            // category_dictionary is created before question_dictionary, whose
            // categoryDictionaryId references category_dictionary.localId with ON DELETE CASCADE.
            db.execSQL("CREATE TABLE IF NOT EXISTS `category_dictionary` (\n`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n`templateId` INTEGER NOT NULL, \n`serverCategoryId` INTEGER NOT NULL, \n`name` TEXT NOT NULL)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `question_dictionary` (\n`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n`serverQuestionId` INTEGER NOT NULL, \n`categoryDictionaryId` INTEGER NOT NULL, \n`name` TEXT NOT NULL, \n`controlType` TEXT NOT NULL, \n`required` INTEGER NOT NULL, \n`blockChecklist` INTEGER NOT NULL DEFAULT 0, \n`blockCategory` INTEGER NOT NULL DEFAULT 0, \n`acceptedByDirector` INTEGER NOT NULL DEFAULT 0, \n`change` INTEGER NOT NULL DEFAULT 0, \n`daysForAction` INTEGER NOT NULL DEFAULT 0, \n`daysForActionEditable` INTEGER NOT NULL DEFAULT 1, \n`answer` REAL NOT NULL DEFAULT 100, \n`orderInCategory` INTEGER NOT NULL DEFAULT 0, \n`weight` REAL NOT NULL, \n`numberOfIncidents` INTEGER NOT NULL DEFAULT 0, \n`hasPhotos` INTEGER NOT NULL DEFAULT 0, \nFOREIGN KEY(`categoryDictionaryId`) REFERENCES `category_dictionary`(`localId`) ON DELETE CASCADE)")
            // Unlike step 3→4, this builds a separately named table and renames it, and the INSERT
            // names its columns. The copy therefore does not depend on the column order of the old
            // table.
            db.execSQL("CREATE TABLE category_new (\n" +
                    "    id INTEGER NOT NULL,\n" +
                    "    checklistId INTEGER NOT NULL,\n" +
                    "    name TEXT NOT NULL,\n" +
                    "    orderInTemplate INTEGER NOT NULL,\n" +
                    "    PRIMARY KEY(id, checklistId),\n" +
                    "    FOREIGN KEY(checklistId) REFERENCES checklist(id) ON DELETE CASCADE ON UPDATE CASCADE\n" +
                    ")")
            db.execSQL("INSERT INTO category_new (id, checklistId, name, orderInTemplate)\n" +
                    "SELECT id, checklistId, name, orderInTemplate FROM category")
            db.execSQL("DROP TABLE category")
            db.execSQL("ALTER TABLE category_new RENAME TO category")
            // dictionaryId is added after the rename with default 0, so every copied category row
            // starts with dictionaryId 0.
            db.execSQL("ALTER TABLE `category` ADD COLUMN `dictionaryId` INTEGER NOT NULL DEFAULT 0")
            // question is rebuilt after category because its (categoryId, checklistId) foreign key
            // points at category's (id, checklistId). photoHints, rebuilt next, in turn references
            // question's (id, categoryId, checklistId).
            db.execSQL("CREATE TABLE question_new (\n" +
                    "    id INTEGER NOT NULL,\n" +
                    "    checklistId INTEGER NOT NULL,\n" +
                    "    categoryId INTEGER NOT NULL,\n" +
                    "    name TEXT,\n" +
                    "    controlType TEXT,\n" +
                    "    required INTEGER,\n" +
                    "    blockChecklist INTEGER DEFAULT 0,\n" +
                    "    blockCategory INTEGER DEFAULT 0,\n" +
                    "    acceptedByDirector INTEGER,\n" +
                    "    change INTEGER DEFAULT 0,\n" +
                    "    daysForAction INTEGER,\n" +
                    "    daysForActionEditable INTEGER DEFAULT 1,\n" +
                    "    answer REAL DEFAULT 100.0,\n" +
                    "    commentsSupervisor TEXT,\n" +
                    "    commentsDirector TEXT,\n" +
                    "    orderInCategory INTEGER DEFAULT 0,\n" +
                    "    hint TEXT,\n" +
                    "    weight REAL,\n" +
                    "    numberOfIncidents INTEGER DEFAULT 0,\n" +
                    "    hasPhotos INTEGER DEFAULT 0,\n" +
                    "    attachmentRequired INTEGER,\n" +
                    "    PRIMARY KEY(id, categoryId, checklistId),\n" +
                    "    FOREIGN KEY(categoryId, checklistId) REFERENCES category(id, checklistId) ON DELETE CASCADE ON UPDATE CASCADE\n" +
                    ")")
            // Both lists name the same 21 columns in the same order. A column added to
            // question_new must go into both lists, or copied rows get its default instead of the
            // old value.
            db.execSQL("INSERT INTO question_new (id, checklistId, categoryId, name, controlType, required, blockChecklist, blockCategory, acceptedByDirector, change, daysForAction, daysForActionEditable, answer, commentsSupervisor, commentsDirector, orderInCategory, hint, weight, numberOfIncidents, hasPhotos, attachmentRequired)\n" +
                    "SELECT id, checklistId, categoryId, name, controlType, required, blockChecklist, blockCategory, acceptedByDirector, change, daysForAction, daysForActionEditable, answer, commentsSupervisor, commentsDirector, orderInCategory, hint, weight, numberOfIncidents, hasPhotos, attachmentRequired\n" +
                    "FROM question")
            db.execSQL("DROP TABLE question")
            db.execSQL("ALTER TABLE question_new RENAME TO question")
            // The key (checklistId, categoryId, questionId, url) allows several hint urls per
            // question. The foreign key lists questionId, categoryId, checklistId so that they
            // line up with question's key (id, categoryId, checklistId).
            db.execSQL("CREATE TABLE photoHints_new (\n" +
                    "    checklistId INTEGER NOT NULL,\n" +
                    "    categoryId INTEGER NOT NULL,\n" +
                    "    questionId INTEGER NOT NULL,\n" +
                    "    url TEXT NOT NULL,\n" +
                    "    localUrl TEXT,\n" +
                    "    PRIMARY KEY(checklistId, categoryId, questionId, url),\n" +
                    "    FOREIGN KEY(questionId, categoryId, checklistId) REFERENCES question(id, categoryId, checklistId) ON DELETE CASCADE ON UPDATE CASCADE\n" +
                    ")")
            db.execSQL("INSERT INTO photoHints_new (checklistId, categoryId, questionId, url, localUrl)\n" +
                    "SELECT checklistId, categoryId, questionId, url, localUrl\n" +
                    "FROM photoHints")
            db.execSQL("DROP TABLE photoHints")
            db.execSQL("ALTER TABLE photoHints_new RENAME TO photoHints")
            // photo keeps the key it got in step 3→4; only its foreign key to checklist gains ON
            // UPDATE CASCADE.
            db.execSQL("CREATE TABLE photo_new (\n" +
                    "    checklistId INTEGER NOT NULL,\n" +
                    "    questionId INTEGER NOT NULL,\n" +
                    "    time INTEGER NOT NULL,\n" +
                    "    uuid TEXT NOT NULL,\n" +
                    "    delivered INTEGER NOT NULL,\n" +
                    "    externalUid TEXT,\n" +
                    "    PRIMARY KEY(questionId, checklistId, time),\n" +
                    "    FOREIGN KEY(checklistId) REFERENCES checklist(id) ON DELETE CASCADE ON UPDATE CASCADE\n" +
                    ")")
            db.execSQL("INSERT INTO photo_new (checklistId, questionId, time, uuid, delivered, externalUid)\n" +
                    "SELECT checklistId, questionId, time, uuid, delivered, externalUid\n" +
                    "FROM photo")
            db.execSQL("DROP TABLE photo")
            db.execSQL("ALTER TABLE photo_new RENAME TO photo")
        }
    }
    private val MIGRATION_16_17 = object : Migration(16, 17) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // Existing checklists get 0 for isMainDataSent.
                db.execSQL("ALTER TABLE `checklist` ADD COLUMN `isMainDataSent` INTEGER NOT NULL DEFAULT 0")
            } catch (e: SQLiteException) {
                recordException(e)
            }
        }
    }

    private val MIGRATION_17_18 = object : Migration(17, 18) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // The key (taskId, questionId, localUrl) lets one task question hold several local
                // photos, each file once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `weeklyphoto` (\n" +
                        "    `taskId` INTEGER NOT NULL,\n" +
                        "    `questionId` INTEGER NOT NULL,\n" +
                        "    `localUrl` TEXT NOT NULL,\n" +
                        "    `isSend` INTEGER NOT NULL DEFAULT 0,\n" +
                        "    PRIMARY KEY(`taskId`, `questionId`, `localUrl`)\n" +
                        ")")
            } catch (e: SQLiteException) {
                recordException(e)
            }
        }
    }

    private val MIGRATION_18_19 = object : Migration(18, 19) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // The key is (taskId, localUrl). comment is NOT NULL with no default, so every
                // insert must supply it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mrmphoto` (\n" +
                        "    `taskId` INTEGER NOT NULL,\n" +
                        "    `localUrl` TEXT NOT NULL,\n" +
                        "    `comment` TEXT NOT NULL,\n" +
                        "    `isSend` INTEGER NOT NULL DEFAULT 0,\n" +
                        "    PRIMARY KEY(`taskId`, `localUrl`)\n" +
                        ")")
            } catch (e: SQLiteException) {
                recordException(e)
            }
        }
    }

    /**
     * Each getter reads wrsDb at call time instead of caching the DAO. It therefore follows a
     * database installed later by testInit, and throws if neither init nor testInit has run.
     */
    val rightDao: RightDao
        get() = wrsDb.rightDao

    val templateDao: TemplateDao
        get() = wrsDb.templateDao

    val photoDao: PhotoDao
        get() = wrsDb.photoDao

    val filterDao: FilterTaskDao
        get() = wrsDb.filterTaskDao

    val videoMonitoringEventsDao: VideoMonitoringEventsDao
        get() = wrsDb.videoMonitoringEventsDao

    val cacheDao: CacheDao
        get() = wrsDb.cacheDao

    val checklistsDao: ChecklistsDao
        get() = wrsDb.checklistsDao

    val categoryDao: CategoryDao
        get() = wrsDb.categoryDao

    val questionDao: QuestionDao
        get() = wrsDb.questionDao

    val historyChecklistDao: HistoryChecklistsDao
        get() = wrsDb.historyChecklistDao


    val historyCategoryDao: HistoryCategoryDao
        get() = wrsDb.historyCategoryDao

    val historyQuestionDao: HistoryQuestionDao
        get() = wrsDb.historyQuestionDao

    /**
     * This property reads photoHelpDao from WrsDB.
     */
    val photoHintDao: PhotoHintDao
        get() = wrsDb.photoHelpDao

    /**
     * Works the same way as the properties above: each call reads the DAO from the current wrsDb.
     */
    fun getHistoryQuestionLite(): HistoryQuestionLiteDao {
        return wrsDb.historyQuestionLiteDao
    }

    /**
     * Calls deleteAll on each listed DAO, one after another in the order written. Inside run the
     * receiver is wrsDb, so names such as rightDao and shopDao resolve to WrsDB's own members, not
     * to the properties above. weeklyPhotoDao and mrmPhotoDao come from the parameters rather than
     * from wrsDb.
     */
    fun deleteAllTables(weeklyPhotoDao: WeeklyPhotoDao, mrmPhotoDao : MrmPhotoDao) {
        wrsDb.run {
            rightDao.deleteAll()
            templateDao.deleteAll()
            shopDao.deleteAll()
            cacheDao.deleteAll()
            checklistsDao.deleteAll()
            historyChecklistDao.deleteAll()
            filterTaskDao.deleteAll()
            settingsTasksDao.deleteAll()
            videoMonitoringEventsDao.deleteAll()
            // Answers are cleared by a second, separate call on the same DAO.
            videoMonitoringEventsDao.deleteAllAnswers()
            weeklyPhotoDao.deleteAll()
            mrmPhotoDao.deleteAll()
        }
    }

    /**
     * Calling init again assigns a new WrsDB to wrsDb, and later DAO reads use it.
     */
    fun init(context: Context) {
        // The name is resolved under the app's database directory. If WrsDB declares version 19, a
        // file at version 5 runs steps 5→6 through 18→19, 14 in all, in order.
        // allowMainThreadQueries turns off Room's check that otherwise throws when a query runs on
        // the main thread.
        wrsDb = Room.databaseBuilder(context, WrsDB::class.java, "wrs.db")
            .addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_11_12,
                MIGRATION_12_13,
                MIGRATION_13_14,
                MIGRATION_14_15,
                MIGRATION_15_16,
                MIGRATION_16_17,
                MIGRATION_17_18,
                MIGRATION_18_19
            )
            .allowMainThreadQueries()
            .build()
    }

    /**
     * Installs the given WrsDB as-is, with none of the migrations registered by init, and
     * everything read through DbsHolder afterwards uses it.
     */
    fun testInit(db: WrsDB) {
        wrsDb = db
    }
}

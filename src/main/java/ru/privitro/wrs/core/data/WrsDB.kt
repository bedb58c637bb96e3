/*
 * Declares the app's local Room database, registering every entity class as a table and exposing
 * one data-access object per table group. Room generates the concrete subclass of WrsDB,
 * implementing each abstract DAO property so that it returns a DAO bound to this single database.
 * The DAOs in this package run their SQL against the table names declared by these entities, such
 * as checklist, category, cache, banners and category_dictionary. Room checks that SQL against
 * this entity list when it generates code, so a query naming a table or column that no entity
 * declares fails the build.
 */
package ru.privitro.wrs.core.data

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.privitro.wrs.core.data.dao.BannersDao
import ru.privitro.wrs.core.data.dao.CacheDao
import ru.privitro.wrs.core.data.dao.CategoryDao
import ru.privitro.wrs.core.data.dao.CategoryDictionaryDao
import ru.privitro.wrs.core.data.dao.ChecklistsDao
import ru.privitro.wrs.core.data.dao.FilterTaskDao
import ru.privitro.wrs.core.data.dao.HistoryQuestionLiteDao
import ru.privitro.wrs.core.data.dao.LanguagesDao
import ru.privitro.wrs.core.data.dao.MrmPhotoDao
import ru.privitro.wrs.core.data.dao.NotificationsReceivedDao
import ru.privitro.wrs.core.data.dao.PhotoDao
import ru.privitro.wrs.core.data.dao.PhotoHintDao
import ru.privitro.wrs.core.data.dao.QuestionDao
import ru.privitro.wrs.core.data.dao.QuestionDictionaryDao
import ru.privitro.wrs.core.data.dao.RightDao
import ru.privitro.wrs.core.data.dao.SettingsTasksDao
import ru.privitro.wrs.core.data.dao.ShopDao
import ru.privitro.wrs.core.data.dao.SystemPropertyDao
import ru.privitro.wrs.core.data.dao.TemplateDao
import ru.privitro.wrs.core.data.dao.VideoMonitoringEventsDao
import ru.privitro.wrs.core.data.dao.WeeklyPhotoDao
import ru.privitro.wrs.core.data.local.dictionaries.category.CategoryDictionaryDBO
import ru.privitro.wrs.core.data.local.dictionaries.question.QuestionDictionaryDBO
import ru.privitro.wrs.core.data.local.systemproperties.SystemPropertyDBO
import ru.privitro.wrs.core.model.BannerDb
import ru.privitro.wrs.core.model.Cache
import ru.privitro.wrs.core.model.Category
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.HistoryCategory
import ru.privitro.wrs.core.model.HistoryChecklist
import ru.privitro.wrs.core.model.HistoryQuestion
import ru.privitro.wrs.core.model.HistoryQuestionLiteDb
import ru.privitro.wrs.core.model.Language
import ru.privitro.wrs.core.model.MrmPhotoDBO
import ru.privitro.wrs.core.model.NotificationReceivedDBO
import ru.privitro.wrs.core.model.Photo
import ru.privitro.wrs.core.model.PhotoHint
import ru.privitro.wrs.core.model.Question
import ru.privitro.wrs.core.model.Right
import ru.privitro.wrs.core.model.SettingsTasks
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.core.model.Template
import ru.privitro.wrs.core.model.VideoMonitoringEvents
import ru.privitro.wrs.core.model.VideoMonitoringEventsAnswers
import ru.privitro.wrs.core.model.WeeklyPhotoDBO
import ru.privitro.wrs.core.model.task.FilterTask

/**
 * Room stores this number in the database file and compares it on open. Any change to an entity's
 * columns, indices or table name needs this value raised, together with a migration or a
 * destructive fallback configured where the database is built. Otherwise Room fails at runtime on
 * a schema mismatch.
 */
private const val DATABASE_VERSION = 19

/**
 * Every class listed here becomes a table. Adding an entity without raising DATABASE_VERSION
 * changes the schema hash, so existing installs fail to open the database. Removing one drops
 * Room's knowledge of its table, and any DAO query that names that table then fails to compile.
 */
@Database(
    entities = [
        SystemPropertyDBO::class,
        Right::class,

        Template::class,
        Shop::class,
        Photo::class,

        PhotoHint::class,

        Cache::class,

        Checklist::class,
        Category::class,
        Question::class,

        HistoryChecklist::class,
        HistoryCategory::class,
        HistoryQuestion::class,

        Language::class,
        HistoryQuestionLiteDb::class,
        NotificationReceivedDBO::class,

        FilterTask::class,
        SettingsTasks::class,
        VideoMonitoringEvents::class,
        VideoMonitoringEventsAnswers::class,
        BannerDb::class,
        CategoryDictionaryDBO::class,
        QuestionDictionaryDBO::class,
        WeeklyPhotoDBO::class,
        MrmPhotoDBO::class,
    ],
    version = DATABASE_VERSION
)
/**
 * Abstract because Room generates the implementation. Each DAO getter below compiles to an
 * abstract method that the generated class fills in, so none of them may be given a body.
 */
abstract class WrsDB : RoomDatabase() {

    abstract val rightDao: RightDao
    abstract val systemPropertyDao: SystemPropertyDao

    abstract val templateDao: TemplateDao
    abstract val weeklyPhotoDao: WeeklyPhotoDao
    abstract val shopDao: ShopDao
    abstract val photoDao: PhotoDao

    /**
     * The property is named photoHelpDao but returns a PhotoHintDao; callers must use the name
     * exactly as it stands.
     */
    abstract val photoHelpDao: PhotoHintDao

    abstract val cacheDao: CacheDao

    abstract val checklistsDao: ChecklistsDao
    abstract val categoryDao: CategoryDao
    abstract val questionDao: QuestionDao

    /**
     * These three DAO types resolve without an import, so they are declared in this same package.
     */
    abstract val historyChecklistDao: HistoryChecklistsDao
    abstract val historyCategoryDao: HistoryCategoryDao
    abstract val historyQuestionDao: HistoryQuestionDao

    abstract val languagesDao: LanguagesDao

    abstract val historyQuestionLiteDao: HistoryQuestionLiteDao

    abstract val notificationsReceivedDao: NotificationsReceivedDao

    abstract val filterTaskDao: FilterTaskDao
    abstract val settingsTasksDao: SettingsTasksDao

    abstract val videoMonitoringEventsDao: VideoMonitoringEventsDao

    abstract val bannersDao: BannersDao

    abstract val categoryDictionaryDao: CategoryDictionaryDao

    abstract val questionDictionaryDao: QuestionDictionaryDao

    abstract val mrmPhotoDao: MrmPhotoDao
}

/*
 * Registers the app's database and its DAOs with Koin so other classes can have them injected. The
 * database instance is taken from DbsHolder, and each DAO binding looks that database up through
 * get and reads the matching property from it. Every binding is a single, so Koin builds each
 * object once, when it is first requested, and returns that same object afterwards.
 */
package ru.privitro.wrs.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.privitro.wrs.core.data.HistoryCategoryDao
import ru.privitro.wrs.core.data.HistoryChecklistsDao
import ru.privitro.wrs.core.data.HistoryQuestionDao
import ru.privitro.wrs.core.data.WrsDB
import ru.privitro.wrs.core.data.dao.BannersDao
import ru.privitro.wrs.core.data.dao.CacheDao
import ru.privitro.wrs.core.data.dao.CategoryDao
import ru.privitro.wrs.core.data.dao.ChecklistsDao
import ru.privitro.wrs.core.data.dao.FilterTaskDao
import ru.privitro.wrs.core.data.dao.HistoryQuestionLiteDao
import ru.privitro.wrs.core.data.dao.LanguagesDao
import ru.privitro.wrs.core.data.dao.MrmPhotoDao
import ru.privitro.wrs.core.data.dao.NotificationsReceivedDao
import ru.privitro.wrs.core.data.dao.PhotoDao
import ru.privitro.wrs.core.data.dao.PhotoHintDao
import ru.privitro.wrs.core.data.dao.QuestionDao
import ru.privitro.wrs.core.data.dao.RightDao
import ru.privitro.wrs.core.data.dao.SettingsTasksDao
import ru.privitro.wrs.core.data.dao.ShopDao
import ru.privitro.wrs.core.data.dao.TemplateDao
import ru.privitro.wrs.core.data.dao.VideoMonitoringEventsDao
import ru.privitro.wrs.core.data.dao.WeeklyPhotoDao
import ru.privitro.wrs.data.DbsHolder

val dataBaseModule: Module = module {
    // Koin caches this value the first time it is read, so if DbsHolder.wrsDb later points to
    // another object, Koin keeps handing out the first one.
    single<WrsDB> { DbsHolder.wrsDb }
    // Every DAO binding goes through get, so all DAOs come from the same cached database.
    // Requesting any DAO first also forces the database binding to resolve.
    single<RightDao> { (get<WrsDB>()).rightDao }
    single<TemplateDao> { (get<WrsDB>()).templateDao }
    single<ShopDao> { (get<WrsDB>()).shopDao }
    single<PhotoDao> { (get<WrsDB>()).photoDao }
    single<CacheDao> { (get<WrsDB>()).cacheDao }
    single<ChecklistsDao> { (get<WrsDB>()).checklistsDao }
    single<CategoryDao> { (get<WrsDB>()).categoryDao }
    single<QuestionDao> { (get<WrsDB>()).questionDao }
    single<HistoryChecklistsDao> { (get<WrsDB>()).historyChecklistDao }
    single<HistoryCategoryDao> { (get<WrsDB>()).historyCategoryDao }
    single<HistoryQuestionDao> { (get<WrsDB>()).historyQuestionDao }
    single<LanguagesDao> { (get<WrsDB>()).languagesDao }
    // The PhotoHintDao type is bound to the database property named photoHelpDao.
    single<PhotoHintDao> { (get<WrsDB>()).photoHelpDao }
    single<HistoryQuestionLiteDao> { (get<WrsDB>()).historyQuestionLiteDao }
    single<NotificationsReceivedDao> { (get<WrsDB>()).notificationsReceivedDao }
    single<FilterTaskDao> { (get<WrsDB>()).filterTaskDao }
    single<SettingsTasksDao> { (get<WrsDB>()).settingsTasksDao }
    single<VideoMonitoringEventsDao> { (get<WrsDB>()).videoMonitoringEventsDao }
    single<BannersDao> { (get<WrsDB>()).bannersDao }
    single<WeeklyPhotoDao> { (get<WrsDB>()).weeklyPhotoDao }
    // To add a DAO, WrsDB needs a matching property and this module needs a line for it; without
    // that line, injecting the type fails at resolution.
    single<MrmPhotoDao> { (get<WrsDB>()).mrmPhotoDao }
}

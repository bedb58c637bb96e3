/*
 * Writes history categories to the local database through DbsHolder.historyCategoryDao, either
 * wrapped one per category in lazy Completables or as whole lists inserted at once on the calling
 * thread.
 */
package ru.privitro.wrs.data

import android.database.SQLException
import io.reactivex.Completable
import ru.privitro.wrs.core.model.HistoryCategory

object HistoryCategoryRepo {

    /**
     * Each returned Completable is cold, so nothing is inserted until the caller subscribes to it;
     * an empty input gives an empty list.
     */
    fun saveAllCategories(categories: List<HistoryCategory>): List<Completable> {
        return categories.map { saveCategory(it) }
    }

    fun saveCategory(category: HistoryCategory): Completable {

        return Completable.create { subscriber ->
            try {
                DbsHolder.historyCategoryDao.insertCategory(category)
                subscriber.onComplete()
            } catch (e: SQLException) {
                subscriber.onError(e)
            }
        }
    }

    fun insertHistoryCategories(historyCategories: List<HistoryCategory>) {
        DbsHolder.historyCategoryDao.insertCategories(historyCategories)
    }

    fun insertAndSkipConflicts(categories: List<HistoryCategory>) {
        DbsHolder.historyCategoryDao.insertAndSkipConflicts(categories)
    }
}

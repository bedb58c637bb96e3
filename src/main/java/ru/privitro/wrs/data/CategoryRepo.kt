/*
 * Persists categories and reads them back per checklist through DbsHolder.categoryDao. It also
 * steps to the next category in the order the DAO returns them.
 */
package ru.privitro.wrs.data

import android.database.SQLException
import io.reactivex.Completable
import ru.privitro.wrs.core.model.Category

object CategoryRepo {

    /**
     * Returns one unsubscribed Completable per category; nothing is written until the caller
     * subscribes to them, for example by merging them.
     */
    fun saveAllCategories(categories: List<Category>): List<Completable> {
        return categories.map { saveCategory(it) }
    }

    fun saveCategory(category: Category): Completable {
        return Completable.create { emitter ->
            try {
                DbsHolder.categoryDao.insertCategory(category)
                emitter.onComplete()
            } catch (e: SQLException) {
                emitter.onError(e)
            }
        }
    }

    fun getChecklistCategories(checklistId: Long): List<Category>? {
        return DbsHolder.categoryDao.getChecklistCategories(checklistId)
    }

    /**
     * Returns the id of the category right after categoryId, in DAO order, or 0 when none follows.
     * Example: ids [5, 7, 9] with categoryId 7 give 9, while 9 (last), 4 (absent) or an empty list
     * give 0.
     */
    fun getNextCategory(checklistId: Long, categoryId: Long): Long {
        val categories = getChecklistCategories(checklistId)
        if (categories == null || categories.isEmpty()) return 0L

        var isCurrentCategoryFound = false
        for (item in categories) {
            if (isCurrentCategoryFound)
                return item.id
            if (item.id == categoryId)
                isCurrentCategoryFound = true
        }
        return 0L
    }

    fun getCategory(checklistId: Long, categoryId: Long): Category? {
        return DbsHolder.categoryDao.getCategory(checklistId, categoryId)
    }

}

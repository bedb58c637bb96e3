/*
 * Room DAO that keeps a per-template category dictionary in step with the server. insertAll adds
 * new rows, updateAll overwrites existing ones, and deleteMissingCategories prunes rows whose
 * server id is no longer sent.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ru.privitro.wrs.core.data.local.dictionaries.category.CategoryDictionaryDBO

@Dao
interface CategoryDictionaryDao {

    /**
     * IGNORE skips rows whose primary key already exists, so changed entries only reach the table
     * through updateAll.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(categories: List<CategoryDictionaryDBO>)

    /**
     * Matches each row by primary key; objects with no stored match are silently skipped.
     */
    @Update
    suspend fun updateAll(categories: List<CategoryDictionaryDBO>)

    @Query("SELECT * FROM category_dictionary WHERE templateId = :templateId")
    suspend fun getByTemplateId(templateId: Long): List<CategoryDictionaryDBO>

    /**
     * The filter is on serverCategoryId across all templates, not per templateId. An empty list
     * matches every row and clears the table.
     */
    @Query("DELETE FROM category_dictionary WHERE serverCategoryId NOT IN (:newServerIds)")
    suspend fun deleteMissingCategories(newServerIds: List<Long>)
}

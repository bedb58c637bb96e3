/*
 * Room DAO for checklist categories. Each read comes as a suspend function prefixed co and as a
 * blocking twin with the same SQL. updateChecklistId rewrites the parent key on every category of
 * oldId. ChecklistsDao.updateChecklistId changes only the checklist row, so calling one without
 * the other leaves categories pointing at an id no checklist has.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.core.model.Category

@Dao
interface CategoryDao {
    /**
     * Removes every category regardless of checklist.
     */
    @Query("delete from category")
    fun deleteAll()

    /**
     * REPLACE means a category whose primary key already exists is deleted and inserted again with
     * the new values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<Category>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategory(category: Category)

    /**
     * Categories come back in template order, so a category with orderInTemplate 1 precedes one
     * with 3. Room returns an empty list rather than null when the checklist has none.
     */
    @Query("select * from category where checklistId = :checklistId order by orderInTemplate")
    suspend fun coGetChecklistCategories(checklistId: Long): List<Category>?

    @Query("select * from category where checklistId = :checklistId order by orderInTemplate")
    fun getChecklistCategories(checklistId: Long): List<Category>?

    @Query("SELECT * FROM category WHERE checklistId = :checklistId AND id = :categoryId")
    suspend fun coGetCategory(checklistId: Long, categoryId: Long): Category?

    @Query("SELECT * FROM category WHERE checklistId = :checklistId AND id = :categoryId")
    fun getCategory(checklistId: Long, categoryId: Long): Category?

    @Query("update category set checklistId = :newId where checklistId = :oldId")
    fun updateChecklistId(oldId: Long, newId: Long)
}

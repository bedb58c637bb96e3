/*
 * Room DAO that writes history categories into the lastCategory table and clears it.
 */
package ru.privitro.wrs.core.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.core.model.HistoryCategory

@Dao
interface HistoryCategoryDao {

    /**
     * REPLACE overwrites the row that has the same key, while IGNORE below keeps existing rows and
     * skips the conflicting entries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategory(category: HistoryCategory)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAndSkipConflicts(categories: List<HistoryCategory>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategories(categories: List<HistoryCategory>)

    @Query("delete from lastCategory")
    fun deleteAll()

}

/*
 * Stores per-order logs of box and item commands and reads them back one order at a time. Clearing
 * empties each table across every order. A row with an existing primary key is replaced.
 */
package ru.privitro.wrs.acceptancegoods.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.acceptancegoods.data.local.model.BoxHistoryEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.ItemHistoryEntity

@Dao
interface HistoryDao {
    /**
     * On a primary-key clash the old entry is overwritten, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBoxHistory(boxCommand: BoxHistoryEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItemHistory(itemCommand: ItemHistoryEntity)

    @Query("SELECT * FROM box_history WHERE orderNumber = :orderNumber")
    suspend fun getBoxHistory(orderNumber: String): List<BoxHistoryEntity>

    @Query("SELECT * FROM item_history WHERE orderNumber = :orderNumber")
    suspend fun getItemHistory(orderNumber: String): List<ItemHistoryEntity>

    /**
     * Deletes history of every order, unlike the reads, which filter by orderNumber.
     */
    @Query("DELETE FROM box_history")
    suspend fun deleteAllBoxHistory()

    @Query("DELETE FROM item_history")
    suspend fun deleteAllItemHistory()
}

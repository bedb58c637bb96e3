/*
 * Room data access for price_list rows: insert-or-replace, lookup and deletion by id, plus a query
 * that finds a price list of a print task whose date range is fully set.
 */
package ru.privitro.wrs.priceprinting.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ru.privitro.wrs.priceprinting.domain.model.entity.PriceList

@Dao
interface PriceListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(priceList: PriceList): Long

    /**
     * Returns null when none of the task's price lists has both dateFrom and dateTo; if several
     * match, Room takes the first returned row.
     */
    @Query("""
        SELECT pl.id
        FROM print_task pt 
        JOIN price_list pl 
        ON pt.id = pl.printTaskId 
        WHERE pt.id = :printTaskId AND pl.dateFrom IS NOT NULL AND pl.dateTo IS NOT NULL
    """)
    suspend fun getPriceListIdWithSetDate(printTaskId: Long): Long?

    @Query("SELECT * FROM price_list WHERE id = :priceListId")
    suspend fun getById(priceListId: Long): PriceList

    @Query("DELETE FROM price_list WHERE id = :priceListId")
    suspend fun delete(priceListId: Long)
}

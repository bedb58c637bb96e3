/*
 * Room data access for price_item rows: each call suspends and inserts or replaces a row, reads
 * one by id, or deletes one by id.
 */
package ru.privitro.wrs.priceprinting.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ru.privitro.wrs.priceprinting.domain.model.entity.PriceItem

@Dao
interface PriceItemDao {
    /**
     * With REPLACE, inserting an id that already exists removes the old row first; the returned
     * Long is the new rowid.
     */
    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    suspend fun insert(priceItem: PriceItem): Long

    @Query("SELECT * FROM price_item WHERE id = :priceItemId")
    suspend fun getById(priceItemId: Long): PriceItem

    @Query("DELETE FROM price_item WHERE id = :priceItemId")
    suspend fun delete(priceItemId: Long)
}

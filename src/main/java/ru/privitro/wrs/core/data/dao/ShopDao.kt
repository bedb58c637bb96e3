/*
 * Reads, replaces and deletes shop rows. insertAll with REPLACE overwrites shops that share a
 * primary key, and calling deleteAll and then insertAll reloads the whole list.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ru.privitro.wrs.core.model.Shop

@Dao
interface ShopDao {
    @Query("SELECT * FROM shop")
    fun getShops(): List<Shop>

    /**
     * Matches the id column, so serverId must be the shop's id as stored.
     */
    @Query("SELECT * FROM shop WHERE id = :serverId ")
    fun getShopById(serverId: Long): Shop?

    @Query("SELECT * FROM shop ORDER BY locality, sap")
    fun getShopsOrderedByLocalitySap(): List<Shop>

    @Query("DELETE FROM shop")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(shops: List<Shop>)

    @Delete
    fun removeShop(shop: Shop)
}

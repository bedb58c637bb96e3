/*
 * Room data access for items, which are found by order number plus their own data-matrix code or
 * their box's code. getItemWithRules runs a query the caller builds. Room tracks the items table
 * for that query, and because it is blocking, it must run off the main thread. Inserts replace by
 * primary key, and updates change only rows that already exist.
 */
package ru.privitro.wrs.acceptancegoods.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import ru.privitro.wrs.acceptancegoods.data.local.model.ItemEntity

@Dao
interface ItemsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<ItemEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: ItemEntity)

    @Update
    suspend fun update(items: List<ItemEntity>)

    @Update
    suspend fun update(item: ItemEntity)

    /**
     * Finds every item whose boxDataMatrix equals the box's code within one order; an unknown box
     * gives an empty list.
     */
    @Query("SELECT * FROM items WHERE orderNumber = :orderNumber AND boxDataMatrix = :boxDataMatrix")
    suspend fun getItemsByBox(boxDataMatrix: String, orderNumber: String): List<ItemEntity>

    /**
     * Returns null when the order has no item with this code.
     */
    @Query("SELECT * FROM items WHERE orderNumber = :orderNumber AND dataMatrix = :dataMatrix LIMIT 1")
    suspend fun getItem(dataMatrix: String, orderNumber: String): ItemEntity?

    @RawQuery(observedEntities = [ItemEntity::class])
    fun getItemWithRules(query: SupportSQLiteQuery): ItemEntity?
}

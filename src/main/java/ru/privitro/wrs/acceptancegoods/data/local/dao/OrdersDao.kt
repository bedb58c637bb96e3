/*
 * Room data access for orders, which are filtered by sap and a free-text query or taken by number.
 * Reads come as LiveData or as one-shot suspend calls, and both load each order's goods in a
 * transaction. Deletions remove one order or all of them.
 */
package ru.privitro.wrs.acceptancegoods.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.privitro.wrs.acceptancegoods.data.local.model.OrderEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.OrderWithGoodsEntity

@Dao
interface OrdersDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(order: OrderEntity)

    /**
     * Lists the numbers of every stored order, whatever its sap.
     */
    @Query("SELECT number FROM orders")
    suspend fun getLocalOrderNumbers(): List<String>

    /**
     * The query matches anywhere in number or invoiceNumber; an empty query gives '%%' and returns
     * every order of that sap.
     */
    @Query("SELECT * FROM orders WHERE (\n" +
            "            sap = :sap AND \n" +
            "            (number LIKE '%' || :query || '%' OR \n" +
            "            invoiceNumber LIKE '%' || :query || '%')\n" +
            "            ) ORDER BY number")
    @Transaction
    fun getFullOrders(sap: String, query: String): LiveData<List<OrderWithGoodsEntity>>

    @Query("SELECT * FROM orders WHERE (\n" +
            "            sap = :sap AND \n" +
            "            (number LIKE '%' || :query || '%' OR \n" +
            "            invoiceNumber LIKE '%' || :query || '%')\n" +
            "            ) ORDER BY number")
    /**
     * Same filter and order as getFullOrders, read once instead of observed.
     */
    @Transaction
    suspend fun getLocalOrders(sap: String, query: String): List<OrderWithGoodsEntity>

    @Query("SELECT * FROM orders WHERE number = :orderNumber LIMIT 1")
    @Transaction
    fun getFullOrderLiveData(orderNumber: String): LiveData<OrderWithGoodsEntity>

    @Query("SELECT * FROM orders WHERE number = :orderNumber LIMIT 1")
    suspend fun getOrder(orderNumber: String): OrderEntity

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT EXISTS(SELECT * FROM orders WHERE number = :orderNumber)")
    suspend fun isOrderSavedLocally(orderNumber: String): Boolean

    /**
     * Clears orders for every sap, not only the current one.
     */
    @Query("DELETE FROM orders")
    suspend fun deleteAll()

    @Query("DELETE FROM orders WHERE number = :number")
    suspend fun deleteOrderByNumber(number: String)
}

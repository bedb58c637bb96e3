/*
 * Room data access for print_task rows and the rows linked to them. Tasks are inserted, deleted
 * singly or all at once, and partly updated through the UpdateInStock projection. The sap listing
 * returns observable LiveData in which price-tag tasks count their price_item rows and price-list
 * tasks count their price_list rows, so each task's count comes from the table that matches its
 * type.
 */
package ru.privitro.wrs.priceprinting.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.model.entity.PrintTask

@Dao
interface PrintTaskDao {
    @Insert
    suspend fun insert(printTask: PrintTask): Long

    /**
     * LEFT JOIN keeps tasks that have no child rows, giving them itemCount 0; the final ORDER BY
     * sorts the whole UNION, newest createdAt first.
     */
    @Query("""
        SELECT pt.*, count(pi.id) as itemCount FROM print_task pt
        LEFT JOIN price_item pi on pt.id = pi.printTaskId
        WHERE pt.sap = :sap AND pt.type = :priceItemTypeName
        GROUP BY pt.id
        UNION
        SELECT pt.*, count(pl.id) as itemCount FROM print_task pt
        LEFT JOIN price_list pl on  pt.id = pl.printTaskId
        WHERE pt.sap = :sap AND pt.type = :priceListTypeName
        GROUP BY pt.id
        ORDER BY createdAt DESC
    """)
    fun getBySapWithStatus(
        sap: String,
        priceItemTypeName: PrintTaskType = PrintTaskType.PRICE_TAGS,
        priceListTypeName: PrintTaskType = PrintTaskType.PRICE_LISTS
    ): LiveData<List<PrintTask.WithStatus>>

    @Transaction
    @Query("SELECT * FROM print_task WHERE id = :printTaskId")
    fun getWithPrice(printTaskId: Long): LiveData<PrintTask.WithPriceItem>

    @Transaction
    @Query("SELECT * FROM print_task WHERE id = :printTaskId")
    fun getWithPriceList(printTaskId: Long): LiveData<PrintTask.WithPriceList>

    @Delete
    suspend fun delete(printTask: PrintTask)
    @Query("DELETE FROM print_task")
    suspend fun deleteAll()

    @Update(entity = PrintTask::class)
    suspend fun updateInStock(printTask: PrintTask.UpdateInStock)
}

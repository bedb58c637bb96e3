/*
 * Room queries for expiration-date goods, grouped by task id, and for their dates. A good's isSold
 * column holds three states: NULL when not chosen, 0 when unsold and 1 when sold. The set and
 * reset queries move a good between these states, and the count queries read them back. Flow and
 * LiveData results emit again whenever the tables change, while the suspend and plain calls return
 * a single snapshot.
 */
package ru.privitro.wrs.expirationdates.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateEntity
import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateGoodEntity

@Dao
interface ExpirationDateGoodsDao {

    /**
     * The first three queries are identical; they differ only in whether they return a Flow or a
     * suspend list.
     */
    @Query("SELECT * FROM expiration_date_good WHERE task_id = :taskId ORDER BY local_code")
    fun getExpirationDateGoodsById(taskId: Long): Flow<List<ExpirationDateGoodEntity.WithExpirationDates>>

    @Query("SELECT * FROM expiration_date_good WHERE task_id = :taskId ORDER BY local_code")
    fun getExpirationDateGoodsByIdSorted(taskId: Long): Flow<List<ExpirationDateGoodEntity.WithExpirationDates>>

    @Query("SELECT * FROM expiration_date_good WHERE task_id = :taskId ORDER BY local_code")
    suspend fun getExpirationDateGoodsByIdSortedSuspend(taskId: Long): List<ExpirationDateGoodEntity.WithExpirationDates>

    /**
     * Unordered, and it returns goods without their dates.
     */
    @Query("SELECT * FROM expiration_date_good WHERE task_id = :taskId")
    suspend fun getExpirationDateGoods(taskId: Long): List<ExpirationDateGoodEntity>

    @Query("SELECT * FROM expiration_date_good WHERE task_id = :taskId AND id=:id")
    suspend fun getExpirationIdGoods(taskId: Long, id: Long): ExpirationDateGoodEntity

    /**
     * REPLACE deletes a row with the same key and inserts the new one; the returned list holds the
     * row ids in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(goods: List<ExpirationDateGoodEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExpirationDate(expirationDate: ExpirationDateEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExpirationDates(expirationDates: List<ExpirationDateEntity>)

    @Update
    suspend fun updateExpirationDate(expirationDate: ExpirationDateEntity)

    /**
     * Not suspend, so the caller must run it off the main thread, because Room rejects main-thread
     * queries by default.
     */
    @Query("DELETE FROM expiration_date WHERE id = :dateId AND good_id = :goodId")
    fun removeExpirationDate(dateId: Long, goodId: Long)

    @Query("DELETE FROM expiration_date_good WHERE task_id = :taskId")
    fun deleteTaskData(taskId: Long)

    @Query("DELETE FROM expiration_date_good WHERE task_id IN (:taskIds)")
    suspend fun deleteExpirationDateGoodsOfTasks(taskIds: List<Long>)

    @Query("SELECT DISTINCT manual_task_id FROM expiration_date_good")
    suspend fun getUniqueManualTaskIds(): List<Long>

    /**
     * Deletes by manual task id, not task id; the values usually come from getUniqueManualTaskIds.
     */
    @Query("DELETE FROM expiration_date_good WHERE manual_task_id IN (:manualTaskIds)")
    suspend fun deleteByTaskIds(manualTaskIds: List<Long>)

    @Query("SELECT * FROM expiration_date_good WHERE task_id = :taskId AND isSold = 0")
    suspend fun getUnsoldGood(taskId: Long): List<ExpirationDateGoodEntity>

    /**
     * A null count counts as 0, so repeated calls go null to 1 and then 2 to 3.
     */
    @Query("UPDATE expiration_date_good SET isSold = 0, count_write_off = coalesce(count_write_off, 0) + 1 WHERE task_id = :taskId AND id =:id")
    suspend fun setUnsoldGood( taskId: Long, id: Int)

    /**
     * Leaves count_write_off unchanged.
     */
    @Query("UPDATE expiration_date_good SET isSold = 1 WHERE task_id = :taskId AND id =:id")
    suspend fun setSoldGood( taskId: Long, id: Int)

    /**
     * Resets both columns, so the good counts as not chosen again in getCountNotSelected.
     */
    @Query("UPDATE expiration_date_good SET isSold = NULL, count_write_off = NULL WHERE task_id = :taskId AND id =:id")
    suspend fun deleteSelect( taskId: Long, id: Int)

    /**
     * LiveData updates whenever the table changes, so it can track how many goods still need a
     * choice.
     */
    @Query("SELECT COUNT(*) FROM expiration_date_good WHERE task_id = :taskId AND isSold IS NULL ")
    fun getCountNotSelected(taskId: Long): LiveData<Int>

    @Query("SELECT COUNT(*) FROM expiration_date_good WHERE task_id = :taskId AND isSold = 1")
    suspend fun getCountSoldGood(taskId: Long): Int

    @Query("SELECT COUNT(*) FROM expiration_date_good WHERE task_id = :taskId AND isSold = 0")
    suspend fun getCountUnsoldGood(taskId: Long): Int

    @Query("SELECT * FROM expiration_date WHERE id = :dateId AND good_id = :goodId")
    suspend fun getExpirationDate(dateId: Long, goodId: Long): ExpirationDateEntity

    // Это java код.
    @Query("SELECT * FROM expiration_date_good WHERE task_id = :taskId")
    fun getExpirationDateGoodsJava(taskId: Long): List<ExpirationDateGoodEntity>
}

/*
 * Room access to the unsold_goods table, whose rows are keyed by id together with taskId. Goods
 * are inserted or replaced in bulk or singly and read per task, sorted from most to fewest
 * daysWithoutSales, either once or as LiveData that Room refreshes on table changes. They are
 * removed by task, by manualTaskId or all together.
 */
package ru.privitro.wrs.unsoldgoods.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldGoodEntity

@Dao
interface UnsoldGoodsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(goods: List<UnsoldGoodEntity>)

    /**
     * Finds the stored row by the id and taskId primary key; a good with no matching row changes
     * nothing.
     */
    @Update(entity = UnsoldGoodEntity::class)
    suspend fun update(good: UnsoldGoodEntity)

    @Query("SELECT * FROM unsold_goods WHERE taskId = :taskId ORDER BY daysWithoutSales DESC")
    suspend fun getUnsoldGoods(taskId: Int): List<UnsoldGoodEntity>

    @Query("SELECT * FROM unsold_goods WHERE taskId = :taskId ORDER BY daysWithoutSales DESC")
    fun getUnsoldGoodsLiveData(taskId: Int): LiveData<List<UnsoldGoodEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(good: UnsoldGoodEntity)

    @Query("DELETE FROM unsold_goods")
    suspend fun deleteAll()

    /**
     * Returns null when the task holds no good with this id.
     */
    @Query("SELECT * FROM unsold_goods WHERE id = :id AND taskId = :taskId LIMIT 1")
    suspend fun getUnsoldGood(id: Int, taskId: Int): UnsoldGoodEntity?

    @Query("SELECT localAttachment FROM unsold_goods WHERE localAttachment IS NOT NULL")
    suspend fun getLocalPhotos(): List<String?>

    @Query("SELECT DISTINCT manualTaskId FROM unsold_goods")
    suspend fun getUniqueManualTaskIdsOfUnsoldGoods(): List<Int>

    /**
     * Filters on manualTaskId, unlike the two deletes below, which match taskId.
     */
    @Query("DELETE FROM unsold_goods WHERE manualTaskId IN (:serverTaskIds)")
    suspend fun deleteGoodsOfDeletedTasks(serverTaskIds: List<Int>)

    @Query("DELETE FROM unsold_goods WHERE taskId = :taskId")
    suspend fun deleteGoodsOTask(taskId: Int)

    @Query("DELETE FROM unsold_goods WHERE taskId IN (:taskIds)")
    suspend fun deleteGoodsOTasks(taskIds: List<Int>)
}

/*
 * Room access to the equipment table, scoped by a (taskId, manualTaskId) pair: single-row lookup,
 * bulk upsert, one-shot or observable list reads, counts, and deletes by table, task ids, manual
 * task ids or one pair.
 */
package ru.privitro.wrs.reporting.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ru.privitro.wrs.reporting.data.local.model.EquipmentEntity

@Dao
interface EquipmentDao {
    /**
     * Filters on manualTaskId besides the primary key, so a row stored under another manualTaskId
     * yields null.
     */
    @Query("SELECT * FROM equipment WHERE code = :code AND taskId = :taskId AND manualTaskId = :manualTaskId LIMIT 1")
    suspend fun getEquipment(code: Long, taskId: Long, manualTaskId: Long): EquipmentEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(equipments: List<EquipmentEntity>)

    /**
     * Matches by primary key (code, taskId); changes nothing when no such row exists.
     */
    @Update
    suspend fun update(equipment: EquipmentEntity)

    @Query("SELECT * FROM equipment WHERE taskId = :taskId AND manualTaskId = :manualTaskId ORDER BY code DESC")
    suspend fun getEquipments(taskId: Long, manualTaskId: Long): List<EquipmentEntity>

    /**
     * Same query as getEquipments, but Room re-runs it and emits a new list whenever the equipment
     * table changes.
     */
    @Query("SELECT * FROM equipment WHERE taskId = :taskId AND manualTaskId = :manualTaskId ORDER BY code DESC")
    fun getEquipmentsLiveData(taskId: Long, manualTaskId: Long): LiveData<List<EquipmentEntity>>

    @Query("SELECT COUNT(*) FROM equipment WHERE taskId = :taskId AND manualTaskId = :manualTaskId")
    suspend fun getCountOfEquipments(taskId: Long, manualTaskId: Long): Int

    @Query("DELETE FROM equipment")
    suspend fun deleteAll()

    @Query("DELETE FROM equipment WHERE taskId IN (:taskIds)")
    suspend fun deleteEquipmentsOfTasks(taskIds: List<Long>)

    @Query("DELETE FROM equipment WHERE manualTaskId IN (:manualTaskIds)")
    suspend fun deleteEquipmentsOfDeletedTasks(manualTaskIds: List<Long>)

    @Query("DELETE FROM equipment WHERE taskId = :taskId AND manualTaskId = :manualTaskId")
    suspend fun deleteEquipmentsOfTask(taskId: Long, manualTaskId: Long)

    @Query("SELECT DISTINCT manualTaskId FROM equipment")
    suspend fun getUniqueManualTaskIdsOfEquipments(): List<Long>
}

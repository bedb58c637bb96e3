/*
 * Domain layer over EquipmentRepository for equipment reporting. Reads come back as LiveData of
 * repository rows mapped to Equipment, while loading, comment and count updates, and sending are
 * suspend calls passed straight to the repository. Each update identifies one row by code, taskId
 * and manualTaskId.
 */
package ru.privitro.wrs.reporting.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import ru.privitro.wrs.reporting.data.EquipmentRepository
import ru.privitro.wrs.reporting.domain.exception.CommentNotFilledException
import ru.privitro.wrs.reporting.domain.exception.NotEnoughAttachments
import ru.privitro.wrs.reporting.domain.model.Equipment
import ru.privitro.wrs.reporting.domain.model.EquipmentSimple

class EquipmentInteractor(
    private val equipmentRepo: EquipmentRepository
) {

    /**
     * The LiveData map re-runs mapFromLocal on every list the repository emits, so observers
     * always get fresh Equipment copies.
     */
    fun getEquipments(taskId: Long, manualTaskId: Long): LiveData<List<Equipment>> {
        return equipmentRepo.getEquipments(taskId, manualTaskId).map {
            it.map(Equipment.Companion::mapFromLocal)
        }
    }

    suspend fun loadEquipments(taskId: Long, manualTaskId: Long) {
        return equipmentRepo.loadEquipments(taskId, manualTaskId)
    }

    suspend fun updateComment(
        equipment: Equipment,
        comment: String
    ) {
        // Only the identifying triple is taken from equipment; its other fields are ignored.
        equipmentRepo.updateComment(equipment.code, equipment.taskId, equipment.manualTaskId, comment)
    }

    /**
     * Keeps just code and name of each returned item.
     */
    suspend fun getRfcEquipment(): List<EquipmentSimple> = equipmentRepo.getRfcEquipment()
        .map { EquipmentSimple(it.code, it.name) }

    suspend fun updateCount(
        equipment: Equipment,
        count: Long
    ) = equipmentRepo.updateCount(equipment.code, equipment.taskId, equipment.manualTaskId, count)

    /**
     * The annotation only declares these for Java callers; any throwing happens in the repository
     * call.
     */
    @Throws(CommentNotFilledException::class, NotEnoughAttachments::class)
    suspend fun sendToSap(taskId: Long, manualTaskId: Long) {
        equipmentRepo.sendToSap(taskId, manualTaskId)
    }
}

/*
 * Keeps a local Room table of equipment rows, keyed by task id and manual task id, in step with
 * the reporting API. Bulk saves and server-driven cleanup delete rows before writing, inside
 * database transactions. Screens observe rows through LiveData, and loadEquipments fetches from
 * the network only when nothing is stored locally. Count and comment edits change single rows, and
 * sendToSap checks task requirements through the delegate, posts the rows and then clears them
 * locally.
 */
package ru.privitro.wrs.reporting.data

import androidx.lifecycle.LiveData
import androidx.room.withTransaction

import java.util.Date
import java.util.HashSet

import ru.privitro.wrs.reporting.ICheckEquipmentTaskRequirementsDelegate
import ru.privitro.wrs.reporting.common.format
import ru.privitro.wrs.reporting.data.local.model.EquipmentEntity
import ru.privitro.wrs.reporting.data.remote.ReportingApi
import ru.privitro.wrs.reporting.data.remote.model.request.EquipmentRequest
import ru.privitro.wrs.reporting.data.remote.model.request.RfcEquipmentListRequest
import ru.privitro.wrs.reporting.data.remote.model.response.RfcEquipmentListResponse
import ru.privitro.wrs.reporting.di.ReportingDb
import ru.privitro.wrs.reporting.domain.exception.CommentNotFilledException
import ru.privitro.wrs.reporting.domain.exception.NotEnoughAttachments

class EquipmentRepository(
    private val api: ReportingApi,
    internal val db: ReportingDb,
    private val delegate: ICheckEquipmentTaskRequirementsDelegate
) {

    /**
     * All deletes for every map key run before any insert, inside one transaction, so a failure
     * partway leaves the previous rows in place.
     */
    suspend fun saveEquipments(equipments: Map<Long, List<EquipmentEntity>>) {
        db.withTransaction {
            // Keys go to the DAO in batches of at most 100, so 250 keys become delete calls of
            // 100, 100 and 50.
            equipments.keys.chunked(SIZE_OF_CHUNK).forEach { ids ->
                db.equipmentDao.deleteEquipmentsOfTasks(ids)
            }
            equipments.entries.forEach { entry ->
                db.equipmentDao.insert(entry.value)
            }
        }
    }

    suspend fun getRfcEquipment(): List<RfcEquipmentListResponse.RfcEquipmentResponse> {
        // The request carries the current date, formatted by the format extension.
        val request = RfcEquipmentListRequest.create(date = Date().format())
        return api.getEquipmentListRfc(request).equipment
    }

    suspend fun deleteEquipmentsOfDeletedTasks(serverManualTaskIds: HashSet<Long>) {
        db.withTransaction {
            // Local manual task ids missing from the server set have their rows deleted in batches
            // of 100; if every local id is on the server, no delete runs.
            db.equipmentDao.getUniqueManualTaskIdsOfEquipments().filter { localManualTaskId ->
                !serverManualTaskIds.contains(localManualTaskId)
            }.let { manualTaskIds ->
                manualTaskIds.chunked(SIZE_OF_CHUNK).forEach { manualIds ->
                    db.equipmentDao.deleteEquipmentsOfDeletedTasks(manualIds)
                }
            }
        }
    }

    suspend fun deleteAll() {
        db.equipmentDao.deleteAll()
    }

    fun getEquipments(taskId: Long, manualTaskId: Long): LiveData<List<EquipmentEntity>> =
        db.equipmentDao.getEquipmentsLiveData(taskId, manualTaskId)

    /**
     * Stored rows, including edited ones, are never overwritten here; the API is called only when
     * the pair has no rows.
     */
    suspend fun loadEquipments(taskId: Long, manualTaskId: Long) {
        db.equipmentDao.getEquipments(taskId, manualTaskId).let { equipments ->
            if (equipments.isEmpty()) {
                // пытаемся получить оборудование
                updateEquipments(taskId, manualTaskId)
            }
        }
    }

    private suspend fun updateEquipments(taskId: Long, manualTaskId: Long) {

        // The network call finishes before the transaction opens, and the old rows are replaced
        // only after the mapping succeeds.
        api.getEquipments(taskId).equipments.map { equipment ->
            equipment.toEquipmentDBO(taskId, manualTaskId)
        }.let { equipments ->
            db.withTransaction {
                db.equipmentDao.deleteEquipmentsOfTask(taskId, manualTaskId)
                db.equipmentDao.insert(equipments)
            }
        }
    }

    suspend fun updateComment(code: Long, taskId: Long, manualTaskId: Long, comment: String) {
        db.withTransaction {
            // The read and write share one transaction; if no row matches code, task and manual
            // task, nothing is written.
            db.equipmentDao.getEquipment(code, taskId, manualTaskId)?.let {
                db.equipmentDao.update(it.copy(comment = comment))
            }
        }
    }

    suspend fun updateCount(code: Long, taskId: Long, manualTaskId: Long, count: Long) {
        db.withTransaction {
            db.equipmentDao.getEquipment(code, taskId, manualTaskId)?.let {
                db.equipmentDao.update(it.copy(value = count))
            }
        }
    }

    /**
     * The comment and attachment checks run before the emptiness check, so a task with no
     * equipment can still throw; an empty task returns without a network call.
     */
    suspend fun sendToSap(taskId: Long, manualTaskId: Long) {
        val equipments = db.equipmentDao.getEquipments(taskId, manualTaskId)

        if (!delegate.isExecutorCommentRequiredAndExists(taskId)) {
            throw CommentNotFilledException()
        }

        if (!delegate.hasAllRequiredAttachments(taskId)) {
            throw NotEnoughAttachments()
        }

        if (equipments.isEmpty()) {
            return
        }

        val requests = equipments.map { equipment ->
            EquipmentRequest(
                code = equipment.code,
                name = equipment.name,
                value = equipment.value ?: 0,
                comment = if (equipment.comment.isNullOrBlank()) null else equipment.comment
            )
        }
        api.sendToSap(taskId, requests)

        // Local rows are removed only after sendToSap returns; if the API call throws, they
        // remain.
        db.equipmentDao.deleteEquipmentsOfTask(taskId, manualTaskId)
    }

    companion object {
        private const val SIZE_OF_CHUNK = 100
    }
}

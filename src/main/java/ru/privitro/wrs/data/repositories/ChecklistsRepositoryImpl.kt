/*
 * Keeps checklists in the local Room database and sends them to the server through two APIs. The
 * local setters load a checklist by id, change fields on it and write it back with
 * updateChecklist. Most suspend methods catch failures, log and record them, and return null,
 * false or Result.failure instead of throwing. updateInspectorChecklistId moves an offline
 * checklist and its dependent rows to a server id. deleteChecklist chooses local, deferred or
 * remote deletion from the user role, the id and sync settings in AppSettings.
 */
package ru.privitro.wrs.data.repositories

import androidx.room.withTransaction
import ru.privitro.wrs.checklists.data.request.CreateCheckListRequestDTO
import ru.privitro.wrs.checklists.data.request.SSBChecklistFinishNotifyRequestDTO
import ru.privitro.wrs.checklists.data.toSSBChecklistRequestDTO
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.WrsDB
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.recordException
import ru.privitro.wrs.core.util.toErrorMessage
import ru.privitro.wrs.data.api.ChecklistsApi
import ru.privitro.wrs.data.syncChanged
import ru.privitro.wrs.domain.checklist.model.DeleteChecklist
import ru.privitro.wrs.domain.checklist.repositories.ChecklistsRepository
import ru.privitro.wrs.shoplist.data.api.ShopListApi
import retrofit2.Response

class ChecklistsRepositoryImpl(
    private val appSettings: AppSettings,
    private val wrsDB: WrsDB,
    private val shopListApi: ShopListApi,
    private val checklistsApi: ChecklistsApi,
) : ChecklistsRepository {

    /**
     * Moves the checklist and its categories, questions, photos and help photos from the offline
     * id to the server id. Marking the checklist as sent comes last because it looks the row up by
     * the new id. The transaction makes all six changes apply together or not at all. A failure is
     * logged and swallowed, so the caller cannot tell whether the ids changed.
     */
    override suspend fun updateInspectorChecklistId(offlineChecklistId: Long, serverChecklistId: Long) {
        try {
            wrsDB.withTransaction {
                wrsDB.checklistsDao.updateChecklistId(offlineChecklistId, serverChecklistId)
                wrsDB.categoryDao.updateChecklistId(offlineChecklistId, serverChecklistId)
                wrsDB.questionDao.updateChecklistId(offlineChecklistId, serverChecklistId)
                wrsDB.photoDao.updateChecklistId(offlineChecklistId, serverChecklistId)
                wrsDB.photoHelpDao.updateChecklistId(offlineChecklistId, serverChecklistId)
                wrsDB.checklistsDao.setInspectorChecklistInfoSent(serverChecklistId)
            }
        } catch (t: Throwable) {
            LoggingManager.log(t.stackTraceToString(), true)
            recordException(t)
        }
    }

    override suspend fun setInspectorChecklistOnline(checklistId: Long) {
        try {
            wrsDB.checklistsDao.setChecklistOnline(checklistId)
        } catch (t: Throwable) {
            LoggingManager.log(t.stackTraceToString(), true)
            recordException(t)
        }
    }

    /**
     * A database error comes back as Result.failure after being logged, not thrown.
     */
    override suspend fun getChecklistsFinishedOffline(): Result<List<Checklist>> = try {
        val checklistByOffline = wrsDB.checklistsDao.getFinishedOfflineChecklists()
        Result.success(checklistByOffline)
    } catch (t: Throwable) {
        LoggingManager.log(t.stackTraceToString(), true)
        recordException(t)
        Result.failure(t)
    }

    override suspend fun getLocalChecklistIds(): Result<List<Long>> = try {
        val checklistIds = wrsDB.checklistsDao.getChecklistsIds()
        Result.success(checklistIds)
    } catch (t: Throwable) {
        LoggingManager.log(t.stackTraceToString(), true)
        recordException(t)
        Result.failure(t)
    }

    /**
     * Unlike its neighbours this has no try, so network exceptions reach the caller.
     */
    override suspend fun createChecklist(checkListsToCreate: List<CreateCheckListRequestDTO>): Response<Unit> =
        shopListApi.createCheckList(checkListsToCreate)

    /**
     * Returns null when no row has this id, which makes every setter below a no-op for unknown
     * ids.
     */
    override fun getChecklist(checklistId: Long): Checklist? =
        wrsDB.checklistsDao.getChecklist(id = checklistId)

    /**
     * Each setter reads the whole row, changes one field and writes the whole row back.
     */
    override fun setChecklistGrade(checklistId: Long, grade: Double) {
        getChecklist(checklistId)?.let { checklist ->
            checklist.grade = grade
            wrsDB.checklistsDao.updateChecklist(checklist)
        }
    }

    override fun setChecklistFinishDate(checklistId: Long, finishDate: Long) {
        getChecklist(checklistId)?.let { checklist ->
            checklist.finishDate = finishDate
            wrsDB.checklistsDao.updateChecklist(checklist)
        }
    }

    override fun setChecklistApprovedByDir(checklistId: Long, newValue: Boolean?) {
        getChecklist(checklistId = checklistId)?.let { checklist ->
            checklist.approvedByDir = newValue
            wrsDB.checklistsDao.updateChecklist(checklist)
        }
    }

    /**
     * Returns true only when updateChecklist reports at least one changed row, and false for an
     * unknown id. Only checklists with isOffline false get syncStatus set to syncChanged.
     */
    override fun setChecklistStatus(checklistId: Long, state: State, displayStatusName: String): Boolean =
        getChecklist(checklistId)?.let { checklist ->
            checklist.statusName = state.toString()
            checklist.mappedStatus = state.mapped().toString()
            if (!checklist.isOffline)
                checklist.syncStatus = syncChanged
            checklist.displayStatusName = displayStatusName
            wrsDB.checklistsDao.updateChecklist(checklist) > 0
        } ?: false

    override fun setChecklistEndCoordinates(checklistId: Long, latitude: Double, longitude: Double) {
        getChecklist(checklistId = checklistId)?.let { checklist ->
            checklist.endLatitude = latitude
            checklist.endLongitude = longitude
            wrsDB.checklistsDao.updateChecklist(checklist)
        }
    }

    /**
     * On a success response this returns the body, which is null if the server sent none. A
     * non-success response is turned into an exception so it is logged the same way, then null is
     * returned. Only Exception is caught; other Throwables propagate.
     */
    override suspend fun sendInspectorsOfflineChecklist(checklist: Checklist): Int? = try {
        val response = checklistsApi.sendInspectorsOfflineChecklist(checklist.toSSBChecklistRequestDTO())
        if (response.isSuccessful)
            response.body()
        else throw Exception("sendInspectorsOfflineChecklist not successful ${response.toErrorMessage()}")
    } catch (ex: Exception) {
        LoggingManager.log(ex.stackTraceToString(), true)
        recordException(ex)
        null
    }

    /**
     * Same pattern as above, but the result is just success or failure.
     */
    override suspend fun inspectorsChecklistFinishNotify(
        ssbChecklistFinishNotifyRequestDTO: SSBChecklistFinishNotifyRequestDTO,
    ): Boolean = try {
        val response = checklistsApi.inspectorsChecklistFinishNotify(ssbChecklistFinishNotifyRequestDTO)
        if (response.isSuccessful)
            true
        else throw Exception("inspectorsChecklistFinish not successful ${response.toErrorMessage()}")
    } catch (ex: Exception) {
        LoggingManager.log(ex.stackTraceToString(), true)
        recordException(ex)
        false
    }

    override suspend fun deleteChecklist(checklistId: Long): Result<DeleteChecklist> = try {
        when {
            // Checklists with ids below -1 exist only locally
            UserRole.isInspector(appSettings) && checklistId < -1L -> {
                if (appSettings.isInspectorCLSyncProgress) {
                    Result.success(DeleteChecklist.WaitChecklistsSyncNow)
                } else {
                    wrsDB.checklistsDao.deleteChecklistBy(checklistId)
                    Result.success(DeleteChecklist.LocalChecklistDeleteSuccess)
                }
            }

            // Any checklist equal to syncChecklist is left alone until that sync ends, whatever
            // the role.
            checklistId == appSettings.syncChecklist -> {
                Result.success(DeleteChecklist.WaitChecklistsSyncNow)
            }

            else -> {
                // The server delete runs first, and the local row is removed only after it
                // succeeds, so a failed request keeps the local copy.
                val result = checklistsApi.deleteChecklist(checklistId)
                if (!result.isSuccessful) {
                    throw Exception(
                        result.toErrorMessage("Failure deleting checklist, server returned code ${result.code()}")
                    )
                }
                wrsDB.checklistsDao.deleteChecklistBy(checklistId)
                Result.success(DeleteChecklist.RemoteChecklistDeleteSuccess)
            }
        }
    } catch (t: Throwable) {
        // Errors here are wrapped but not logged or recorded, unlike the other methods.
        Result.failure(t)
    }
}

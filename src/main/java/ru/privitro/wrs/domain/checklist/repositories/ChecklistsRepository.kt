/*
 * Declares checklist operations the domain layer relies on: reading stored checklists and their
 * ids, deleting them, updating single fields of a stored checklist, and sending or notifying about
 * finished checklists. Suspend members must be called from a coroutine. The non-suspend members
 * run on the caller's thread, so the caller has to pick a suitable one.
 */
package ru.privitro.wrs.domain.checklist.repositories

import retrofit2.Response
import ru.privitro.wrs.checklists.data.request.CreateCheckListRequestDTO
import ru.privitro.wrs.checklists.data.request.SSBChecklistFinishNotifyRequestDTO
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.domain.checklist.model.DeleteChecklist

interface ChecklistsRepository {
    suspend fun getChecklistsFinishedOffline(): Result<List<Checklist>>
    suspend fun getLocalChecklistIds(): Result<List<Long>>
    suspend fun deleteChecklist(checklistId: Long): Result<DeleteChecklist>
    suspend fun inspectorsChecklistFinishNotify(request: SSBChecklistFinishNotifyRequestDTO): Boolean
    suspend fun setInspectorChecklistOnline(checklistId: Long)
    suspend fun updateInspectorChecklistId(oldId: Long, newId: Long)
    /**
     * Returns the raw Retrofit response, so callers check its status code themselves instead of
     * receiving a Result.
     */
    suspend fun createChecklist(requests: List<CreateCheckListRequestDTO>): Response<Unit>
    fun getChecklist(checklistId: Long): Checklist?
    fun setChecklistStatus(checklistId: Long, state: State, message: String): Boolean
    fun setChecklistEndCoordinates(checklistId: Long, latitude: Double, longitude: Double)
    fun setChecklistFinishDate(checklistId: Long, finishDate: Long)
    fun setChecklistApprovedByDir(checklistId: Long, approved: Boolean?)
    fun setChecklistGrade(checklistId: Long, grade: Double)
    suspend fun sendInspectorsOfflineChecklist(checklist: Checklist): Int?
}

/*
 * Declares the Retrofit suspend endpoints for deleting a checklist, uploading an inspector's
 * offline checklist and announcing that it is finished.
 */
package ru.privitro.wrs.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import ru.privitro.wrs.checklists.data.request.SSBChecklistFinishNotifyRequestDTO
import ru.privitro.wrs.checklists.data.request.SSBChecklistRequestDTO

/**
 * Every method returns a Retrofit Response, so a non-2xx status reaches the caller as a value to
 * inspect and is not thrown. The paths begin with "/", so they resolve from the host root.
 */
interface ChecklistsApi {

    /** Попытка удалить чек-лист с сервера */
    @DELETE("/api/mobile/v31/checklists/{id}")
    suspend fun deleteChecklist(
        @Path("id") checklistServerId: Long
    ): Response<Unit>

    /**
     *  Отсылка чек-листа на сервер.
     */
    @POST("/api/checklist/saveOfflineSSBChecklist")
    suspend fun sendInspectorsOfflineChecklist(
        @Body request: SSBChecklistRequestDTO
    ): Response<Int>

    /** Уведомление сервера о завершении чек-листа инспектором  */
    @POST("/api/checklist/checklistFinishNotify")
    suspend fun inspectorsChecklistFinishNotify(
        @Body request: SSBChecklistFinishNotifyRequestDTO
    ): Response<Unit>
}

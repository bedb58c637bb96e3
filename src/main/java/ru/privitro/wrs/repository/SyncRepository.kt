/*
 * Wraps the REST API calls used for checklist sync. The two suspend calls catch any Throwable, log
 * its stack trace and return a Result instead of throwing. The Rx calls return the API's Single or
 * Completable with only subscription moved to the IO scheduler, so callers just choose where
 * results are observed.
 */
package ru.privitro.wrs.repository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.core.net.model.BusinessDir
import ru.privitro.wrs.core.net.model.ChecklistTimeDeltaLog
import ru.privitro.wrs.core.net.model.ChecklistsIdsRequest
import ru.privitro.wrs.core.net.model.User
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.recordExceptionWithInfo
import ru.privitro.wrs.net.AppRestApi

class SyncRepository(val api: AppRestApi) {

    suspend fun getUserWithLevel(userLevel: Int): Result<User> {
        return try {
            val info = api.getUserWithLevel(userLevel)
            Result.success(info)
        } catch (e: Throwable) {
            val errorMessage = "getUserWithLevel error ${e.stackTraceToString()}"
            LoggingManager.log(errorMessage, true)
            recordExceptionWithInfo(errorMessage)
            Result.failure(e)
        }
    }

    /**
     * Same error contract as getUserWithLevel.
     */
    suspend fun getBusinessDirection(): Result<BusinessDir> {
        return try {
            val info = api.getBusinessDir()
            Result.success(info)
        } catch (e: Throwable) {
            val errorMessage = "getBusinessDirection error ${e.stackTraceToString()}"
            LoggingManager.log(errorMessage, true)
            recordExceptionWithInfo(errorMessage)
            Result.failure(e)
        }
    }

    /**
     * A null filter is passed to the API unchanged, and AppRestApi decides what it means for the
     * request.
     */
    fun getChecklists(filter: Set<State>? = null): Single<List<Checklist>> {
        return api.getChecklists(filter).subscribeOn(Schedulers.io())
    }

    fun getChecklistsWithDetails(ids: List<Long>): Single<List<Checklist>> {
        // The id list is wrapped in a ChecklistsIdsRequest body, so all requested checklists come
        // back from one call.
        return api.getChecklistsWithDetails(ChecklistsIdsRequest(ids)).subscribeOn(Schedulers.io())
    }

    fun getChecklist(checklistId: Long): Single<Checklist> {
        return api.getChecklist(checklistId).subscribeOn(Schedulers.io())
    }

    fun sendChecklistTimeDeltaLog(body: ChecklistTimeDeltaLog): Completable {
        return api.sendChecklistTimeDeltaLog(body).subscribeOn(Schedulers.io())
    }

    fun startChecklistWithDate(checklistId: Long, body: HashMap<String, Any?>): Completable {
        return api.startChecklistWithDate(checklistId, body).subscribeOn(Schedulers.io())
    }

    fun putChecklist(checklist: Checklist): Completable {
        return api.putChecklist(checklist).subscribeOn(Schedulers.io())
    }

    fun postPhoto(
        checklistId: RequestBody,
        questionId: RequestBody,
        photoFile: MultipartBody.Part
    ): Single<Response<ResponseBody>> {
        // The whole Retrofit Response is returned, so a non-2xx status arrives as a value and not
        // as an error; the caller must check the status code itself.
        return api.postPhoto(checklistId, questionId, photoFile).subscribeOn(Schedulers.io())
    }
}

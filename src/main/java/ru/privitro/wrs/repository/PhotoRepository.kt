/*
 * Fetches supervisor photo strings for one checklist question by delegating straight to the REST
 * API.
 */
package ru.privitro.wrs.repository

import io.reactivex.Single
import ru.privitro.wrs.net.AppRestApi

class PhotoRepository(val api: AppRestApi) {
    fun getSupervisorPhotos(checklistId: Long, questionId: Long): Single<List<String>> = api.getSupervisorsPhotosForHistory(checklistId, questionId)
}

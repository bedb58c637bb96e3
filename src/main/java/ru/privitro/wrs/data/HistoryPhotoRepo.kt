/*
 * Loads the photo list for a history question from the REST API, choosing the director or
 * supervisor endpoint, running the request on the background scheduler and delivering the result
 * on the main scheduler.
 */
package ru.privitro.wrs.data

import io.reactivex.Scheduler
import io.reactivex.Single
import ru.privitro.wrs.net.AppRestApi

class HistoryPhotoRepo(
        private val api: AppRestApi,
        private val backgroundScheduler: Scheduler,
        private val mainScheduler: Scheduler) {

    fun getQuestionPhotos(checklistId: Long, questionId: Long, isDirector: Boolean): Single<List<String>> {
        // The director endpoint needs a non-negative checklistId; for example, isDirector true
        // with checklistId -1 still goes to the supervisor endpoint.
        return if (isDirector && (checklistId >= 0)) {
            getDirectorsPhotosForHistory(checklistId, questionId)
        } else {
            getSupervisorsPhotosForHistory(checklistId, questionId)
        }
    }

    private fun getSupervisorsPhotosForHistory(checklistId: Long, questionId: Long): Single<List<String>> {
        return api.getSupervisorsPhotosForHistory(checklistId, questionId)
                .subscribeOn(backgroundScheduler)
                .observeOn(mainScheduler)
    }

    private fun getDirectorsPhotosForHistory(checklistId: Long, questionId: Long): Single<List<String>> {
        return api.getDirectorsPhotosForHistory(checklistId, questionId)
                .subscribeOn(backgroundScheduler)
                .observeOn(mainScheduler)
    }
}

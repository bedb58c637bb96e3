/*
 * Closes a form-type manual task for a shop. It checks that the form's points all have
 * resolutions, computes and stores the form result, and sends the answers to the server. On a
 * successful send it closes the task; on a failed send it queues a stop status. execute drives the
 * flow. Both private helpers pick the instance id the same way, preferring childTemplateInstanceId
 * over templateInstanceId, and both read the template form through manualTasksRepository.
 * Exceptions thrown along the way come back to the caller as a failed Result.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import java.util.Date

import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.core.net.model.TaskUpdateBody
import ru.privitro.wrs.core.util.date.getLocalDateTimeInstance
import ru.privitro.wrs.data.FormCollectionRepo
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate
import ru.privitro.wrs.geotracker.domain.EventType
import ru.privitro.wrs.geotracker.model.DetailsShop
import ru.privitro.wrs.manualTasks.FormTasksUtil
import ru.privitro.wrs.manualTasks.domain.model.CloseTask
import ru.privitro.wrs.manualTasks.domain.model.TaskUpdateInfo
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository
import ru.privitro.wrs.manualTasks.event.CloseManualTask
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.tasks.event.SendAnswersFormEvent

class CloseFormTaskUseCaseImpl(
    private val manualTasksRepository: ManualTasksRepository,
    private val getTaskUpdateInfoUseCase: GetTaskUpdateInfoUseCase,
    private val shopRepo: ShopRepo,
    private val addStopStatusToQueueUseCase: AddStopStatusToQueueUseCase,
    private val closeManualTaskUseCase: CloseManualTaskUseCase
) : CloseFormTaskUseCase {

    override suspend fun execute(
        shopId: Long,
        taskId: Long,
        taskUpdateInfo: TaskUpdateInfo,
        uploadGeoCoordinatesUseCase: UploadGeoCoordinatesDelegate
    ): Result<CloseTask> {
        // runCatching is inline, so the return statements inside this block leave execute
        // directly; only thrown exceptions reach onFailure.
        return runCatching {
            val taskUpdateInfoHasAllRequiredAnswers = isAnsweredAllRequiredQuestions(taskUpdateInfo)
            // Missing answers are a successful Result carrying FormTaskAnswersRequired, so callers
            // must inspect the CloseTask value, not just success or failure.
            if (!taskUpdateInfoHasAllRequiredAnswers) return Result.success(CloseTask.FormTaskAnswersRequired)
            // make answers settings
            val now = getLocalDateTimeInstance()
            // The form result is written through the repository here, before any network call, so
            // it is already stored even if the send below fails.
            val event = updateFormResult(shopId, taskId, taskUpdateInfo,
                Date(now.toEpochMilliseconds()))

            // send answers to server
            val formCollectionRepo = FormCollectionRepo(RestApiClient.getApiInterface()!!, TaskDb.getInstance())
            // If getApiInterface() returns null, the !! above throws, and runCatching turns that
            // into a failed Result.
            val response = formCollectionRepo.sendFormAsync(event)
            // apply result
            if (response.isSuccessful) {
                // The shop is looked up by taskUpdateInfo.shopId. When no shop is found, the
                // coordinates upload gets null shop details.
                val shop = shopId.let { shopRepo.getShopById(taskUpdateInfo.shopId) }
                if (uploadGeoCoordinatesUseCase.needToUploadCoordinates()) {
                    uploadGeoCoordinatesUseCase.uploadUserCoordinates(
                        taskId.toString(),
                        taskUpdateInfo.name,
                        EventType.TASK.value, shop?.let {
                            DetailsShop(it.sap, it.address)
                        })
                }
            } else {
                // After a failed send, the stop status is queued with the same timestamp used as
                // finishDate. The queue result is returned, so the task is not closed on this
                // path.
                val queueResult = addStopStatusToQueueUseCase.execute(
                    shopId,
                    taskId,
                    taskUpdateInfo.childVersion,
                    taskUpdateInfo.childComment,
                    now.toEpochMilliseconds(),
                    taskUpdateInfo.taskType
                )
                // Rethrowing lets onFailure wrap the error again. A failure without an exception
                // becomes a generic one.
                if (queueResult.isFailure) {
                    throw queueResult.exceptionOrNull() ?: Exception("Unknown failure while adding task to queue")
                }
                return queueResult
            }
            // Reached only after a successful send, with or without the coordinates upload.
            val finalResult = closeManualTaskUseCase.execute(shopId, taskId)
            if (finalResult.isFailure) {
                throw finalResult.exceptionOrNull() ?: Exception("Unknown failure while close manual task")
            }
            return finalResult
        }.onFailure {
            return Result.failure(it)
        }
    }

    /**
     * Returns false instead of throwing when the instance id, template form, point forms or points
     * are missing. Only the first point form is checked.
     */
    private suspend fun isAnsweredAllRequiredQuestions(taskUpdateInfo: TaskUpdateInfo): Boolean {
        // variable taskUpdateInfo.childTemplateInstanceId - instance id
        val instanceId = taskUpdateInfo.childTemplateInstanceId ?: taskUpdateInfo.templateInstanceId ?: return false

        val templateForm = manualTasksRepository.getTemplateForm(instanceId.toInt()) ?: return false
        val pointForms = manualTasksRepository.getPointForms(templateForm.id, instanceId.toInt()) ?: return false

        val formPoints = pointForms.firstOrNull()?.points ?: return false

        // Points with resolutions "a", "" and null give false. An empty points list gives true,
        // because all on an empty list is true.
        return formPoints.all { !it.resolution.isNullOrEmpty() }
    }

    @Throws(Exception::class)
    private suspend fun updateFormResult(
        shopId: Long,
        taskId: Long,
        taskUpdateInfo: TaskUpdateInfo,
        date: Date
    ): SendAnswersFormEvent {
        // Same fallback as the check above. A null here throws because the check already returned
        // false for that case.
        val childTemplateInstanceId = taskUpdateInfo.childTemplateInstanceId ?: taskUpdateInfo.templateInstanceId
                ?: throw Exception("Unexpected at this point taskUpdateInfo templateId is null")

        val templateForm = manualTasksRepository.getTemplateForm(childTemplateInstanceId.toInt())
                ?: throw Exception("Unexpected at this point templateForm is null")
        // Groups are filled from the point forms only when the template form has none.
        if (templateForm.groups.isNullOrEmpty()) {
            templateForm.groups = manualTasksRepository.getPointForms(templateForm.id, childTemplateInstanceId.toInt())
        }
        // A missing instance id is passed as -1. The pair's second element feeds the form result,
        // and both elements go into the event.
        val resolutions = FormTasksUtil.getResolutions(
            templateForm,
            taskUpdateInfo.childTemplateInstanceId?.toInt() ?: -1,
            taskUpdateInfo.templateInstanceId?.toInt() ?: -1
        )
        // make answers
        val formResult = FormTasksUtil.calculateFormResult(templateForm, resolutions.second)

        // update task status in DB
        manualTasksRepository.updateFormResult(taskId.toLong(), formResult)

        // make answers settings
        val taskUpdateBody = TaskUpdateBody().apply {
            version = taskUpdateInfo.childVersion
            comment = taskUpdateInfo.childComment
            finishDate = date
            setVideoMonitoringAnswerId(taskUpdateInfo.videoMonitoringAnswerId)
            setVideoMonitoringAnswerName(taskUpdateInfo.videoMonitoringAnswerName)
        }
        val task =
            CloseManualTask(taskUpdateBody, taskId, shopId, 0, taskId, taskUpdateInfo.taskType, taskUpdateInfo.name, taskUpdateInfo.shopId)
        // This lookup uses only childTemplateInstanceId, falling back to -1L rather than to
        // templateInstanceId.
        val lastChangeIntegrationFileDate =
                manualTasksRepository.getLastChangeIntegrationFileDate(taskUpdateInfo.childTemplateInstanceId ?: -1L)
        return SendAnswersFormEvent(taskUpdateInfo.childTemplateInstanceId ?: -1L,
            lastChangeIntegrationFileDate, resolutions.first, resolutions.second, task)
    }
}

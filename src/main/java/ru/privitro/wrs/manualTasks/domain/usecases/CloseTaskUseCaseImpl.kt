/*
 * Closes a task, first replaying a start that was recorded offline when the network is now
 * available. The flow loads the task's update info, checks connectivity, and, for a task started
 * offline, sends its saved start time to the server. It then updates the local task from the
 * response and clears the offline-start mark. It then hands closing to the form or manual close
 * use case, depending on task type. Every failure on this path comes back as Either.left instead
 * of being thrown.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import kotlinx.datetime.Instant
import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate
import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.data.mappers.toDomainTask
import ru.privitro.wrs.manualTasks.data.request.UpdateTaskRequestDTO
import ru.privitro.wrs.manualTasks.domain.model.CloseTask
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository

class CloseTaskUseCaseImpl(
    private val manualTasksRepository: ManualTasksRepository,
    private val getTaskUpdateInfoUseCase: GetTaskUpdateInfoUseCase,
    private val shopRepo: ShopRepo,
    private val uploadGeoCoordinatesDelegate: UploadGeoCoordinatesDelegate? = null,
    private val addStopStatusToQueueUseCase: AddStopStatusToQueueUseCase,
    private val closeFormTaskUseCase: CloseFormTaskUseCase,
    private val closeManualTaskUseCase: CloseManualTaskUseCase,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase
) : CloseTaskUseCase {
    override suspend fun execute(
        shopId: Long,
        taskId: Long
    ): Either<Throwable, CloseTask> {
        // Failures from getOrThrow on the info lookup or on either close use case land in the
        // catch below, so the caller only ever sees an Either.
        return try {
            val taskUpdateInfo = getTaskUpdateInfoUseCase.execute(shopId, taskId).getOrThrow()

            // Проверяем доступность сети
            val isOnline = checkNetworkAvailableUseCase.execute()

            if (isOnline) {
                // The start replay runs only while online; an offline close skips it and goes
                // straight to the close use cases.
                val isStartedOffline = manualTasksRepository.isTaskStartedOffline(taskId)
                if (isStartedOffline) {
                    // Отправляем старт задачи, начатой офлайн, перед её закрытием
                    val startTimestamp = manualTasksRepository.getStartDateTimestamp(taskId)
                    // The saved start time is read as epoch milliseconds, so a stored 1500 becomes
                    // 1.5 seconds after the epoch.
                    val startDate = Instant.fromEpochMilliseconds(startTimestamp)

                    // Arguments are positional: only the child version, child comment and start
                    // date are filled, and the other three fields are sent as null.
                    val startRequest = UpdateTaskRequestDTO(
                        taskUpdateInfo.childVersion,
                        taskUpdateInfo.childComment,
                        null,
                        null,
                        startDate,
                        null
                    )
                    val startResponse = manualTasksRepository.startTask(taskId, startRequest)
                    // A failed start response raises no error and closing still goes on, but the
                    // offline-start mark stays set.
                    if (startResponse.isSuccessful) {
                        // With a null body the local task is not refreshed, yet the offline-start
                        // mark is still cleared below.
                        startResponse.body()?.let { responseDto ->
                            val updatedTask = responseDto.toDomainTask()
                            manualTasksRepository.updateTaskAfterStart(shopId, updatedTask)
                        }
                        manualTasksRepository.updateStartedOfflineToOnline(taskId)
                    }
                }
            }

            if (taskUpdateInfo.taskType == TaskTypeE.FORMS) {
                // The delegate is optional in the constructor but required for form tasks; without
                // it a Left is returned directly rather than thrown.
                val geoDelegate = uploadGeoCoordinatesDelegate
                    ?: return Either.left(Throwable("uploadGeoCoordinatesDelegate for TaskTypeE.FORMS mustn't be null"))
                Either.right(
                    closeFormTaskUseCase.execute(
                        taskId = shopId,
                        responseId = taskId,
                        taskUpdateInfo = taskUpdateInfo,
                        uploadGeoCoordinatesDelegate = geoDelegate
                    ).getOrThrow()
                )
            } else {
                // Every non-form type, including recount and video-monitoring tasks, is closed
                // through the manual close use case.
                Either.right(
                    closeManualTaskUseCase.execute(
                        taskId = shopId,
                        responseId = taskId,
                    ).getOrThrow()
                )
            }
        } catch (t: Throwable) {
            Either.left(t)
        }
    }
}

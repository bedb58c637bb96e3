package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate
import ru.privitro.wrs.manualTasks.domain.model.CloseTask
import ru.privitro.wrs.manualTasks.domain.model.TaskUpdateInfo

/**
 * Use case для закрытия задания по форме
 */
interface CloseFormTaskUseCase {

    /**
     * Закрывает задание по форме
     *
     * @param taskId ID задания
     * @param responseId ID ответа формы
     * @param taskUpdateInfo заполненная информация о задании
     * @return результат операции
     */
    suspend fun execute(
        taskId: Long,
        responseId: Long,
        taskUpdateInfo: TaskUpdateInfo,
        uploadGeoCoordinatesDelegate: UploadGeoCoordinatesDelegate
    ): Result<CloseTask>
}

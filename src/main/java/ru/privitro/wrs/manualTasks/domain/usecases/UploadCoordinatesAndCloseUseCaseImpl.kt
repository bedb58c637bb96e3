/*
 * Closes a manual task, first uploading the user's geo coordinates when the delegate says they are
 * needed. Task info is loaded first because its shop id and name feed the upload, and the close
 * step runs last with its result passed through. Any thrown error becomes a failed Result.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate
import ru.privitro.wrs.geotracker.domain.EventType
import ru.privitro.wrs.geotracker.model.DetailsShop
import ru.privitro.wrs.manualTasks.domain.model.CloseTask

class UploadCoordinatesAndCloseUseCaseImpl(
    private val getTaskUpdateInfoUseCase: GetTaskUpdateInfoUseCase,
    private val closeManualTaskUseCase: CloseManualTaskUseCase,
    private val uploadGeoCoordinatesDelegate: UploadGeoCoordinatesDelegate,
    private val shopRepo: ShopRepo,
) : UploadCoordinatesAndCloseUseCase {

    override suspend fun execute(taskId: Long, userId: Long): Result<CloseTask> = runCatching {
        // получаем данные о задаче
        val taskInfo = getTaskUpdateInfoUseCase.execute(taskId, userId).getOrThrow()
        //проверяем есть ли магазин в задаче
        val shop = shopRepo.getShopById(taskInfo.shopId)
        //отправляем геоданные задачи если нужно
        if (uploadGeoCoordinatesDelegate.needToUploadCoordinates()) {
            uploadGeoCoordinatesDelegate.uploadUserCoordinates(
                eventId = userId.toString(),
                eventName = taskInfo.name,
                eventType = EventType.TASK.value,
                shop = shop?.let {
                    DetailsShop(it.sap, it.address)
                }
            )
        }
        //закрываем задачу
        val closeResult = closeManualTaskUseCase.execute(taskId, userId)
        // A failed close is rethrown with its own exception, so runCatching returns it unchanged,
        // and the fallback message covers a missing one.
        if (!closeResult.isSuccess) {
            throw closeResult.exceptionOrNull() ?: Exception("Unknown failure while close manual task")
        }
        closeResult.getOrThrow()
    }
}

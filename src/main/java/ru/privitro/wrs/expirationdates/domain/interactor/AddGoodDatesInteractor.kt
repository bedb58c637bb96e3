package ru.privitro.wrs.expirationdates.domain.interactor

import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.expirationdates.domain.models.AddDateItem
import ru.privitro.wrs.expirationdates.domain.repository.IAddGoodDatesRepository

/**
 * Forwards every call to the repository with its arguments unchanged, so unknown ids are handled,
 * or not, there.
 */
class AddGoodDatesInteractor(private val repository: IAddGoodDatesRepository) {

    fun getGoodsForTask(taskId: Long): Flow<List<AddDateItem>> = repository.getGoodsForTask(taskId)

    suspend fun addDateToGood(taskId: Long, localGoodId: Long) =
        repository.addDateToGood(taskId, localGoodId)

    /**
     * The Boolean is passed through exactly as the repository returns it.
     */
    suspend fun getDataOnline(taskId: Long, localGoodId: Long): Boolean =
        repository.getDataOnline(taskId, localGoodId)

    suspend fun updateGoodDate(taskId: Long, localGoodId: Long, dateServerId: Long) =
        repository.updateGoodDate(taskId, localGoodId, dateServerId)

    suspend fun removeDateFromGood(taskId: Long, localGoodId: Long) =
        repository.removeDateFromGood(taskId, localGoodId)

    suspend fun sendGoods(taskId: Long, orderId: Long) =
        repository.sendGoods(taskId, orderId)
}

/*
 * Forwards every call unchanged to IAddGoodDatesRepository, which gives the domain layer one entry
 * point for adding, updating, removing and sending good dates. getGoodsForTask is the only
 * non-suspending call and returns a Flow for the caller to collect. The others suspend and must
 * run in a coroutine.
 */
package ru.privitro.wrs.expirationdates.domain.interactor

import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.expirationdates.domain.models.AddDateItem
import ru.privitro.wrs.expirationdates.domain.repository.IAddGoodDatesRepository

class AddGoodDatesInteractor(private val repository: IAddGoodDatesRepository) {

    fun getGoodsForTask(taskId: Long): Flow<List<AddDateItem>> = repository.getGoodsForTask(taskId)

    suspend fun addDateToGood(goodId: Long, date: Long) =
        repository.addDateToGood(goodId, date)

    suspend fun getDataOnline(taskId: Long, localGoodId: Long): Boolean =
        repository.getDataOnline(taskId, localGoodId)

    suspend fun updateGoodDate(goodId: Long, dateId: Long, date: Long) =
        repository.updateGoodDate(goodId, dateId, date)

    suspend fun removeDateFromGood(goodId: Long, dateId: Long) =
        repository.removeDateFromGood(goodId, dateId)

    suspend fun sendGoods(taskId: Long, orderId: Long) =
        repository.sendGoods(taskId, orderId)
}

/*
 * Delegates every call to ICheckDatesRepository without altering arguments or results, so
 * domain-layer callers depend on this class rather than on the repository. Item lists come back as
 * a Flow and the unselected count as LiveData, and the caller observes both. Marking goods sold or
 * unsold, deselecting, counting and the other lookups suspend. getExpirationDateGoodJava is the
 * only non-suspending list lookup.
 */
package ru.privitro.wrs.expirationdates.domain.interactor

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateGoodEntity
import ru.privitro.wrs.expirationdates.domain.models.CheckDateItem
import ru.privitro.wrs.expirationdates.domain.repository.ICheckDatesRepository

class CheckDatesInteractor(private val repository: ICheckDatesRepository) {

    fun getItemsForTask(taskId: Long): Flow<List<CheckDateItem>> =
        repository.getItemsForTask(taskId)

    suspend fun getExpirationDateGood(orderId: Long): List<ExpirationDateGoodEntity> =
        repository.getExpirationDateGood(orderId)

    fun getExpirationDateGoodJava(orderId: Long): List<ExpirationDateGoodEntity> =
        repository.getExpirationDateGoodJava(orderId)

    suspend fun getExpirationIdGoods(orderId: Long, position: Long): ExpirationDateGoodEntity =
        repository.getExpirationIdGoods(orderId, position)

    suspend fun setSoldGood(localOrderId: Long, idItem: Int) =
        repository.setSoldGoods(localOrderId, idItem)

    suspend fun setUnsoldGood(localOrderId: Long, idItem: Int) =
        repository.setUnsoldGoods(localOrderId, idItem)

    suspend fun deleteSelect(localOrderId: Long, idItem: Int) =
        repository.deleteSelect(localOrderId, idItem)

    fun getCountNotSelected(localOrderId: Long): LiveData<Int> =
        repository.getCountNotSelected(localOrderId)

    suspend fun getCountSoldGoods(orderId: Long) =
        repository.getCountSoldGoods(orderId)

    suspend fun getCountUnsoldGood(orderId: Long) =
        repository.getCountUnsoldGood(orderId)

    suspend fun getUnsoldGood(orderGoodId: Long) = repository.getUnsoldGood(orderGoodId)
}

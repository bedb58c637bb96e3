/*
 * Defines how expiration dates are attached to a task's goods: loading task data online, reading
 * the goods, adding, removing or updating a date, and sending goods.
 */
package ru.privitro.wrs.expirationdates.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.expirationdates.domain.models.AddDateItem

interface IAddGoodDatesRepository {

    suspend fun sendGoods(taskId: Long, addBigGoods: Long)
    suspend fun getDataOnline(taskId: Long, id: Long): Boolean
    /**
     * Not suspend: it returns a Flow that callers collect to get the task's goods.
     */
    fun getGoodsForTask(taskId: Long): Flow<List<AddDateItem>>
    suspend fun addDateToGood(goodId: Long, expirationDateId: Long)
    suspend fun removeDateFromGood(goodId: Long, expirationDateId: Long)
    suspend fun updateGoodDate(goodId: Long, expirationDateId: Long, date: Long)

}

/*
 * Defines the expiration-date check of a task: loading task data online, giving its rows as a Flow
 * of CheckDateItem, marking goods sold or unsold or clearing that choice, reading stored entities
 * and counts, and closing the task with a list of requests. Every method except closeTask takes a
 * task id to scope its work.
 */
package ru.privitro.wrs.expirationdates.domain.repository

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateGoodEntity
import ru.privitro.wrs.expirationdates.data.remote.models.CheckDatesGoodRequest
import ru.privitro.wrs.expirationdates.domain.models.CheckDateItem

interface ICheckDatesRepository {

    suspend fun getDataOnline(taskId: Long, id: Long): Boolean
    fun getItemsForTask(taskId: Long): Flow<List<CheckDateItem>>

    suspend fun setUnsoldGoods(taskId: Long, id: Int)
    suspend fun setSoldGoods(taskId: Long, id: Int)
    suspend fun deleteSelect(taskId: Long, idProduct: Int)
    suspend fun getUnsoldGood(taskId: Long): List<ExpirationDateGoodEntity>
    suspend fun getExpirationIdGoods(taskId: Long, idProduct: Long): ExpirationDateGoodEntity
    suspend fun getExpirationDateGood(taskId: Long): List<ExpirationDateGoodEntity>
    suspend fun getCountUnsoldGood(taskId: Long): Int
    suspend fun getCountSoldGoods(taskId: Long): Int
    /**
     * Non-suspend counterpart of getExpirationDateGood, so it can be called outside a coroutine.
     */
    fun getExpirationDateGoodJava(taskId: Long): List<ExpirationDateGoodEntity>
    fun getCountNotSelected(taskId: Long): LiveData<Int>
    suspend fun closeTask(taskId: Long, goodsGroup: List<CheckDatesGoodRequest>)
}

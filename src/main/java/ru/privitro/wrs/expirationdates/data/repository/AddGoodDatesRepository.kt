/*
 * Joins a local database and a REST API for the expiration dates of goods in a task.
 * getGoodsForTask watches the stored goods and turns each emission into a display list: an order
 * header, a filled counter, then one item per local code with its dates merged. Dates are added,
 * changed and removed only in the local store. getDataOnline fills that store from the server
 * through the other repository, but only while the task has no goods stored. sendGoods takes the
 * current snapshot and posts it.
 */
package ru.privitro.wrs.expirationdates.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.expirationdates.data.ExpirationDateGoodsMapper
import ru.privitro.wrs.expirationdates.data.local.ExpirationDateGoodsDatabase
import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateEntity
import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateGoodEntity
import ru.privitro.wrs.expirationdates.data.remote.IRestApi
import ru.privitro.wrs.expirationdates.data.remote.models.AddDatesGoodRequest
import ru.privitro.wrs.expirationdates.domain.models.AddDateItem
import ru.privitro.wrs.expirationdates.domain.repository.IAddGoodDatesRepository
import ru.privitro.wrs.expirationdates.domain.repository.IExpirationDateGoodsRepository
import ru.privitro.wrs.expirationdates.utils.formatToPattern

class AddGoodDatesRepository(
    private val api: IRestApi,
    private val database: ExpirationDateGoodsDatabase,
    internal val expirationDateGoodsMapper: ExpirationDateGoodsMapper,

    private val expirationDateGoodsRepository: IExpirationDateGoodsRepository
) : IAddGoodDatesRepository, KoinComponent {
    override fun getGoodsForTask(taskId: Long): Flow<List<AddDateItem>> {
        return database.expirationDateGoodsDao.getExpirationDateGoodsById(taskId).map { list ->
            if (list.isEmpty()) return@map emptyList()
            val result = mutableListOf<AddDateItem>()
            // Goods that share a local code form one group, and all goods with a null code share a
            // single group.
            val grouped: Map<String?, List<ExpirationDateGoodEntity.WithExpirationDates>> =
                list.groupBy { it.expirationDateGood.localCode }

            result.add(
                AddDateItem.OrderInfo(
                orderNumber = list.first().expirationDateGood.orderNumber,
                list.first().expirationDateGood.orderDate?.let { formatToPattern(it, "dd.MM.yyyy") }
                    ?: ""
            )
            )

            result.add(
                AddDateItem.FilledCount(
                filledCount = grouped.values.filter { group -> group.any { it.expirationDates.isNotEmpty() } }.size,
                allCount = grouped.size
            )
            )

            grouped.entries.map { it.key to it.value.toMutableList() }
                .onEach {
                    // Puts every date in the group onto the first entity, changing it in place.
                    // Entries holding 1 and 2 dates leave the first with 3.
                    it.second[0].expirationDates = it.second.map { it.expirationDates }.flatten()
                }
                .map { it.second[0] }.toMutableList().map {
                    result.addAll(listOf(expirationDateGoodsMapper.entityToDomain(it)))
                }

            return@map result
        }
    }

    override suspend fun addDateToGood(goodId: Long, date: Long) {
        database.expirationDateGoodsDao.insertExpirationDate(
            ExpirationDateEntity(
                goodId = goodId,
                date = date
            )
        )
    }

    override suspend fun getDataOnline(taskId: Long, goodId: Long): Boolean {
        // Any goods already stored for the task skip the network and count as success.
        if (database.expirationDateGoodsDao.getExpirationDateGoodsByIdSortedSuspend(taskId)
                .isNotEmpty()
        ) return true

        val result = try {
            Result.Success(api.getExecutableTasks(listOf(goodId.toInt())))
        } catch (e: Throwable) {
            LoggingManager.log("runCatchingResult error " + e.message)
            Result.Error(e)
        }
        // A failed request is logged and reported as false, and the local store is left unchanged.
        if (result !is Result.Success) return false

        // Only the first task in the response is read. Each good is paired with its own expiration
        // dates for storing.
        val map = result.data[0].expirationDateGoods?.map {
            expirationDateGoodsMapper.responseToEntity(
                response = it,
                taskId = taskId,
                manualTaskId = goodId
            ) to it.expirationDate
        }

        expirationDateGoodsRepository.updateExpirationDateGoods(
            hashMapOf(result.data[0].id.toInt().toLong() to map!!)
        )

        return true
    }

    override suspend fun updateGoodDate(goodId: Long, expirationDateId: Long, date: Long) {
        // Reads the stored row, replaces only its date, and writes it back, so all other fields
        // are kept.
        database.expirationDateGoodsDao.getExpirationDate(expirationDateId, goodId)
            .copy(date = date).let { database.expirationDateGoodsDao.updateExpirationDate(it) }
    }

    override suspend fun removeDateFromGood(goodId: Long, expirationDateId: Long) {
        database.expirationDateGoodsDao.removeExpirationDate(expirationDateId, goodId)
    }

    override suspend fun sendGoods(taskId: Long, goodId: Long) {
        // firstOrNull waits for a single emission of the flow, the current snapshot. If the flow
        // ends without emitting, nothing is sent.
        val expirationDateGoodsEntities: List<ExpirationDateGoodEntity.WithExpirationDates> =
            database.expirationDateGoodsDao.getExpirationDateGoodsById(taskId)
                .firstOrNull() ?: return

        val request: MutableList<AddDatesGoodRequest> = mutableListOf()
        // Builds one request per date, so a good with three dates sends three entries and a good
        // with none sends nothing.
        expirationDateGoodsEntities
            .map { item -> item.expirationDates.map { expirationDate -> item to expirationDate } }
            .flatten()
            .map {
                // With a +0300 offset the date ends in +0000: the clock time stays the same, but
                // the offset changes. The local code is prefixed with eleven zeros.
                AddDatesGoodRequest(
                    orderNumber = it.first.expirationDateGood.orderNumber,
                    orderDate =
                        it.first.expirationDateGood.orderDate?.let { formatToPattern(it, "yyyy-MM-dd'T'HH:mm:ss.SSSZ") }
                            ?: "",
                    localcode = "00000000000" + it.first.expirationDateGood.localCode,
                    name = it.first.expirationDateGood.name,
                    // Zero out the digits of the time zone offset
                    expirationDate = formatToPattern(it.second.date, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").dropLast(4) + "0000"
                )
            }
            .let { request.addAll(it) }

        // Posted under goodId, not taskId. An empty list is still sent.
        api.sendGoodsAddExpirationDates(goodId, request)
    }


}

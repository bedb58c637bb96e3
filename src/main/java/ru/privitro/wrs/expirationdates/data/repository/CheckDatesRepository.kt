/*
 * Serves expiration-date check tasks by combining a local database with a remote API.
 * getItemsForTask turns a task's stored goods into a display list that starts with a count header.
 * getDataOnline fills the database from the server when the task has no local goods yet, and
 * closeTask sends results back. The remaining methods pass straight through to the goods DAO to
 * read records, mark a date sold or unsold, clear a selection and count goods.
 */
package ru.privitro.wrs.expirationdates.data.repository

import android.content.Context

import androidx.lifecycle.LiveData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.expirationdates.R
import ru.privitro.wrs.expirationdates.data.ExpirationDateGoodsMapper
import ru.privitro.wrs.expirationdates.data.local.ExpirationDateGoodsDatabase
import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateGoodEntity
import ru.privitro.wrs.expirationdates.data.remote.IRestApi
import ru.privitro.wrs.expirationdates.data.remote.models.CheckDatesGoodRequest
import ru.privitro.wrs.expirationdates.domain.models.CheckDateItem
import ru.privitro.wrs.expirationdates.domain.repository.ICheckDatesRepository
import ru.privitro.wrs.expirationdates.domain.repository.IExpirationDateGoodsRepository

/**
 * The context is used only to format the header title from a string resource, and
 * expirationDateGoodsRepository only to store goods fetched by getDataOnline.
 */
class CheckDatesRepository(private val context: Context,
                           private val database: ExpirationDateGoodsDatabase,
                           private val expirationDateGoodsMapper: ExpirationDateGoodsMapper,
                           private val api: IRestApi,
                           private val expirationDateGoodsRepository: IExpirationDateGoodsRepository) : ICheckDatesRepository {
    /**
     * Sends the checked goods for the executed task to the server; any error from the API call is
     * not caught here and reaches the caller.
     */
    override suspend fun closeTask(execTaskId: Long, goods: List<CheckDatesGoodRequest>) {
        api.sendGoodsCheckExpirationDates(execTaskId, goods)
    }

    /**
     * Recomputes the whole list on every emission of the DAO flow, so each change to the task's
     * goods yields a fresh header and item list.
     */
    override fun getItemsForTask(taskId: Long): Flow<List<CheckDateItem>> {
        return database.expirationDateGoodsDao.getExpirationDateGoodsByIdSorted(taskId)
            .map { data ->
                if (data.isEmpty())
                    return@map emptyList()
                val resultSet = mutableListOf<CheckDateItem>()
                // The unsold count is queried anew inside each emission, while the total is simply
                // the number of rows in that emission.
                val countUnsoldGood = database.expirationDateGoodsDao.getCountUnsoldGood(taskId)
                val countAllGoods = data.size
                val title =
                    context.getString(R.string.exd_quantity_sold, countUnsoldGood, countAllGoods)
                resultSet.add(CheckDateItem.UnsoldCount(title))

                // mutableMapOf keeps insertion order, so groups follow the order in which each
                // local code first occurs in the DAO's sorted rows; for codes A, B, A the result
                // is the header, both A goods, then the B good.
                val groupedByLocalCode: MutableMap<String, MutableList<ExpirationDateGoodEntity.WithExpirationDates>> = mutableMapOf()
               data.forEach{
                   groupedByLocalCode.getOrPut(it.expirationDateGood.localCode) { mutableListOf() }.add(it)
                }

                val addGoods = groupedByLocalCode.map {
                    // Goods sharing a local code are ordered by their first expiration date; a good
                    // with no dates sorts ahead of the rest. A group of
                    // one keeps its row as it is.
                    val goods = if (it.value.size > 1) it.value.sortedBy { price -> price.expirationDates.firstOrNull()?.date } else it.value
                    resultSet.addAll(goods.map { good ->  expirationDateGoodsMapper.entityToCheckDates(good) })
                }
                resultSet
            }
    }

    // Loads the goods from the server only when none are stored locally for the task
    override suspend fun getDataOnline(execTaskID: Long, requisiteId: Long): Boolean {
        // Any stored goods for the task count as success, with no network call.
        if (database.expirationDateGoodsDao.getExpirationDateGoodsByIdSortedSuspend(execTaskID).isNotEmpty())
            return true
        // Every failure of the request, including throwables that are not exceptions, is logged
        // and turned into Result.Error, which makes the method return false.
        val result = try {
            // The API takes a list of Int ids, so the Long requisite id is narrowed with toInt.
            Result.Success(api.getExecutableTasks(listOf(requisiteId.toInt())))
        } catch (e: Throwable) {
            LoggingManager.log("runCatchingResult error ${e.message}")
            Result.Error(e)
        }
        if (result !is Result.Success) return false

        // Only the first task in the reply is read; each of its goods becomes an entity tied to
        // this execTaskID and requisiteId, paired with its expiration dates so both are stored
        // together.
        val addGoods = result.data[0].expirationDateGoods?.map {
            expirationDateGoodsMapper.responseToEntity(
                it,
                execTaskID,
                requisiteId
            ) to it.expirationDate
        }
        // The goods are keyed by the id of the returned task, taken from the reply rather than
        // from execTaskID.
        expirationDateGoodsRepository.updateExpirationDateGoods(hashMapOf(result.data[0].id.toLong() to addGoods!!))

        return true
    }

    override suspend fun getExpirationDateGood(taskId: Long): List<ExpirationDateGoodEntity> {
        return database.expirationDateGoodsDao.getExpirationDateGoods(taskId)
    }

    /**
     * Non-suspending counterpart of getExpirationDateGood; the DAO query runs on the calling
     * thread.
     */
    override fun getExpirationDateGoodJava(taskId: Long): List<ExpirationDateGoodEntity> {
        return database.expirationDateGoodsDao.getExpirationDateGoodsJava(taskId)
    }

    override suspend fun getExpirationIdGoods(taskId: Long, goodId: Long): ExpirationDateGoodEntity {
        return database.expirationDateGoodsDao.getExpirationIdGoods(taskId, goodId)
    }

    /**
     * Unlike the other methods, this one is neither part of ICheckDatesRepository nor suspending.
     */
    fun deleteTaskData(goodId: Long) {
        database.expirationDateGoodsDao.deleteTaskData(goodId)
    }

    /**
     * setSoldGoods, setUnsoldGoods and deleteSelect each pass the good id and selected date
     * unchanged to the matching DAO call.
     */
    override suspend fun setSoldGoods(goodId: Long, selectedDate: Int) {
        database.expirationDateGoodsDao.setSoldGood(goodId, selectedDate)
    }

    override suspend fun setUnsoldGoods(goodId: Long, selectedDate: Int) {
        database.expirationDateGoodsDao.setUnsoldGood(goodId, selectedDate)
    }

    override suspend fun deleteSelect(goodId: Long, selectedDate: Int) {
        database.expirationDateGoodsDao.deleteSelect(goodId, selectedDate)
    }

    /**
     * Returns the DAO's LiveData directly, so the caller observes the count rather than reading it
     * once.
     */
    override fun getCountNotSelected(priceGoodId: Long): LiveData<Int> {
        return database.expirationDateGoodsDao.getCountNotSelected(priceGoodId)
    }

    override suspend fun getCountSoldGoods(taskId: Long): Int {
        return database.expirationDateGoodsDao.getCountSoldGood(taskId)
    }

    /**
     * This is the same DAO query that supplies the unsold figure in the header built by
     * getItemsForTask.
     */
    override suspend fun getCountUnsoldGood(taskId: Long): Int {
        return database.expirationDateGoodsDao.getCountUnsoldGood(taskId)
    }

    override suspend fun getUnsoldGood(taskId: Long): List<ExpirationDateGoodEntity> {
        return database.expirationDateGoodsDao.getUnsoldGood(taskId)
    }
}

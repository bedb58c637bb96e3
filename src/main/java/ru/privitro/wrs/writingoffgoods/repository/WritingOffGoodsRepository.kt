/*
 * Wraps the REST API and the local write-off database for a goods write-off flow. Barcode and
 * goods lookups go to the API and their failures become domain exceptions or HttpException, while
 * search results are served as a paged, mapped listing. Pending write-off rows are stored per sap
 * value, edited in place, then read back by sendWriteOffToSap, sent as one RFC request and, on
 * success, either deleted or announced as a task close on the EventBus. The two runBlocking
 * variants do the same DAO work for callers that are not in a coroutine.
 */
package ru.privitro.wrs.writingoffgoods.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.cachedIn
import androidx.paging.map
import de.greenrobot.event.EventBus
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.CloseTaskCheckGoods
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.writingoffgoods.data.IRestApi
import ru.privitro.wrs.writingoffgoods.data.WritingOffGoodsDatabase
import ru.privitro.wrs.writingoffgoods.domain.exception.EmptyLocalCodeException
import ru.privitro.wrs.writingoffgoods.domain.exception.GoodsIsOutOfStockException
import ru.privitro.wrs.writingoffgoods.domain.exception.LocalCodeNotFoundException
import ru.privitro.wrs.writingoffgoods.domain.exception.NullGoodsInfoException
import ru.privitro.wrs.writingoffgoods.domain.exception.RfcException
import ru.privitro.wrs.writingoffgoods.domain.exception.RfcItemsException
import ru.privitro.wrs.writingoffgoods.domain.exception.RfcMessageException
import ru.privitro.wrs.writingoffgoods.domain.mapper.Mapper
import ru.privitro.wrs.writingoffgoods.domain.model.common.CodeType
import ru.privitro.wrs.writingoffgoods.domain.model.entity.WriteOffGoods
import ru.privitro.wrs.writingoffgoods.domain.model.remote.GoodsInfoResponse
import ru.privitro.wrs.writingoffgoods.domain.model.remote.GoodsItemResponse
import ru.privitro.wrs.writingoffgoods.domain.model.remote.RfcWriteOffRequest
import ru.privitro.wrs.writingoffgoods.domain.model.remote.WriteOffReason
import ru.privitro.wrs.writingoffgoods.repository.dataSource.GoodsDataSource
import ru.privitro.wrs.writingoffgoods.utils.CountableRetryListing

class WritingOffGoodsRepository(
    private val appSettings: AppSettings,
    private val api: IRestApi,
    private val db: WritingOffGoodsDatabase
) {

    @Throws(
        LocalCodeNotFoundException::class,
        GoodsIsOutOfStockException::class,
        EmptyLocalCodeException::class
    )
    /**
     * Checks run in a fixed order: a successful response returns its body, or throws
     * EmptyLocalCodeException if the body is null. A 404 means the code is unknown, and a 500
     * carrying the marker header means the goods are out of stock. Any other status is rethrown as
     * HttpException with the raw response.
     */
    suspend fun getLocalCodeByBarcode(barcode: String): String {
        api.getLocalCodeByBarcode(barcode).run {
            if (isSuccessful) {
                return body() ?: throw EmptyLocalCodeException()
            }
            if (code() == 404) {
                throw LocalCodeNotFoundException()
            }
            // The server reports goods that are out of stock as a 500 with a NullPointerException error header
            val headerXError = headers()[HEADER_X_ERROR]
            if (code() == 500 && !headerXError.isNullOrEmpty() &&
                headerXError == NULL_POINTER_EXCEPTION
            ) {
                throw GoodsIsOutOfStockException()
            }
            throw HttpException(this)
        }
    }

    fun <T : Any> getGoodsListing(
        viewModelScope: CoroutineScope,
        query: String,
        mapper: (GoodsItemResponse) -> T,
        pageSize: Int = 20
    ): CountableRetryListing<T> {
        // The var always holds the newest source, and each new source is built with the previous
        // one as its third argument. The invalidate and retry lambdas read this var when they run,
        // so they act on whichever source is current, not the one captured here.
        var source = GoodsDataSource(api, query)
        // cachedIn comes after map, so the mapped pages are cached and shared until viewModelScope
        // is cancelled. The pager gets a new source at the start and after each invalidation,
        // posting to the first one's state and count; the refresh lambda invalidates the current
        // source, and the retry lambda runs in that same scope.
        return CountableRetryListing(
            PagingUtils.createPagedList(pageSize) { GoodsDataSource(api, query, source).also { source = it } }
                .map { pagedList ->
                    pagedList.map { goodsItemResponse ->
                        mapper(goodsItemResponse)
                    }
                }
                .cachedIn(viewModelScope),
            source.loadingStateLiveData,
            source.totalCountLiveData,
            { source.invalidate() },
            { viewModelScope.launch { source.retryLoading() } }
        )
    }

    @Throws(NullGoodsInfoException::class)
    internal suspend fun getGoodsInfo(barcode: String, type: CodeType, sap: String): GoodsInfoResponse {
        val response = api.getGoodsInfoByCode(barcode, type.name, sap)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        return response.body() ?: throw NullGoodsInfoException()
    }

    suspend fun getWriteOffReasons(): List<WriteOffReason> {
        return api.getWriteOffReasons()
    }

    /**
     * The returned LiveData keeps emitting the current rows for sap as the table changes. The
     * suspend overload below returns a single row matched by both sap and localCode.
     */
    fun getWriteOffGoods(sap: String): LiveData<List<WriteOffGoods>> {
        return db.getWriteOffGoodsDao().getLiveDataBy(sap)
    }

    suspend fun getWriteOffGoods(sap: String, localCode: String): WriteOffGoods {
        return db.getWriteOffGoodsDao().getBy(sap, localCode)
    }

    /**
     * Stores one pending line. The reason is kept as both its id, which is later sent to SAP, and
     * its text.
     */
    suspend fun addWriteOffGoods(
        sap: String,
        localCode: String,
        name: String?,
        count: Int,
        reasonId: Int,
        reason: String
    ) {
        db.getWriteOffGoodsDao().insert(
            WriteOffGoods(sap, localCode, name, count, reasonId, reason)
        )
    }

    suspend fun deleteWriteOff(goods: WriteOffGoods) {
        db.getWriteOffGoodsDao().delete(goods)
    }

    suspend fun setWriteOffCount(sap: String, localCode: String, count: Int) {
        db.getWriteOffGoodsDao().setWriteOffCount(sap, localCode, count)
    }

    suspend fun setWriteOffCountAndReason(
        sap: String, localCode: String, count: Int, reasonId: Int, reason: String
    ) {
        db.getWriteOffGoodsDao().setWriteOffReasonAndCount(sap, localCode, count, reasonId, reason)
    }

    suspend fun getWriteGoods(sap: String): List<WriteOffGoods> {
        return db.getWriteOffGoodsDao().getWriteGoods(sap)
    }

    @Throws(
        RfcException::class,
        RfcItemsException::class,
        RfcMessageException::class
    )
    suspend fun sendWriteOffToSap(
        sap: String, closeTask: Boolean, taskId: Long, processId: Long
    ): String? {
        // The request contains every stored row for sap, in the order the DAO returns them. Each
        // row becomes a Value of its localCode, count and reasonId.
        val writeoffGoodsList = db.getWriteOffGoodsDao().getBy(sap)
        val values = ArrayList<RfcWriteOffRequest.Value>(writeoffGoodsList.size)
        writeoffGoodsList.forEach {
            values.add(RfcWriteOffRequest.Value(it.localCode, it.count, it.reasonId))
        }
        // The SAP user name is the upper-cased part of the login before "@"
        val user = appSettings.login!!
        val name = user.substring(0, user.indexOf("@")).uppercase(Locale.getDefault())
        val request = RfcWriteOffRequest.create(sap, name, appSettings.name, values)

        val response = api.callSapRfc(request)
        if (response.isSuccessful()) {
            // On success, the rows are deleted only when the task is not being closed. When
            // closeTask is true, the rows stay and CloseTaskCheckGoods is posted so that another
            // component can close the task.
            if (!closeTask) {
                db.getWriteOffGoodsDao().delete(writeoffGoodsList)
            } else {
                EventBus.getDefault().post(CloseTaskCheckGoods(taskId, processId, closeTask))
            }
            // An empty success message is turned into null, so callers only have to check for
            // null.
            return response.getMessage()?.takeIf { it.isNotEmpty() }
        } else {
            // Failures are classified from least to most detail: no message gives RfcException
            // with the raw error. A message without error items gives RfcMessageException.
            // Otherwise RfcItemsException carries the message and each item mapped for the UI.
            val msg = response.getMessage()
            if (msg == null) {
                throw RfcException(response.error)
            }
            val items = response.getErrorItems()
            if (items.isEmpty()) {
                throw RfcMessageException(msg)
            }
            throw RfcItemsException(msg, items.map { Mapper.mapToUI(it) })
        }
    }

    suspend fun deleteAll() {
        db.getWriteOffGoodsDao().deleteAll()
    }

    /**
     * Performs the same insert as addWriteOffGoods, but runBlocking holds the calling thread until
     * the DAO call finishes.
     */
    fun addWriteOffGoodsRunBloking(
        sap: String,
        localCode: String,
        name: String?,
        count: Int,
        reasonId: Int,
        reason: String
    ) {
        runBlocking {
            db.getWriteOffGoodsDao().insert(
                WriteOffGoods(sap, localCode, name, count, reasonId, reason)
            )
        }
    }

    /**
     * Blocks the caller until every stored write-off row, for all sap values, has been removed.
     */
    fun deleteAllRunBloking() {
        runBlocking {
            db.getWriteOffGoodsDao().deleteAll()
        }
    }

    companion object {
        /**
         * Both values are compared by getLocalCodeByBarcode against the response headers to tell
         * an out-of-stock 500 from other server errors.
         */
        private const val HEADER_X_ERROR = "x-error"
        private const val NULL_POINTER_EXCEPTION = "NullPointerException"
    }
}

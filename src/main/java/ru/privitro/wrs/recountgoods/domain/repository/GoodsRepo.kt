/*
 * Connects the recount-goods flow to the remote API and the local task database. Remote lookups by
 * barcode or local code turn HTTP failures into domain exceptions. Saved goods pass through
 * GoodMapper into database entities, and the UI's goods list is paged from GoodDataSource.
 * Leftovers fetched remotely are written back into stored rows. Sending reads the stored rows for
 * a response id, maps them to request objects, posts them and turns non-success codes into
 * exceptions, while several reads keep only goods with a positive write-off quantity.
 */
package ru.privitro.wrs.recountgoods.domain.repository

import androidx.paging.cachedIn
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import ru.privitro.wrs.core.data.CoreTaskDB
import ru.privitro.wrs.core.model.task.GoodsFilled
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.recountgoods.data.mappers.GoodMapper
import ru.privitro.wrs.recountgoods.data.remote.IRestApi
import ru.privitro.wrs.recountgoods.data.remote.model.GoodDetailsResponseDto
import ru.privitro.wrs.recountgoods.domain.dataSource.GoodDataSource
import ru.privitro.wrs.recountgoods.domain.exceptions.GoodsEmptyListException
import ru.privitro.wrs.recountgoods.domain.exceptions.RecountResponseClosedException
import ru.privitro.wrs.recountgoods.domain.exceptions.SapNotAcceptDataException
import ru.privitro.wrs.recountgoods.domain.model.CodeType
import ru.privitro.wrs.recountgoods.domain.model.Good
import ru.privitro.wrs.recountgoods.domain.model.GoodWithLeftover
import ru.privitro.wrs.recountgoods.domain.model.Listing
import ru.privitro.wrs.recountgoods.utils.bodyIfSuccessful
import ru.privitro.wrs.recountgoods.utils.exception.EmptyLocalCodeException
import ru.privitro.wrs.recountgoods.utils.exception.GoodNotFoundException
import ru.privitro.wrs.recountgoods.utils.exception.LocalCodeNotFoundException
import ru.privitro.wrs.recountgoods.utils.exception.NotFoundException
import java.util.concurrent.CompletableFuture

/**
 * Has no mutable fields; the only changing state is the source reference that each getGoods call
 * captures for its own listing.
 */
class GoodsRepo(private val apiClient: IRestApi, private val taskDB: CoreTaskDB, private val goodMapper: GoodMapper) {
    companion object {
        /**
         * These three codes are the only statuses handleResult and handleResultTask map to
         * specific exceptions; any other failure becomes HttpException.
         */
        private const val CODE_EMPTY_LIST = 400
        private const val CODE_NOT_ACCEPT_DATA = 403
        private const val CODE_RESPONSE_CLOSED = 409
        private const val HEADER_X_ERROR = "x-error"
        private const val NULL_POINTER_EXCEPTION = "NullPointerException"
    }

    /**
     * The checks run in order. A 500 whose x-error header equals "NullPointerException" throws
     * LocalCodeNotFoundException, and a 404 throws NotFoundException. Any other failure, or a
     * success with a null body, throws EmptyLocalCodeException.
     */
    suspend fun getLocalCodeByBarcode(barcode: String): String {
        val response = apiClient.getLocalCodeByBarcode(barcode)
        val errorHeader = response.headers()[HEADER_X_ERROR]
        if (response.code() == 500 && errorHeader?.isNotEmpty() == true && errorHeader == NULL_POINTER_EXCEPTION) throw LocalCodeNotFoundException()
        if (response.code() == 404) throw NotFoundException()
        return response.bodyIfSuccessful ?: throw EmptyLocalCodeException()
    }

    /**
     * Each of these three writes maps the domain good to an entity first, so all of them depend on
     * domainToEntity producing the same key for the same good.
     */
    suspend fun saveGood(good: GoodWithLeftover) { taskDB.goodDao.insert(goodMapper.domainToEntity(good)) }
    suspend fun updateGood(good: GoodWithLeftover) { taskDB.goodDao.update(goodMapper.domainToEntity(good)) }
    suspend fun deleteGood(good: GoodWithLeftover) { taskDB.goodDao.delete(goodMapper.domainToEntity(good)) }

    fun getGoods(viewModelScope: CoroutineScope, value: String): Listing<Good> {
        var sourceFactory = GoodDataSource(apiClient, value)
        // Pages hold 20 items. cachedIn keeps loaded pages for as long as viewModelScope lives.
        // The pager gets a new source at the start and after each invalidation, posting to the
        // first one's state and count; retry acts on the current one.
        return Listing(
            pagedList = PagingUtils.createPagedList(20) {
                // The previous source is handed to the new one before the variable is reassigned,
                // so the retry below always reaches the most recently created source.
                GoodDataSource(apiClient, value, sourceFactory).also { sourceFactory = it }
            }.cachedIn(viewModelScope),
            totalCount = sourceFactory.totalCount,
            loadingPageState = sourceFactory.loadingPageState,
            retry = {
                viewModelScope.launch {
                    sourceFactory.retryFailed()
                }
            }
        )
    }

    /**
     * Any exception from the fetch or the database write yields false, including
     * GoodNotFoundException. A null leftover is stored as 0f rather than skipped.
     */
    suspend fun isSuccessUpdateGoodLeftOver(sap: String, localCode: String): Boolean {
        try {
            val goodDetails = getGoodLeftover(sap, localCode)
            taskDB.goodDao.updateGoodLeftover(localCode, goodDetails.leftover?.toFloat() ?: 0f)
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * The lookup is always made with the LOCAL code type. A failed response or a successful one
     * with no body throws GoodNotFoundException.
     */
    suspend fun getGoodLeftover(sap: String, localCode: String): GoodDetailsResponseDto {
        val response = apiClient.getGoodsInfoByCode(sap = sap, codeType = CodeType.LOCAL.typeName, code = localCode)
        return response.bodyIfSuccessful ?: throw GoodNotFoundException()
    }

    suspend fun getBarcodes(localCode: String): List<String> {
        return apiClient.getBarcodesByLocalCode(localCode)
    }

    /**
     * Returns the stored entities unmapped and unfiltered, unlike the two write-off queries below.
     */
    suspend fun getGoodsFromDb(id: Long) = taskDB.goodDao.getByResponseId(id)

    /**
     * Example: stored goods with write-off quantities 0, 3 and 0 give a one-element list holding
     * the good with 3; an empty table gives an empty list.
     */
    suspend fun getGoodsWithNonZeroWriteOffQuantity(id: Long): List<GoodWithLeftover> {
        return taskDB.goodDao.getByResponseId(id).map { goodMapper.entityToDomain(it) }.filter { it.quantityToWriteOff > 0 }
    }

    /**
     * This is not a suspend function, so the DAO query runs on the caller's thread, and it uses
     * the separate getByResponseIdForClose query.
     */
    fun getGoodsWithNonZeroWriteOffQuantityForClose(id: Long): List<GoodWithLeftover> {
        return taskDB.goodDao.getByResponseIdForClose(id).map { goodMapper.entityToDomain(it) }.filter { it.quantityToWriteOff > 0 }
    }

    /**
     * The stored rows are read on the io scheduler and mapped with entityToResponse, then sent.
     * handleResult runs inside map, so a rejected response ends the Single with that exception
     * instead of Unit.
     */
    fun sendGoodsRx(id: Long): Single<Unit> {
                                val flow = taskDB.goodDao.getByResponseIdRx(id)
                                return flow.subscribeOn(Schedulers.io()).flatMapSingle { localGoods ->
                                    val goodsToSend = localGoods.map { goodMapper.entityToResponse(it) }
                                    return@flatMapSingle apiClient.sendGoodsRx(goodsToSend).observeOn(Schedulers.io()).map { response ->
                                        LoggingManager.log("RX: goods/save: sending goods to sap, isSuccessful: ${response.isSuccessful}")
                                        handleResult(response)
                                    }
                                }
                            }

                            /**
                             * Uses the same mapping as handleResult but returns the exception
                             * instead of throwing it, with null meaning success. A 2xx response
                             * with a null body still counts as a failure.
                             */
                            private fun handleResultTask(response: Response<ResponseBody>): Exception? {
                                when {
                                    response.isSuccessful && response.body() != null -> return null
                                    response.code() == CODE_EMPTY_LIST -> return GoodsEmptyListException()
                                    response.code() == CODE_NOT_ACCEPT_DATA -> return SapNotAcceptDataException()
                                    response.code() == CODE_RESPONSE_CLOSED -> return RecountResponseClosedException()
                                    else -> return HttpException(response)
                                }
                            }

                            /**
                             * Runs in GlobalScope on the IO dispatcher, so no UI scope cancels it.
                             * The future is true if any stored good has a positive write-off
                             * quantity, and false when there are none or the list is empty.
                             */
                            fun hasGoodsWithNonZeroLeftovers(id: Long): CompletableFuture<Boolean> {
                                return GlobalScope.future(Dispatchers.IO) {
                                    val goods = taskDB.goodDao.getByResponseId(id).map { goodMapper.entityToDomain(it) }
                                    goods.any { it.quantityToWriteOff > 0 }
                                }
                            }

                            /**
                             * Passes straight through to the DAO on the caller's thread, with no
                             * mapping.
                             */
                            fun getInfoGoodsFilled(respId: Long): GoodsFilled {
                                return taskDB.goodDao.getInfoGoodsFilled(respId)
                            }

                            /**
                             * Example: a 409 throws RecountResponseClosedException, while a 500 or
                             * a 200 with a null body throws HttpException.
                             */
                            private fun handleResult(response: Response<ResponseBody>) {
                                when {
                                    response.isSuccessful && response.body() != null -> return
                                    response.code() == CODE_EMPTY_LIST -> throw GoodsEmptyListException()
                                    response.code() == CODE_NOT_ACCEPT_DATA -> throw SapNotAcceptDataException()
                                    response.code() == CODE_RESPONSE_CLOSED -> throw RecountResponseClosedException()
                                    else -> throw HttpException(response)
                                }
                            }
}

/*
 * Wraps a REST API and a local database behind suspend functions and LiveData for price-tag
 * printing. Network calls check each Retrofit response and map failure codes and error headers to
 * domain exceptions, falling back to HttpException. Local calls create a print task row whose Long
 * from the insert is then passed as printTaskId when saving price items or price lists. Reads and
 * deletes go by those ids. The archived-task listing chains paging sources and exposes refresh and
 * retry over whichever source is current.
 */
package ru.privitro.wrs.priceprinting.repository

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.priceprinting.data.IRestApi
import ru.privitro.wrs.priceprinting.data.PricePrintingDatabase
import ru.privitro.wrs.priceprinting.domain.common.CodeType
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.exception.EmptyLocalCodeException
import ru.privitro.wrs.priceprinting.domain.exception.ExecutableTaskWithPriceNotFound
import ru.privitro.wrs.priceprinting.domain.exception.GoodsIsOutOfStockException
import ru.privitro.wrs.priceprinting.domain.exception.LocalCodeNotFoundException
import ru.privitro.wrs.priceprinting.domain.exception.NullGoodsInfoException
import ru.privitro.wrs.priceprinting.domain.exception.NullPrintPreviewException
import ru.privitro.wrs.priceprinting.domain.exception.SapPrintingException
import ru.privitro.wrs.priceprinting.domain.model.entity.PriceItem
import ru.privitro.wrs.priceprinting.domain.model.entity.PriceList
import ru.privitro.wrs.priceprinting.domain.model.entity.PrintTask
import ru.privitro.wrs.priceprinting.domain.model.remote.ExecutablePriceTask
import ru.privitro.wrs.priceprinting.domain.model.remote.GoodsInfoResponse
import ru.privitro.wrs.priceprinting.domain.model.remote.PriceTypeResponse
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintJobCreateRequest
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintPreviewResponse
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintTaskDto
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintTaskResponse
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceTypeUI
import ru.privitro.wrs.priceprinting.domain.model.ui.PrintPreview
import ru.privitro.wrs.priceprinting.repository.dataSource.PrintTasksDataSource
import ru.privitro.wrs.priceprinting.util.RetryListing
import java.util.Date

class PricePrintingRepository(
        private val api: IRestApi,
        private val db: PricePrintingDatabase
) {
    suspend fun getLocalCodeByBarcode(barcode: String): String =
            api.getLocalCodeByBarcode(barcode).run {
                // Read before branching because only the 500 case uses it; it is null when the
                // header is absent.
                val xError = headers()[HEADER_X_ERROR]
                when {
                    // Success is checked first, so a 2xx never reaches the code checks; a 2xx with
                    // a null body becomes EmptyLocalCodeException.
                    isSuccessful -> body() ?: throw EmptyLocalCodeException()
                    // A 404 throws LocalCodeNotFoundException, a 500 with the matching header
                    // throws the out-of-stock error, and any other code throws HttpException
                    // carrying this response.
                    code() == 404 -> throw LocalCodeNotFoundException()
                    // A 500 with an "x-error: NullPointerException" header means the goods are out of stock
                    code() == 500 && !xError.isNullOrEmpty() &&
                            xError == NULL_POINTER_EXCEPTION -> throw GoodsIsOutOfStockException()
                    else -> throw HttpException(this)
                }
            }

    /**
     * The enum constant's name is sent as the code type string; a success with a null body throws
     * NullGoodsInfoException, and any other response throws HttpException.
     */
    suspend fun getGoodsInfo(
            code: String,
            codeType: CodeType,
            salesOrganizationCode: String
    ): GoodsInfoResponse =
            api.getGoodsInfoByCode(code, codeType.name, salesOrganizationCode).run {
                when {
                    isSuccessful -> body() ?: throw NullGoodsInfoException()
                    else -> throw HttpException(this)
                }
            }

    /**
     * There is no status check here: the API returns the list directly, so any failure comes from
     * the API call itself.
     */
    suspend fun getPriceTypes(
            salesOrganizationCode: String
    ): List<PriceTypeResponse> = api.getPriceTypes(salesOrganizationCode)

    fun getArchivedPrintTaskListing(
            sap: String,
            pageSize: Int,
            viewModelScope: CoroutineScope
    ): RetryListing<PrintTaskResponse> {
        // This is a var because the factory below reassigns it to each newly built source. The
        // first instance is only handed to the first pager source as its third argument.
        var dataSource = PrintTasksDataSource(api, sap)
        // cachedIn keeps the loaded pages for as long as viewModelScope lives, so a new collector
        // does not reload from the start. The pager gets a new source at the start and after each
        // invalidation, posting to the first one's state; refresh and retry act on the current one.
        val pagedList = PagingUtils.createPagedList(pageSize) { PrintTasksDataSource(api, sap, dataSource).also { dataSource = it } }
                .cachedIn(viewModelScope)
        // loadingState is read once, here, from whatever dataSource holds at this moment. The
        // refresh and retry lambdas capture the variable, so they act on the latest assigned
        // source when invoked.
        return RetryListing(
                pagedList = pagedList,
                loadingPageState = dataSource.loadingState,
                refresh = { dataSource.invalidate() },
                retry = { viewModelScope.launch { dataSource.retryLoading() } }
        )
    }

    suspend fun getArchivedPrintTask(id: Long): PrintTaskDto = api.getPrintTask(id)

    /**
     * A preview counts only if both docId and fileName are non-empty. For example, a body with
     * docId "" maps to null, and a null body or that null both throw NullPrintPreviewException.
     */
    suspend fun createPrintJobPreview(data: PrintJobCreateRequest): PrintPreviewResponse =
            getPrintJobBody(api.createPrintPreview(data))
                    ?.let { if (it.docId.isNotEmpty() && it.fileName.isNotEmpty()) it else null }
                    ?: throw NullPrintPreviewException()

    /**
     * The body is discarded; the call is made for its status checks, so a failed job throws and a
     * successful one returns Unit.
     */
    suspend fun createPrintJob(data: PrintJobCreateRequest) {
        getPrintJobBody(api.createPrintJob(data))
    }

    /**
     * Returns the body on any success, even when it is null. A 412 without the error-text header
     * falls through to HttpException, like every other non-success code.
     */
    private fun <T> getPrintJobBody(response: Response<T>): T? {
        val body = response.body()
        // On 412 the server sends a Base64-encoded error text in the header
        val base64ErrorText = response.headers()[HEADER_X_ERROR_TEXT]
        when {
            response.isSuccessful -> return body
            response.code() == 412 && !base64ErrorText.isNullOrEmpty() -> {
                // The header is decoded with Base64.DEFAULT and the bytes are read as UTF-8 to
                // form the exception message.
                val errorText = String(Base64.decode(base64ErrorText, Base64.DEFAULT), Charsets.UTF_8)
                throw SapPrintingException(errorText)
            }
            else -> throw HttpException(response)
        }
    }

    suspend fun getPreviewFile(preview: PrintPreview): ResponseBody =
            api.getPreviewFile(preview.fileName, preview.docId)

    /**
     * The single id is wrapped in a one-element list, and only the first result is used. An empty
     * list or null priceTags throws ExecutableTaskWithPriceNotFound.
     */
    suspend fun getPriceItemsFromManualTask(
            taskId: Long
    ): ExecutablePriceTask = api.getExecutableTasks(listOf(taskId)).firstOrNull()?.priceTags
            ?: throw ExecutableTaskWithPriceNotFound()

    /**
     * The returned Long is what savePriceItem and savePriceList take as printTaskId.
     */
    suspend fun addPrintTask(salesOrganizationCode: String, printTaskType: PrintTaskType): Long =
            db.printTaskDao.insert(
                    PrintTask(sap = salesOrganizationCode, type = printTaskType)
            )

    suspend fun setInStock(printTaskId: Long, b: Boolean) =
            db.printTaskDao.updateInStock(PrintTask.UpdateInStock(id = printTaskId, inStock = b))

    /**
     * id defaults to 0L when not given. Nullable fields are passed through as is, so a price item
     * may have no codes, name, price type or dates.
     */
    suspend fun savePriceItem(
            localCodeFrom: String?,
            localCodeTo: String?,
            priceType: PriceTypeUI?,
            name: String?,
            dateFrom: Date?,
            dateTo: Date?,
            copyCount: Int,
            printTaskId: Long,
            id: Long = 0L
    ): Long = db.priceItemDao.insert(PriceItem(
            localCodeFrom = localCodeFrom,
            localCodeTo = localCodeTo,
            goodsName = name,
            priceType = priceType,
            dateFrom = dateFrom,
            dateTo = dateTo,
            copyCount = copyCount,
            printTaskId = printTaskId,
            id = id
    ))

    /**
     * Same pattern as savePriceItem, but without a price type or copy count.
     */
    suspend fun savePriceList(
            localCodeFrom: String?,
            localCodeTo: String?,
            goodsName: String?,
            dateFrom: Date?,
            dateTo: Date?,
            printTaskId: Long,
            id: Long = 0L
    ): Long = db.priceListDao.insert(PriceList(
            localCodeFrom = localCodeFrom,
            localCodeTo = localCodeTo,
            goodsName = goodsName,
            dateFrom = dateFrom,
            dateTo = dateTo,
            printTaskId = printTaskId,
            id = id
    ))

    /**
     * Returns the DAO's LiveData directly, so observers get whatever the DAO emits for this sap.
     */
    fun getPrintTasksWithStatus(
            sap: String
    ): LiveData<List<PrintTask.WithStatus>> =
        db.printTaskDao.getBySapWithStatus(sap)

    fun getPrintTaskWithPrice(id: Long): LiveData<PrintTask.WithPriceItem> =
        db.printTaskDao.getWithPrice(id)

    fun getPrintTaskWithPriceList(id: Long): LiveData<PrintTask.WithPriceList> =
        db.printTaskDao.getWithPriceList(id)

    suspend fun getPriceItem(id: Long): PriceItem = db.priceItemDao.getById(id)

    suspend fun getPriceList(id: Long): PriceList = db.priceListDao.getById(id)

    suspend fun deletePrintTask(printTask: PrintTask) = db.printTaskDao.delete(printTask)

    suspend fun deletePriceItem(printTaskId: Long) = db.priceItemDao.delete(printTaskId)

    suspend fun deletePriceList(priceListId: Long) = db.priceListDao.delete(priceListId)

    /**
     * The return type is nullable, so callers get null when the DAO finds no matching id.
     */
    suspend fun getPriceListIdWithSetDate(printTaskId: Long): Long? =
            db.priceListDao.getPriceListIdWithSetDate(printTaskId)

    /**
     * Only the print task DAO is cleared here; the price item and price list DAOs are not called.
     */
    suspend fun deleteAll() {
        db.printTaskDao.deleteAll()
    }

    /**
     * The header names are passed as-is to the headers lookup, and the x-error value must equal
     * NULL_POINTER_EXCEPTION exactly to count as out of stock.
     */
    companion object {
        private const val HEADER_X_ERROR = "x-error"
        private const val HEADER_X_ERROR_TEXT = "x-error-text"
        private const val NULL_POINTER_EXCEPTION = "NullPointerException"
    }
}

/*
 * Resolves a scanned barcode to a local code, then uses the REST API to load a good's details, its
 * stock per shop or a paged search list, and maps the responses into domain models. Failed lookups
 * come back as typed exceptions, chosen from the status code and an error header, so callers must
 * catch them. getGoodList keeps one mutable variable pointing at the newest data source, and this
 * links the pager's factory to the refresh and retry lambdas it hands out in the Listing.
 */
package ru.privitro.goodinfo.domain.repo

import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.privitro.goodinfo.data.IRestApi
import ru.privitro.goodinfo.domain.dataSource.GoodDataSource
import ru.privitro.goodinfo.domain.mappers.GoodMapper
import ru.privitro.goodinfo.domain.mappers.ShopWithLeftoverMapper
import ru.privitro.goodinfo.domain.models.CodeType
import ru.privitro.goodinfo.domain.models.Good
import ru.privitro.goodinfo.domain.models.GoodItem
import ru.privitro.goodinfo.domain.models.Listing
import ru.privitro.goodinfo.domain.models.ShopWithLeftover
import ru.privitro.goodinfo.utils.EmptyLocalCode
import ru.privitro.goodinfo.utils.LocalCodeNotFound
import ru.privitro.goodinfo.utils.NotFound
import ru.privitro.goodinfo.utils.NullGoodsInfo
import ru.privitro.goodinfo.utils.getBodyIfSuccessful
import ru.privitro.wrs.core.util.PagingUtils

class BarcodeRepo(private val api: IRestApi) {

    companion object {
        private const val HEADER_X_ERROR = "x-error"
        private const val NULL_POINTER_EXCEPTION = "NullPointerException"
        const val NETWORK_PAGE_SIZE = 20
    }

    //получение местного кода
    suspend fun getLocalCodeByBarcode(barcode: String): String {
        val response = api.getLocalCodeByBarcode(barcode)
        val xError = response.headers()[HEADER_X_ERROR]

        // A 500 whose x-error header holds any other value, or no value, is not thrown here and
        // falls through to the body check below.
        if (response.code() == 500 && !xError.isNullOrEmpty()) {
            if (xError == NULL_POINTER_EXCEPTION) throw LocalCodeNotFound()
        }
        // This is checked after the 500 case, so a 404 always becomes NotFound whatever its
        // headers hold.
        if (response.code() == 404) {
            //if barcode not found
            throw NotFound()
        }
        //если нет ошибок, то получаем местный код
        return response.getBodyIfSuccessful() ?: throw EmptyLocalCode()
    }

    //получение товара по местному коду
    suspend fun searchByLocalCode(localCode: String, filter: String): Good =
        searchByCode(localCode, CodeType.LOCAL, filter)

    //получение товара по коду
    private suspend fun searchByCode(
        code: String, type: CodeType, filter: String
    ): Good {
        val response = api.getGoodsInfoByCode(code, type.typeName, filter)
        // A missing body becomes NullGoodsInfo rather than a null Good.
        return GoodMapper.mapTo(response.getBodyIfSuccessful() ?: throw NullGoodsInfo())
    }

    //получить основную информацию
    fun getGoodList(viewModelScope: CoroutineScope, value: String): Listing<GoodItem> {
        // The pager gets a new data source at the start and after each invalidation; each posts to
        // the first one's counters, and refresh and retry act on the current one.
        var dataSource = GoodDataSource(api, value)

        return Listing(
            PagingUtils.createPagedList(NETWORK_PAGE_SIZE) {
                // Reassigning dataSource here is what lets the lambdas below reach the source the
                // pager is using; the source created above is never returned by this factory, so
                // the pager never loads through it.
                GoodDataSource(api, value, dataSource).also { dataSource = it }
            }.cachedIn(viewModelScope),
            dataSource.totalCount,
            dataSource.loadingPageState,
            { dataSource.invalidate() },
            { viewModelScope.launch { dataSource.retryFailed() } }
        )
    }

    //наличие товара
    suspend fun getAvailabilityShopList(depotId: Int, localCode: String): List<ShopWithLeftover> {
        val response = api.getAvailabilityGoods(localCode, depotId)

        // Each shop entry is mapped on its own, and a missing body is rethrown as an HttpException
        // built from the same response.
        return response.getBodyIfSuccessful()?.map { ShopWithLeftoverMapper.mapTo(it) }
            ?: throw HttpException(response)
    }
}

/*
 * Fetches goods data from InventoryApi and wraps each result in LoadState. The barcode lookup
 * turns status codes and the x-error header into typed exceptions, which throwableToString turns
 * into string resource ids. getGoodWithLeftover takes the box code and counts from saved
 * InventoryProducts, then calls getGoodOfRemote, which fetches details through getGoodLeftover and
 * maps them into a GoodWithLeftover. The class keeps no state apart from the API client, so calls
 * need no set order.
 */
package ru.privitro.wrs.inventory.data.repository

import java.net.UnknownHostException

import retrofit2.HttpException
import retrofit2.Response

import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.inventory.R
import ru.privitro.wrs.inventory.data.remote.InventoryApi
import ru.privitro.wrs.inventory.data.remote.model.GoodDetailsResponseDTO
import ru.privitro.wrs.inventory.domain.model.CodeType
import ru.privitro.wrs.inventory.domain.model.GoodDetails
import ru.privitro.wrs.inventory.domain.model.InventoryProducts
import ru.privitro.wrs.inventory.domain.model.ui.GoodWithLeftover
import ru.privitro.wrs.inventory.domain.repository.IGoodsRepo
import ru.privitro.wrs.inventory.utils.getBodyIfSuccessful
import ru.privitro.wrs.inventory.utils.exception.EmptyLocalCodeException
import ru.privitro.wrs.inventory.utils.exception.GoodNotFoundException
import ru.privitro.wrs.inventory.utils.exception.LocalCodeNotFoundException
import ru.privitro.wrs.inventory.utils.exception.NotFoundException

class GoodsRepo(private val apiClient: InventoryApi): IGoodsRepo {

    companion object {
        private const val HEADER_X_ERROR = "x-error"
        /**
         * Compared for an exact match with the x-error header value on a 500 response.
         */
        private const val NULL_POINTER_EXCEPTION = "NullPointerException"
    }

    override suspend fun getLocalCodeByBarcode(barcode: String): LoadState<String> {
        return try {
            val response = apiClient.getLocalCodeByBarcode(barcode = barcode)

            val xErrorHeader = response.headers()[HEADER_X_ERROR]
            val statusCode = response.code()

            // Any status other than 404 or 500 reaches the else branch. For a non-2xx status such
            // as 400, Retrofit gives a null body, so that case ends as EmptyLocalCodeException.
            when (statusCode) {
                404 -> throw NotFoundException()
                500 -> {
                    // The server reports a missing local code through the x-error header
                    if (xErrorHeader.isNullOrEmpty() || xErrorHeader != NULL_POINTER_EXCEPTION)
                        // A 500 with any other header value, or none, ends as a plain Exception,
                        // which throwableToString maps to ip_unknown_error.
                        throw Exception(response.message())
                    else
                        throw LocalCodeNotFoundException()
                }
                else -> {
                    val localCode = response.body()
                    if (localCode == null)
                        throw EmptyLocalCodeException()
                    LoadState.Success(localCode)
                }
            }
        } catch (e: Throwable) {
            // Every failure is caught here, so callers only ever get a resource id and never the
            // exception.
            LoadState.Error(messageResId = throwableToString(e))
        }
    }

    /**
     * Matches on the exception type in branch order. Any type not listed, including the plain
     * Exception thrown for other 500 responses, falls through to ip_unknown_error.
     */
    private fun throwableToString(e: Throwable): Int {
        return when (e) {
            is NotFoundException -> {
                R.string.ip_good_not_found_local_code
            }
            is UnknownHostException -> {
                R.string.ip_network_error_msg
            }
            is HttpException -> {
                R.string.ip_message_common_server_error
            }
            is EmptyLocalCodeException -> {
                R.string.ip_barcode_retrieve_error
            }
            is LocalCodeNotFoundException -> {
                R.string.ip_good_not_found_description
            }
            else -> {
                R.string.ip_unknown_error
            }
        }
    }

    /**
     * Nothing here is caught. GoodNotFoundException and network errors reach the caller instead of
     * becoming LoadState.Error, so this method only ever returns Success.
     */
    override suspend fun getGoodWithLeftover(
        sap: String,
        responseId: Long,
        localCode: String,
        products: InventoryProducts?
    ): LoadState<GoodWithLeftover> {

        // With no saved product, boxCode becomes an empty string and both counts stay null.
        val boxCode = products?.boxCode
        // inShop comes from quantityInUtilityRoom, and inStock from quantityOnLandingStage.
        val inShop = products?.quantityInUtilityRoom?.toInt()
        val inStock = products?.quantityOnLandingStage?.toInt()

        val remoteGood = getGoodOfRemote(
            sap = sap,
            responseId = responseId,
            boxCode = boxCode,
            localCode = localCode,
            inShop = inShop,
            inStock = inStock
        )

        return LoadState.Success(
            data = remoteGood
        )
    }

    private suspend fun getGoodLeftover(
        localCode: String,
        sap: String
    ): GoodDetails {
        // The lookup always uses the LOCAL code type, so localCode must be a local code and not a
        // barcode.
        val response: Response<GoodDetailsResponseDTO> = apiClient.getGoodsInfoByCode(
            sap = sap,
            codeType = CodeType.LOCAL.typeName,
            code = localCode
        )

        // A missing successful body is reported as GoodNotFoundException.
        val good = response.getBodyIfSuccessful() ?: throw GoodNotFoundException()

        // Price, storage conditions and country are copied here, but the later mapping to
        // GoodWithLeftover drops them.
        return GoodDetails(
            name = good.name,
            localCode = good.localCode,
            leftover = good.leftover,
            price = good.price,
            quantity = good.quantity,
            storageConditions = good.storageConditions,
            country = good.country
        )
    }

    override suspend fun getBarcodes(localCode: String): LoadState<List<String>> {
        return try {
            // The list is returned as the API gives it, and an empty list still counts as Success.
            val codes = apiClient.getBarcodesByLocalCode(localcode = localCode)
            LoadState.Success(data = codes)
        } catch (e: Exception) {
            // Unlike getLocalCodeByBarcode, the caller gets the exception itself rather than a
            // message resource.
            LoadState.ErrorThrowable(exception = e)
        }
    }

    private suspend fun getGoodOfRemote(
        sap: String,
        responseId: Long,
        localCode: String,
        boxCode: String?,
        inShop: Int?,
        inStock: Int?
    ): GoodWithLeftover {
        val leftover = getGoodLeftover(
            sap = sap,
            localCode = localCode
        )

        return leftover.inventoryGoodResponseDtoToInventoryGood(
            boxCode = boxCode,
            inShop = inShop,
            inStock = inStock,
            responseId = responseId
        )
    }

    /**
     * Builds a GoodWithLeftover from the fetched details and the locally saved values. For
     * example, a good with leftover null and quantity 5 gives leftover 0 and quantity 5.
     */
    private fun GoodDetails.inventoryGoodResponseDtoToInventoryGood(
        boxCode: String?,
        inShop: Int?,
        inStock: Int?,
        responseId: Long
    ): GoodWithLeftover {
        // Missing server fields become an empty string or zero, while null counts are kept as
        // null.
        return GoodWithLeftover(
            responseId = responseId,
            name = name.orEmpty(),
            localCode = localCode.orEmpty(),
            boxCode = boxCode.orEmpty(),
            leftover = leftover ?: 0L,
            inShop = inShop,
            inStock = inStock,
            quantity = quantity ?: 0
        )
    }

}

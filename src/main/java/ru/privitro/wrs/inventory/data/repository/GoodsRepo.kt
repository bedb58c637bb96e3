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
        private const val NULL_POINTER_EXCEPTION = "NullPointerException"
    }

    /**
     * Maps the response to a LoadState and never throws: every failure becomes LoadState.Error
     * holding a string resource id.
     */
    override suspend fun getLocalCodeByBarcode(barcode: String): LoadState<String> {
        return try {
            val response = apiClient.getLocalCodeByBarcode(barcode = barcode)

            val xErrorHeader = response.headers()[HEADER_X_ERROR]
            val statusCode = response.code()

            // Retrofit returns non-2xx responses without throwing, so the status code is checked
            // by hand.
            when (statusCode) {
                404 -> throw NotFoundException()
                500 -> {
                    // The server reports a missing local code through the x-error header
                    if (xErrorHeader.isNullOrEmpty() || xErrorHeader != NULL_POINTER_EXCEPTION)
                        // A 500 without the NullPointerException marker is a generic server
                        // failure and ends as ip_unknown_error.
                        throw Exception(response.message())
                    else
                        throw LocalCodeNotFoundException()
                }
                else -> {
                    // Any other non-2xx code also lands here; its body is null, so it ends as
                    // EmptyLocalCodeException.
                    val localCode = response.body()
                    if (localCode == null)
                        throw EmptyLocalCodeException()
                    LoadState.Success(localCode)
                }
            }
        } catch (e: Throwable) {
            LoadState.Error(error = throwableToString(e))
        }
    }

    /**
     * Returns a string resource id, not text; unmatched throwables fall back to ip_unknown_error.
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
     * Failures from the leftover request are not caught here and reach the caller as exceptions.
     */
    override suspend fun getGoodWithLeftover(
        localCode: String,
        barcode: Long,
        documentUuid: String,
        good: InventoryProducts?
    ): LoadState<GoodWithLeftover> {

        // With no good, goodId becomes an empty string and both fact counts stay null.
        val goodId = good?.boxCode
        val factNumProduct = good?.quantityInUtilityRoom?.toInt()
        val factNumBoxes = good?.quantityOnLandingStage?.toInt()

        val remoteGood = getGoodOfRemote(
            documentUuid = documentUuid,
            barcode = barcode,
            goodId = goodId,
            localCode = localCode,
            factNumProduct = factNumBoxes,
            factNumBoxes = factNumProduct
        )

        return LoadState.Success(
            data = remoteGood
        )
    }

    private suspend fun getGoodLeftover(
        localCode: String,
        documentUuid: String
    ): GoodDetails {
        val response: Response<GoodDetailsResponseDTO> = apiClient.getGoodsInfoByCode(
            localCode = localCode,
            codeType = CodeType.LOCAL.typeName,
            documentUuid = documentUuid
        )

        // A null result from getBodyIfSuccessful is reported as GoodNotFoundException.
        val good = response.getBodyIfSuccessful() ?: throw GoodNotFoundException()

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
            // Unlike getLocalCodeByBarcode, the raw exception is passed on instead of a resource
            // id.
            val codes = apiClient.getBarcodesByLocalCode(code = localCode)
            LoadState.Success(data = codes)
        } catch (e: Exception) {
            LoadState.ErrorThrowable(error = e)
        }
    }

    private suspend fun getGoodOfRemote(
        documentUuid: String,
        barcode: Long,
        localCode: String,
        goodId: String?,
        factNumProduct: Int?,
        factNumBoxes: Int?
    ): GoodWithLeftover {
        val leftover = getGoodLeftover(
            documentUuid = documentUuid,
            localCode = localCode
        )

        return leftover.inventoryGoodResponseDtoToInventoryGood(
            goodId = goodId,
            factNumBoxes = factNumBoxes,
            factNumProduct = factNumProduct,
            barcode = barcode
        )
    }

    private fun GoodDetails.inventoryGoodResponseDtoToInventoryGood(
        goodId: String?,
        factNumProduct: Int?, //Факт кол-во товара
        factNumBoxes: Int?, //Кол-во блоков/коробок
        barcode: Long
    ): GoodWithLeftover {
        // Missing server fields become an empty string or zero, while null fact counts are kept as
        // null.
        return GoodWithLeftover(
            goodId = goodId.orEmpty(),
            name = name.orEmpty(),
            localCode = localCode.orEmpty(),
            packQuantity = quantity ?: 0,
            leftOvers = leftover ?: 0L,
            factNumPackageOrBox = factNumBoxes,
            factNumPackage = factNumProduct,
            barcode = barcode
        )
    }

}

/*
 * Contract for the label workflow. It sends scanned barcodes and local codes to get a data-matrix
 * status and attaches attribute and date values. It also submits assignment applications, pages
 * through labels, lists SAP stores, emails the label, and exposes the current label as a bitmap or
 * file. The current filters, SAP store and data-matrix id are mutable properties held on the
 * repository rather than passed to each call. The code- and date-sending methods declare the
 * checked failures they can raise.
 */
package ru.privitro.barcode.repo

import android.graphics.Bitmap
import java.io.File
import java.io.IOException
import ru.privitro.barcode.NoBarcodeCreatableException
import ru.privitro.barcode.NotFoundException
import ru.privitro.barcode.WrongDataMatrixException
import ru.privitro.barcode.WrongServerResponseException
import ru.privitro.barcode.models.local.DataMatrixByBarcode
import ru.privitro.barcode.models.local.DataMatrixStatus
import ru.privitro.barcode.models.local.SapStore
import ru.privitro.barcode.models.remote.AttributeWithValue
import ru.privitro.barcode.models.remote.requests.LabelFilters
import ru.privitro.barcode.models.remote.response.LabelsPagingResponse
import ru.privitro.barcode.models.view.ProductInfo

interface LabelsRepo {

    companion object {
        /**
         * Fixed ids of the production and expiration date attributes and of three product groups.
         */
        const val PRODUCTION_DATE_ATTRIBUTE_ID = 4L
        const val EXPIRATION_DATE_ATTRIBUTE_ID = 5L
        const val WATER_GROUP_ID = 7L
        const val DIET_SUPPLEMENT_GROUP_ID = 11L
        const val ANTISEPTIC_GROUP_ID = 14L
    }

    /**
     * Nullable, so null means no filters have been set yet.
     */
    var currentFilters: LabelFilters?

    var currentSap: SapStore?

    var currentDataMatrixId: Long?

    @Throws(
        IOException::class,
        NoBarcodeCreatableException::class,
        NotFoundException::class,
        WrongDataMatrixException::class
    )
    /**
     * Turns a scanned barcode into its data-matrix record. The declared exceptions cover I/O
     * failure, an item that is not found, a wrong data matrix, and a barcode for which nothing can
     * be created.
     */
    suspend fun sendCode(barcode: String): DataMatrixByBarcode

    @Throws(IOException::class, NotFoundException::class, WrongDataMatrixException::class)
    suspend fun sendLocalCode(localCode: String): DataMatrixStatus

    @Throws(IOException::class, NotFoundException::class, WrongDataMatrixException::class)
    suspend fun sendAttributesForLocalCode(code: String, localCode: String, attributes: List<AttributeWithValue>): DataMatrixStatus

    @Throws(
        IOException::class,
        NotFoundException::class,
        WrongDataMatrixException::class,
        WrongServerResponseException::class
    )
    /**
     * Both dates are passed as strings, and a server reply that cannot be used is declared as
     * WrongServerResponseException.
     */
    suspend fun sendDateAttrsForDataMatrix(productInfo: ProductInfo, expirationDate: String, productionDate: String): DataMatrixStatus

    suspend fun sendApplicationForAssignment(agsCode: String)

    suspend fun sendApplicationForAssignmentWithDates(agsCode: String, expirationDate: String, productionDate: String)

    suspend fun getAllLabels(page: Int, pageSize: Int): LabelsPagingResponse

    suspend fun fixLabel()

    suspend fun getActiveSapStores(): List<SapStore>

    suspend fun sendToEmail(email: String)

    fun getLabelImage(): Bitmap

    fun getBarcodeAsFile(): File

    fun clearBarcodeCache()
}

/*
 * Turns scanned local codes or barcodes into data-matrix labels for the currently selected store
 * by calling RemoteDataSource, and keeps the returned Base64 image as one PNG file in the
 * configured previews directory. Each lookup response is sorted into a ready label, a need for
 * attributes or a need for a request. A ready label's id is remembered in currentDataMatrixId, and
 * fixLabel and sendToEmail later require it. currentSap must be set first, since nearly every call
 * reads sap while building its request. getLabelImage and getBarcodeAsFile read the same file that
 * each save overwrites.
 */
package ru.privitro.barcode.repo.remote

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.core.net.toUri
import java.io.File
import java.io.FileOutputStream
import retrofit2.HttpException
import ru.privitro.barcode.NoBarcodeCreatableException
import ru.privitro.barcode.NotFoundException
import ru.privitro.barcode.WrongDataMatrixException
import ru.privitro.barcode.WrongServerResponseException
import ru.privitro.barcode.di.SettingsBarcode
import ru.privitro.barcode.models.local.DataMatrixByBarcode
import ru.privitro.barcode.models.local.DataMatrixStatus
import ru.privitro.barcode.models.local.SapStore
import ru.privitro.barcode.models.remote.AttributeWithValue
import ru.privitro.barcode.models.remote.requests.AssertLabelRequestBody
import ru.privitro.barcode.models.remote.requests.BarcodeRequest
import ru.privitro.barcode.models.remote.requests.BarcodeWithDatesBody
import ru.privitro.barcode.models.remote.requests.FixLabelRequestBody
import ru.privitro.barcode.models.remote.requests.LabelFilters
import ru.privitro.barcode.models.remote.requests.LabelsRequestBody
import ru.privitro.barcode.models.remote.requests.LocalCodeRequest
import ru.privitro.barcode.models.remote.requests.LocalCodeWithDatesBody
import ru.privitro.barcode.models.remote.requests.RequestLabelBody
import ru.privitro.barcode.models.remote.response.LabelsPagingResponse
import ru.privitro.barcode.models.remote.response.LocalCodeResponseDTO
import ru.privitro.barcode.models.remote.response.LocalCodeWithDatesResponse
import ru.privitro.barcode.models.remote.response.toAttributesWithActualParameters
import ru.privitro.barcode.models.view.DataMatrix
import ru.privitro.barcode.models.view.ProductInfo
import ru.privitro.barcode.repo.LabelsRepo

/**
 * Keeps the selected store, list filters and last ready label id as mutable fields of this
 * instance, so the results of later calls depend on the calls made before them.
 */
class LabelsRepoImpl(
    private val remoteDataSource: RemoteDataSource,
    private val settings: SettingsBarcode,
) : LabelsRepo {

    /**
     * Read again on every access; with no store selected it throws "No Sap", so requests fail
     * while being built and never reach the network.
     */
    private val sap get() = currentSap?.sap ?: throw Exception("No Sap")
    override var currentSap: SapStore? = null
    override var currentFilters: LabelFilters? = null
    /**
     * Assigned only after a ready label's image has been saved and never reset here, so it keeps
     * pointing at the most recent ready label.
     */
    override var currentDataMatrixId: Long? = null

    /**
     * Sends the local code alone, with barcode and attributes null, and lets
     * getDataMatrixFromResponse pick the resulting status.
     */
    override suspend fun sendLocalCode(localCode: String): DataMatrixStatus {
        try {
            return getDataMatrixFromResponse(
                remoteDataSource.getDataMatrixByLocalCode(LocalCodeRequest(localCode, sap, null, null)),
                localCode
            )
        } catch (e: HttpException) {
            // A 404 becomes NotFoundException whose message is the error header decoded from
            // unpadded Base64 as UTF-8, or null when the header is absent; every other HTTP status
            // is rethrown unchanged.
            if (e.code() == 404) {
                throw NotFoundException(e.response()?.raw()?.header(ERROR_MESSAGE_HEADER)
                    ?.let { String(Base64.decode(it, Base64.NO_PADDING), Charsets.UTF_8) }, e)
            } else throw e
        }
    }

    override suspend fun sendCode(barcode: String): DataMatrixByBarcode {
        try {
            val response =
                remoteDataSource.getLabelByBarcode(
                    BarcodeRequest(
                        barcode = barcode,
                        sap = sap
                    )
                )
            // Checked before the NeedAttributes branch: no data matrix plus a non-blank
            // requestForCode means no label can be created from this barcode.
            if (response.dataMatrix == null && response.requestForCode.isNullOrBlank().not()) {
                throw NoBarcodeCreatableException(null)
            }

            val name = response.name
            val groupId = response.groupId
            val code = response.barcode

            // NeedAttributes needs both groupId and barcode when there is no data matrix, and a
            // null name becomes an empty string; any other response without a data matrix reaches
            // the else branch and fails with WrongDataMatrixException.
            return if (response.dataMatrix == null && groupId != null && code != null) {
                DataMatrixByBarcode.NeedAttributes(
                    name = name.orEmpty(),
                    groupId = groupId,
                    barcode = code,
                    sap = sap
                )
            } else {
                val dm = response.dataMatrix ?: throw WrongDataMatrixException(null)
                val image = dm.image ?: throw WrongDataMatrixException(null)
                val bytes = Base64.decode(image, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                DataMatrixByBarcode.DataMatrixReady(
                    DataMatrix(
                        id = dm.id, qrCode = saveLabelImage(bitmap!!) ?: throw WrongDataMatrixException(null)
                    )
                ).also {
                    // Runs only after the DataMatrixReady value is built, so the id is recorded
                    // only once the image has been written.
                    currentDataMatrixId = dm.id
                }
            }
        } catch (e: HttpException) {
            if (e.code() == 404) {
                throw NotFoundException(e.response()?.raw()?.header(ERROR_MESSAGE_HEADER)
                    ?.let { String(Base64.decode(it, Base64.NO_PADDING), Charsets.UTF_8) }, e)
            } else throw e
        }
    }

    /**
     * Same lookup as sendLocalCode, but it also carries the barcode and the filled attribute
     * values, so the server can answer with a ready label.
     */
    override suspend fun sendAttributesForLocalCode(
        localCode: String,
        barcode: String,
        attrs: List<AttributeWithValue>
    ): DataMatrixStatus {
        try {
            return getDataMatrixFromResponse(
                remoteDataSource.getDataMatrixByLocalCode(LocalCodeRequest(localCode, sap, barcode, attrs)),
                localCode
            )
        } catch (e: HttpException) {
            if (e.code() == 404) {
                throw NotFoundException(e.response()?.raw()?.header(ERROR_MESSAGE_HEADER)
                    ?.let { String(Base64.decode(it, Base64.NO_PADDING), Charsets.UTF_8) }, e)
            } else throw e
        }
    }

    override suspend fun sendDateAttrsForDataMatrix(
        info: ProductInfo,
        expirationDate: String,
        productionDate: String
    ): DataMatrixStatus {
        try {
            // The endpoint is chosen by the ProductInfo subtype, and both requests pass the date
            // strings through unchanged.
            val response: LocalCodeWithDatesResponse = when (info) {
                is ProductInfo.WithLocalCode -> remoteDataSource.getDataMatrixByLocalCodeAndDates(
                    LocalCodeWithDatesBody(
                        localCode = info.localCode,
                        sap = sap,
                        expirationDate = expirationDate,
                        productionDate = productionDate
                    )
                )
                is ProductInfo.WithBarcode -> remoteDataSource.getDataMatrixByBarcodeAndDates(
                    BarcodeWithDatesBody(
                        barcode = info.barcode,
                        sap = sap,
                        expirationDate = expirationDate,
                        productionDate = productionDate
                    )
                )
            }

            return when {
                response.isCorrectDataMatrixResponse() -> {
                    val dataMatrix = response.dataMatrix!!
                    // The image is saved before the id is updated, so if saving throws,
                    // currentDataMatrixId keeps the previous label's id.
                    saveB64Image(dataMatrix.image)
                    currentDataMatrixId = dataMatrix.id
                    DataMatrixStatus.DataMatrixReady(dataMatrix.id)
                }
                // A response that passes neither check ends in WrongServerResponseException.
                response.isCorrectRequestDataMatrixResponse() ->
                    DataMatrixStatus.NeedRequest(response.barcode!!)
                else -> throw WrongServerResponseException()
            }
        } catch (e: HttpException) {
            if (e.code() == 404) {
                throw NotFoundException(e.response()?.raw()?.header(ERROR_MESSAGE_HEADER)
                    ?.let { String(Base64.decode(it, Base64.NO_PADDING), Charsets.UTF_8) }, e)
            } else throw e
        }
    }

    /**
     * A non-2xx response becomes a generic "Network error" exception; unlike the lookups, 404 gets
     * no special mapping.
     */
    override suspend fun sendApplicationForAssignment(code: String) {
        val response = remoteDataSource.requestLabel(RequestLabelBody(code, sap))
        if (response.isSuccessful.not()) throw Exception("Network error")
    }

    /**
     * Points at the same path saveLabelImage writes; the file may not exist, for example after
     * clearBarcodeCache.
     */
    override fun getBarcodeAsFile(): File {
        return File(settings.labelsPreviewsPackage,
            FILENAME)
    }

    override suspend fun sendApplicationForAssignmentWithDates(
        code: String,
        expirationDate: String,
        productionDate: String
    ) {
        val response = remoteDataSource.requestLabelWithDates(
            RequestLabelBody(
                barcode = code, sap = sap, expirationDate = expirationDate, productionDate = productionDate
            )
        )
        if (response.isSuccessful.not()) throw Exception("Network error")
    }

    override fun getLabelImage(): Bitmap {
        // decodeFile returns null when the file is missing or cannot be decoded, and that case is
        // raised as WrongDataMatrixException.
        return BitmapFactory.decodeFile("${settings.labelsPreviewsPackage}/$FILENAME")
            ?: throw WrongDataMatrixException(null)
    }

    override fun clearBarcodeCache() {
        // listFiles is null when the directory is missing, so nothing happens; only direct entries
        // are deleted.
        File(settings.labelsPreviewsPackage).listFiles()?.forEach {
            it.delete()
        }
    }

    override suspend fun sendToEmail(email: String) {
        // Needs a label made ready earlier through this instance; without one it throws "No ID"
        // before any request.
        val dmId = currentDataMatrixId ?: throw Exception("No ID")
        val response = remoteDataSource.sendToEmail(
            AssertLabelRequestBody(
                id = dmId, email = email, sap = sap
            )
        )
        // After a successful send the saved image is deleted, so a later getLabelImage throws
        // until a new label is fetched.
        if (response.isSuccessful) {
            clearBarcodeCache()
        } else throw Exception(response.message())
    }

    private fun saveB64Image(image: String?): Uri? {
        // A null or blank image fails here, before decoding; standard Base64 is used, not the
        // unpadded form used for the error header.
        if (image.isNullOrBlank()) throw WrongDataMatrixException(null)
        val bytes = Base64.decode(image, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        return saveLabelImage(bitmap!!)
    }

    private fun saveLabelImage(bitmap: Bitmap): Uri? {
        val dir = File(settings.labelsPreviewsPackage)
        // The directory is created on first save; deleting the old file makes each save replace
        // the single qr.png.
        if (dir.exists().not()) dir.mkdirs()
        val file = File(dir, FILENAME)
        if (file.exists()) file.delete()
        val fOut = FileOutputStream(file)
        val quality = 100
        // PNG is lossless, so the quality value has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, fOut)
        fOut.close()
        return file.toUri()
    }

    override suspend fun getActiveSapStores(): List<SapStore> = remoteDataSource.getSapStores(true)

    override suspend fun fixLabel() {
        // Same precondition as sendToEmail, but a successful fix leaves the cached image in place.
        val dmId = currentDataMatrixId ?: throw Exception("No DM ID")
        val response =
            remoteDataSource.assertLabel(
                FixLabelRequestBody(
                    id = dmId,
                    sap = sap
                )
            )
        if (response.isSuccessful.not()) throw Exception("error with fix mark")
    }

    override suspend fun getAllLabels(page: Int, limit: Int): LabelsPagingResponse =
        remoteDataSource.getAllLabels(
            LabelsRequestBody(
                page = page, filters = (currentFilters?.apply {
                    // apply changes the stored currentFilters object itself, overwriting its sap
                    // with the current store's; without stored filters a new LabelFilters holding
                    // only sap is sent.
                    this.sap = this@LabelsRepoImpl.sap
                } ?: LabelFilters(sap = sap)), pageSize = limit
            )
        )

    private fun getDataMatrixFromResponse(
        response: LocalCodeResponseDTO,
        localCode: String
    ) = when {
        // Branches are tried in order, so a response with both a data matrix and a groupId is
        // treated as ready, and NeedAttributes wins over NeedRequest when name and groupId are
        // present.
        response.dataMatrix != null -> {
            val dataMatrix = response.dataMatrix
            saveB64Image(dataMatrix.image)
            currentDataMatrixId = dataMatrix.id
            DataMatrixStatus.DataMatrixReady(dataMatrix.id)
        }
        response.name != null && response.groupId != null ->
            DataMatrixStatus.NeedAttributes(
                name = response.name,
                groupId = response.groupId,
                localCode = localCode,
                sap = sap,
                attributes = response.attributes.toAttributesWithActualParameters()
            )
        // Reached only when there is no data matrix and name or groupId is missing; requestForCode
        // is preferred over barcode when it is non-null.
        response.requestForCode?.isNullOrBlank()?.not() == true
                || response.barcode?.isNullOrBlank()?.not() == true ->
            DataMatrixStatus.NeedRequest(
                response.requestForCode ?: response.barcode
                ?: throw Exception("Need to check that barcode is not null first!")
            )
        else -> throw Exception("No image and group")
    }

    companion object {
        /**
         * One fixed name means only the latest label image is kept at any time.
         */
        private const val FILENAME = "qr.png"
        // Response header carrying a Base64-encoded error message
        private const val ERROR_MESSAGE_HEADER = "x-error-message"
    }
}

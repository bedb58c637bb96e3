/*
 * Gson-mapped shape of a label preview reply; all fields are nullable, so absent JSON keys leave
 * them null.
 */
package ru.privitro.barcode.models.remote.response

import com.google.gson.annotations.SerializedName

/**
 * groupId is a Long here, while LocalCodeResponseDTO declares it as Int.
 */
data class LabelPreviewResponse(
    @SerializedName("dataMatrix") val dataMatrix: DataMatrixResponse?,
    @SerializedName("requestForCode") val requestForCode: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("barcode") val barcode: String?,
    @SerializedName("groupId") val groupId: Long?,
)

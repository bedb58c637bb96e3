/*
 * Gson-mapped reply for a local code, carrying the label fields plus a raw attribute list.
 */
package ru.privitro.barcode.models.remote.response

import com.google.gson.annotations.SerializedName

/**
 * attributes may be null; toAttributesWithActualParameters in Mappers.kt turns it into grouped
 * domain models, giving an empty list for null.
 */
data class LocalCodeResponseDTO(
    @SerializedName("type") val type: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("groupId") val groupId: Int?,
    @SerializedName("dataMatrix") val dataMatrix: DataMatrixResponse?,
    @SerializedName("requestForCode") val requestForCode: String?,
    @SerializedName("barcode") val barcode: String?,
    @SerializedName("attributes") val attributes: List<AttributeDTO>?
)

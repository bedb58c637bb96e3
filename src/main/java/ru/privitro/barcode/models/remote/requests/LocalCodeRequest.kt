package ru.privitro.barcode.models.remote.requests

import com.google.gson.annotations.SerializedName

import ru.privitro.barcode.models.remote.AttributeWithValue

/**
 * local code request
 */
data class LocalCodeRequest(
    @SerializedName("localCode") val localCode: String,
    @SerializedName("sap") val sap: String,
    @SerializedName("groupId") val groupId: String?,
    @SerializedName("attributes") val attributes: List<AttributeWithValue>?
)

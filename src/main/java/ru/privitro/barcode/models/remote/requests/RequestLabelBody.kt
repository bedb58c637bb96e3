/*
 * Carries a barcode and SAP code as JSON; both dates default to null, so callers may omit them.
 */
package ru.privitro.barcode.models.remote.requests

import com.google.gson.annotations.SerializedName

data class RequestLabelBody(
    @SerializedName("barcode") val barcode: String,
    @SerializedName("sap") val sap: String,
    @SerializedName("expirationDate") val expirationDate: String? = null,
    @SerializedName("productionDate") val productionDate: String? = null,
)

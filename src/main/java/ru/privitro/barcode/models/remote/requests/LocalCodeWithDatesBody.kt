/*
 * Sends a SAP code with production and expiration dates as JSON; localCode is the only field that
 * may be null.
 */
package ru.privitro.barcode.models.remote.requests

import com.google.gson.annotations.SerializedName

data class LocalCodeWithDatesBody(
    @SerializedName("localCode") val localCode: String?,
    @SerializedName("sap") val sap: String,
    @SerializedName("expirationDate") val expirationDate: String,
    @SerializedName("productionDate") val productionDate: String,
)

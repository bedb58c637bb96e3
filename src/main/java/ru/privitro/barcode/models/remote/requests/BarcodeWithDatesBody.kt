/*
 * Holds a nullable barcode, a sap and both dates as plain strings rather than Date, so the caller
 * fixes their format.
 */
package ru.privitro.barcode.models.remote.requests

import com.google.gson.annotations.SerializedName

data class BarcodeWithDatesBody (
    @SerializedName("barcode")
    val barcode: String?,
    @SerializedName("sap")
    val sap: String,
    @SerializedName("expirationDate")
    val expirationDate: String,
    @SerializedName("productionDate")
    val productionDate: String
){

}

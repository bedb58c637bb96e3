/*
 * Gson serializes a barcode and a sap string, both required and non-null.
 */
package ru.privitro.barcode.models.remote.requests

import com.google.gson.annotations.SerializedName

data class BarcodeRequest(
	@SerializedName("barcode")
	val barcode: String,
	@SerializedName("sap")
	val sap: String
) {
}

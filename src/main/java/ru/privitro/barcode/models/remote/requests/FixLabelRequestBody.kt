/*
 * Gson serializes a non-null id and a sap string under matching keys.
 */
package ru.privitro.barcode.models.remote.requests

import com.google.gson.annotations.SerializedName

data class FixLabelRequestBody(
	@SerializedName("id")
	val id: Long,
	@SerializedName("sap")
	val sap: String
) {
}

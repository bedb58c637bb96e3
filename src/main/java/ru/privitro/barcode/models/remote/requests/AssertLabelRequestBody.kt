/*
 * Gson serializes this id, email and sap under keys of the same names.
 */
package ru.privitro.barcode.models.remote.requests

import com.google.gson.annotations.SerializedName

data class AssertLabelRequestBody(
	@SerializedName("id")
	val id: Long,
	@SerializedName("email")
	val email: String,
	@SerializedName("sap")
	val sap: String
) {
}

package ru.privitro.barcode.models.remote.response

import com.google.gson.annotations.SerializedName

data class LocalCodeWithDatesResponse(
    @SerializedName("type") val type: String?,
    @SerializedName("barcode") val barcode: String?,
    @SerializedName("dataMatrix") val dataMatrix: DataMatrixResponse?
) {

    /**
     * Checks if the response carries a data matrix.
     */
    fun isCorrectDataMatrixResponse(): Boolean {
        // Only dataMatrix is checked; type and barcode may still be null.
        return dataMatrix != null
    }

    /**
     * Checks if the response is an "ORDER" with a barcode but no data matrix yet.
     */
    fun isCorrectRequestDataMatrixResponse(): Boolean {
        // A null type fails; the comparison is case-sensitive.
        return dataMatrix == null && barcode != null && type == "ORDER"
    }

}

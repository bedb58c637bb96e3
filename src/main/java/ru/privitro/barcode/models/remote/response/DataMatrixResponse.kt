/*
 * Reads an image string and its id from the JSON keys of the same names.
 */
package ru.privitro.barcode.models.remote.response

import com.google.gson.annotations.SerializedName

data class DataMatrixResponse(
    @SerializedName("image") val image: String,
    @SerializedName("id") val id: Long
)

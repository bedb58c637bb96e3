/*
 * Store record read by Gson, each field mapped from the same-named JSON key.
 */
package ru.privitro.barcode.models.local

import com.google.gson.annotations.SerializedName

data class SapStore(
    @SerializedName("id")
    val id: Int,
    @SerializedName("sap")
    val sap: String,
    @SerializedName("locality")
    val locality: String
)

package ru.privitro.wrs.data.response

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a linked shop from the server; every field is nullable because any key may be
 * absent, and toShops drops incomplete entries.
 */
data class LinkedShopDTO(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("sap")
    val sap: String?,
    @SerializedName("locality")
    val locality: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("directorId")
    val directorId: Long?
)

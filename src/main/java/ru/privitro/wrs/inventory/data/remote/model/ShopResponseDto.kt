/*
 * Holds one shop record as Gson reads it from a remote response, with each JSON key mapped to the
 * property of the same name.
 */
package ru.privitro.wrs.inventory.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every property except id is declared nullable, so readers must handle null for each one;
 * countryCode and timeZoneOffset are var and can be reassigned after parsing.
 */
data class ShopResponseDto(
    @SerializedName("id") val id: Int,
    @SerializedName("sap") val sap: String?,
    @SerializedName("locality") val locality: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("parentId") val parentId: Int?,
    @SerializedName("clusterId") val clusterId: Int?,
    @SerializedName("clusterName") val clusterName: String?,
    @SerializedName("groupShopId") val groupShopId: Int?,
    @SerializedName("groupShopName") val groupShopName: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("directorId") val directorId: Int?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("countryCode") var countryCode: String?,
    @SerializedName("timeZoneOffset") var timeZoneOffset: Int?,
    @SerializedName("type") val type: String?
)

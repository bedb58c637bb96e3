/*
 * Carries one shop record that Gson reads from JSON: its identifiers, location, cluster and group
 * membership, director, coordinates and time zone, each field tied to its key by @SerializedName.
 */
package ru.privitro.wrs.recountgoods.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-nullable, so any other field may be null when its key is absent or null in the
 * JSON. countryCode and timeZoneOffset are var, so they can be reassigned after parsing.
 */
data class ShopResponseDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("sap")
        val sap: String?,
        @SerializedName("locality")
        val locality: String?,
        @SerializedName("address")
        val address: String?,
        @SerializedName("parentId")
        val parentId: Int?,
        @SerializedName("clusterId")
        val clusterId: Int?,
        @SerializedName("clusterName")
        val clusterName: String?,
        @SerializedName("groupShopId")
        val groupShopId: Int?,
        @SerializedName("groupShopName")
        val groupShopName: String?,
        @SerializedName("city")
        val city: String?,
        @SerializedName("directorId")
        val directorId: Int?,
        @SerializedName("latitude")
        val latitude: Double?,
        @SerializedName("longitude")
        val longitude: Double?,
        @SerializedName("countryCode")
        var countryCode: String?,
        @SerializedName("timeZoneOffset")
        var timeZoneOffset: Int?,
        @SerializedName("type")
        val type: String?
)

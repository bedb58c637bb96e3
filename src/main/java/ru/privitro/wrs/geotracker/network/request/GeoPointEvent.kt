/*
 * Describes one event attached to a geo point. Moshi maps its fields to the JSON names shown, and
 * eventDateTime goes through DateAdapter; only shopSap and address may be null.
 */
package ru.privitro.wrs.geotracker.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.privitro.wrs.geotracker.network.Date

@JsonClass(generateAdapter = true)
data class GeoPointEvent(
    @Json(name = "eventDateTime")
    @Date val date: java.util.Date,
    @Json(name = "eventType")
    val type: String,
    @Json(name = "eventName")
    val name: String,
    @Json(name = "eventObjectId")
    val eventId: String,
    @Json(name = "shopSap")
    val shop: String?,
    @Json(name = "address")
    val shopAddress: String?
)

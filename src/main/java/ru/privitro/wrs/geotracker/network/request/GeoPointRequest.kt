/*
 * One geo point in the sendGeoPoints body: user, coordinates, a timestamp formatted in UTC through
 * @Date, and an optional shop and nested GeoPointEvent.
 */
package ru.privitro.wrs.geotracker.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.privitro.wrs.geotracker.network.Date

@JsonClass(generateAdapter = true)
class GeoPointRequest(
    @Json(name = "userId")
    val userId: Long,
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double,
    @Json(name = "pointDateTime")
    @Date val pointDateTime: java.util.Date,
    @Json(name = "shopSap")
    val shop: String?,
    @Json(name = "event")
    val event: GeoPointEvent?
)

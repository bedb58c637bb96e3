/*
 * Builds the network GeoPointRequest from a stored GeoPoint. It copies the user, coordinates and
 * time, and takes the shop and optional event from the caller.
 */
package ru.privitro.wrs.geotracker.mapper

import ru.privitro.wrs.geotracker.database.entity.GeoPoint
import ru.privitro.wrs.geotracker.network.request.GeoPointEvent
import ru.privitro.wrs.geotracker.network.request.GeoPointRequest

class GeoPointMapper {

    fun entityToRequest(entity: GeoPoint, shop: String?, event: GeoPointEvent?): GeoPointRequest = GeoPointRequest(
        userId = entity.userId,
        latitude = entity.latitude,
        longitude = entity.longitude,
        pointDateTime = entity.pointDateTime,
        shop = shop,
        event = event
    )
}

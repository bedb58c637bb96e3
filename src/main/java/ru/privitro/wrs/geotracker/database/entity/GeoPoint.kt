/*
 * One recorded position of a user at a moment, stored as a row of geopoints.
 */
package ru.privitro.wrs.geotracker.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * A point counts as a duplicate only when user, both coordinates and time all match.
 */
@Entity(tableName = "geopoints", primaryKeys = ["userId", "latitude", "longitude", "pointDateTime"])
data class GeoPoint(
    @ColumnInfo(name = "userId") val userId: Long,
    @ColumnInfo(name = "latitude") val latitude: Double,
    @ColumnInfo(name = "longitude") val longitude: Double,
    @ColumnInfo(name = "pointDateTime") val pointDateTime: Date,
) {

}

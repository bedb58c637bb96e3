/*
 * Room converters that store GeoCheck by constant name rather than text; an unknown stored name
 * makes valueOf throw.
 */
package ru.privitro.wrs.core.net.model

import androidx.room.TypeConverter

object GeoCheckConverter {
    @TypeConverter
    @JvmStatic
    fun toGeoCheck(value: String?): GeoCheck? {
        return value?.let { GeoCheck.valueOf(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromGeoCheck(value: GeoCheck?): String? {
        return value?.name
    }
}

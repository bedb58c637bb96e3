/*
 * Room converters that store Date as epoch milliseconds and pass null through in both directions.
 */
package ru.privitro.barcode.models.local.converters

import androidx.room.TypeConverter
import java.util.Date

class DbDateConverter {
    @TypeConverter
    fun fromDate(date: Date?): Long?{
        return date?.time
    }

    @TypeConverter
    fun toDate(timestamp: Long?): Date?{
        // A null column reads back as null, not as epoch zero.
        return if(timestamp != null) Date(timestamp) else null
    }
}

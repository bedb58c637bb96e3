package ru.privitro.wrs.acceptanceacts.data.database.comverters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room stores a Date as its epoch millis, and null passes through unchanged in both directions.
 */
class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}

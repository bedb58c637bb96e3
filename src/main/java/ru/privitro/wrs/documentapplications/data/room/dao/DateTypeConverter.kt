/*
 * Maps Date to epoch milliseconds and back for Room columns, passing null through as null.
 */
package ru.privitro.wrs.documentapplications.data.room.dao

import androidx.room.TypeConverter
import java.util.Date

object DateTypeConverter {
    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun toDate(l: Long?): Date? {
        return if (l != null) Date(l) else null
    }
}

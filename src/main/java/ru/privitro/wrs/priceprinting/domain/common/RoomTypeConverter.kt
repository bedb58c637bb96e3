/*
 * Gives Room its column conversions: PrintTaskType is stored as its enum name, and Date as epoch
 * milliseconds with nulls passed through.
 */
package ru.privitro.wrs.priceprinting.domain.common

import androidx.room.TypeConverter

import java.util.Date

class RoomTypeConverter {
    /**
     * valueOf throws IllegalArgumentException when a stored name matches no constant.
     */
    @TypeConverter
    fun fromString(typeName: String) = PrintTaskType.valueOf(typeName)

    @TypeConverter
    fun toString(type: PrintTaskType) = type.name

    @TypeConverter
    fun fromLong(value: Long?) = value?.let { Date(it) }

    @TypeConverter
    fun toLong(date: Date?) = date?.run { time }
}

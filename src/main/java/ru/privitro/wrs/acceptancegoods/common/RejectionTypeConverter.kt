/*
 * Lets Room store RejectionType as its enum name and restore it with valueOf; null stays null.
 */
package ru.privitro.wrs.acceptancegoods.common

import androidx.room.TypeConverter
import kotlin.jvm.JvmStatic

object RejectionTypeConverter {

    @JvmStatic
    @TypeConverter
    fun toRejectionType(value: String?) = value?.let { RejectionType.valueOf(it) }

    @JvmStatic
    @TypeConverter
    fun fromRejectionType(type: RejectionType?) = type?.name
}

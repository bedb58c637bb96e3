/*
 * Lets Room store BoxStatus as its enum name and read it back with valueOf; null stays null.
 */
package ru.privitro.wrs.acceptancegoods.common

import androidx.room.TypeConverter
import kotlin.jvm.JvmStatic

object BoxStatusConverter {

    @JvmStatic
    @TypeConverter
    fun toBoxStatus(value: String?) = value?.let { BoxStatus.valueOf(it) }

    @JvmStatic
    @TypeConverter
    fun fromBoxStatus(status: BoxStatus?) = status?.name
}

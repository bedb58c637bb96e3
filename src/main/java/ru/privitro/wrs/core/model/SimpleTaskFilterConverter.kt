/*
 * Room type converter that reads a stored Int back into a SimpleTaskFilter.
 */
package ru.privitro.wrs.core.model

import androidx.room.TypeConverter

object SimpleTaskFilterConverter {
    /**
     * Compares the Int with each id; 3 gives CREATE_TASK_DESC, and null or an unknown value gives
     * null.
     */
    @JvmStatic
    @TypeConverter
    fun toFilter(integer: Int?): SimpleTaskFilter? = SimpleTaskFilter.entries.find { it.id.toInt() == integer }
}

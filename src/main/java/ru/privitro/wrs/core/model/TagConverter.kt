/*
 * Room converter that returns the TagFilters entry whose text exactly equals the stored string, or
 * null when none matches.
 */
package ru.privitro.wrs.core.model

import androidx.room.TypeConverter

object TagConverter {
    @JvmStatic
    @TypeConverter
    fun toTag(value: String): TagFilters? = TagFilters.entries.find { it.text == value }
}

/*
 * Room converters for ExecutorRole; reading parses the constant name through valueOf, while
 * writing stores the role's value property.
 */
package ru.privitro.wrs.core.net.model

import androidx.room.TypeConverter

object RoleConverter {
    @TypeConverter
    @JvmStatic
    fun toRole(value: String?): ExecutorRole? {
        return value?.let { ExecutorRole.valueOf(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromRole(value: ExecutorRole?): String? {
        return value?.value
    }
}

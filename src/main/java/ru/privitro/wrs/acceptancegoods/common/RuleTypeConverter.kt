/*
 * Lets Room persist RuleType as its enum name and read it back; null stays null.
 */
package ru.privitro.wrs.acceptancegoods.common

import androidx.room.TypeConverter
import kotlin.jvm.JvmStatic

object RuleTypeConverter {

    @JvmStatic
    @TypeConverter
    fun toRuleType(value: String?) = value?.let { RuleType.valueOf(it) }

    @JvmStatic
    @TypeConverter
    fun fromRuleType(type: RuleType?) = type?.name
}

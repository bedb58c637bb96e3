/*
 * Lets Room store the OrderStatus from the domain model package, not the one declared here, by its
 * enum name; null stays null.
 */
package ru.privitro.wrs.acceptancegoods.common

import androidx.room.TypeConverter
import kotlin.jvm.JvmStatic

object OrderStatusConverter {

    @JvmStatic
    @TypeConverter
    fun toOrderStatus(value: String?) = value?.let { ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus.valueOf(it) }

    @JvmStatic
    @TypeConverter
    fun fromOrderStatus(status: ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus?) = status?.name
}

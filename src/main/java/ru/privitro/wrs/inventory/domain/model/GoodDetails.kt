/*
 * Detail fields of a good, all nullable so any may be absent.
 */
package ru.privitro.wrs.inventory.domain.model

data class GoodDetails(
    val name: String?,
    val localCode: String?,
    val leftover: Long?,
    val price: Float?,
    val quantity: Int?,
    val storageConditions: String?,
    val country: String?,
)

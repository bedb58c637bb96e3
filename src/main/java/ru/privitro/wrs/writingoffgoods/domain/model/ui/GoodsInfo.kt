/*
 * Goods details in which name, leftover and price may be absent.
 */
package ru.privitro.wrs.writingoffgoods.domain.model.ui

data class GoodsInfo(
    val name: String?,
    val localCode: String,
    val leftover: Long?,
    val price: Float?,
)

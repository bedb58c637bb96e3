/*
 * Carries one good's codes, leftover, quantity and mutable shop and stock counts.
 */
package ru.privitro.wrs.inventory.domain.model.ui

/**
 * The default localCodeWithoutZeros drops localCode's first 11 characters, so a shorter localCode
 * throws.
 */
data class GoodWithLeftover(
    val responseId: Long,
    val name: String,
    val localCode: String,
    val boxCode: String,
    val localCodeWithoutZeros: String = localCode.substring(11),
    val leftover: Long,
    var inShop: Int?,
    var inStock: Int?,
    val quantity: Int,
)

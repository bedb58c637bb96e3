/*
 * A good row with its leftover and the shop, stock and total counts, which are the only mutable
 * fields and may be null.
 */
package ru.privitro.wrs.recountgoods.domain.model

/**
 * id defaults to -1 when none is given, and localCodeWithoutZeros fails on codes under 11
 * characters.
 */
data class GoodWithLeftover(
    val id: Long = -1,
    val responseId: Long,
    val name: String,
    val localCode: String,
    val localCodeWithoutZeros: String = localCode.substring(11),
    val leftover: Long,
    var inShop: Int?,
    var inStock: Int?,
    val quantity: Int,
    var total: Int?,
    val isManual: Boolean,
    val authorId: Long?,
    val quantityToWriteOff: Int
)

/*
 * Holds the data one sent-goods row shows; id defaults to -1.
 */
package ru.privitro.wrs.recountgoods.ui.sendGoods

data class GoodWithLeftoverUI(
    val sequenceNumber: Int,
    val id: Long = -1L,
    val name: String,
    val localCode: String,
    val localCodeWithoutZeros: String,
    val quantityToWriteOff: Int
)

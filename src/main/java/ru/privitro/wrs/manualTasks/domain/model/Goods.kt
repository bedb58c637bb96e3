package ru.privitro.wrs.manualTasks.domain.model

/**
 * localCodeWithoutZeros defaults to localCode from index 11 on; a shorter localCode throws at
 * construction.
 */
data class Goods(
    val id: Long = -1L,
    val responseId: Long,
    val name: String,
    val localCode: String,
    val localCodeWithoutZeros: String = localCode.substring(11),
    //остаток в 1-ой нотации
    val leftover: Long,
    var inShopCount: Int?,
    var inStockCount: Int?,
    val quantity: Int,
    var totalCount: Int?,
    val isManual: Boolean,
    val authorId: Long?,
    val quantityToWriteOff: Int
)

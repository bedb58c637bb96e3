/*
 * Holds one goods line of a response; the shop, stock and total counts can be null and can be
 * reassigned after creation.
 */
package ru.privitro.wrs.manualTasks.domain.model

import ru.privitro.wrs.core.util.NUMBER_OF_FIRST_ZEROS_IN_LOCAL_CODE

/**
 * Unless it is passed in, localCodeWithoutZeros drops the first
 * NUMBER_OF_FIRST_ZEROS_IN_LOCAL_CODE characters, so a shorter localCode throws.
 */
data class Goods(
    val id: Long = -1L,
    val responseId: Long,
    val name: String,
    val localCode: String,
    val localCodeWithoutZeros: String = localCode.substring(NUMBER_OF_FIRST_ZEROS_IN_LOCAL_CODE),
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

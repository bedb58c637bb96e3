/*
 * Goods line of a task with Int ids and a Float leftover, where Goods uses Long; the shop, stock
 * and total counts may be null.
 */
package ru.privitro.wrs.manualTasks.domain.model

data class TaskGoods(
    val responseId: Int,
    val localCode: String,
    val name: String,
    val quantity: Int,
    val leftover: Float,
    val inShopGoodsCount: Int?,
    val inStockGoodsCount: Int?,
    val totalCount: Int?,
    val authorId: Int,
    val quantityWriteOff: Int
)

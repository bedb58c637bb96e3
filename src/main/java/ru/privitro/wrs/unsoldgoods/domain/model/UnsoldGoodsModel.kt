package ru.privitro.wrs.unsoldgoods.domain.model

/**
 * An empty goods list counts as all filled. The check uses localAttachment, never the server
 * attachment.
 */
data class UnsoldGoodsModel(
    val goods: List<UnsoldGood>,
    val size: Int,
    val filledCount: Int,
    val expandedItem: UnsoldGood? = null
) {
    // True when no good above the threshold is missing its recount, comment or local attachment
    fun isAllRequiredGoodsFilled(daysThreshold: Int) =
        goods.firstOrNull { !(it.daysWithoutSales <= daysThreshold
                || (it.recount != null && it.comment != null && it.localAttachment != null)) } == null
}

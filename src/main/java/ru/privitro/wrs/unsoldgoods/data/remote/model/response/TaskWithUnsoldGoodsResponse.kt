/*
 * One element returned by getOnlineUnsoldGoods: an id with its unsold goods.
 */
package ru.privitro.wrs.unsoldgoods.data.remote.model.response

data class TaskWithUnsoldGoodsResponse(
    val id: Int,
    val unsoldGoods: List<UnsoldGoodResponse>
)

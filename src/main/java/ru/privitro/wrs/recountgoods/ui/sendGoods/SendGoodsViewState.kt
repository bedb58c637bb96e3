package ru.privitro.wrs.recountgoods.ui.sendGoods

/**
 * The initial state shows no goods and no loading indicator.
 */
data class SendGoodsViewState(
    val loading: Boolean = false,
    val goods: List<GoodWithLeftoverUI> = emptyList()
)

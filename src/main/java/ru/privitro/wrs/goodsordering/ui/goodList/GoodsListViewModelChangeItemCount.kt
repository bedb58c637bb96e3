/*
 * Stores the chosen count for a goods item under the current sap and template, or removes the
 * item's selection when the count is zero.
 */
package ru.privitro.wrs.goodsordering.ui.goodList

import ru.privitro.wrs.goodsordering.domain.model.ui.GoodsUI

internal suspend fun GoodsListViewModel.changeItemCountSuspend(count: Int, item: GoodsUI) {

    if (count != 0) {
        repository.setSelectedCountForGoods(item.goods, sap, template, count)
    } else {
        repository.deleteSelectedGoods(sap, item.goods.localcode, template)
    }
}

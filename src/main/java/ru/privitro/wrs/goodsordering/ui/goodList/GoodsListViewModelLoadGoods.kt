/*
 * Returns the repository's goods for sap and template, sorted by localcode.
 */
package ru.privitro.wrs.goodsordering.ui.goodList

import ru.privitro.wrs.goodsordering.domain.model.remote.Goods

internal suspend fun GoodsListViewModel.loadSortedGoods(): List<Goods> =
    repository.getGoods(sap, template).sortedBy { it.localcode }

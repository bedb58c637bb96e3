/*
 * Holds one page of acts with its paging counters and exposes them through the domain ActsPage
 * interface.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import ru.privitro.wrs.acceptanceacts.domain.models.ActsPage

data class RetrofitActsPage(
    override val listActs: List<MoshiListAct>,
    override val pageNumber: Int,
    override val pagesTotal: Int,
    override val pageSize: Int,
    override val totalItems: Int
) : ActsPage

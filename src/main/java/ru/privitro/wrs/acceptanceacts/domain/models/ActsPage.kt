/*
 * One page of acts, with its paging counters and the acts on that page.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

interface ActsPage : Unique {
    val totalItems: Int
    val pagesTotal: Int
    val pageNumber: Int
    val pageSize: Int
    val listActs: List<ListAct>
}

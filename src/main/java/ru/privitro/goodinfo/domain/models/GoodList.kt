/*
 * Bundles a list of items with a separately stored totalCount.
 */
package ru.privitro.goodinfo.domain.models

data class GoodList(val list: List<GoodItem>, val totalCount: Int)

/*
 * A goods search result row with a DiffUtil callback keyed on localCode.
 */
package ru.privitro.wrs.writingoffgoods.domain.model.ui

import androidx.recyclerview.widget.DiffUtil

data class SearchGoods(
    val name: String?,
    val localCode: String,
) {
    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<SearchGoods>() {
            override fun areItemsTheSame(oldItem: SearchGoods, newItem: SearchGoods): Boolean {
                // localCode is the identity, so a renamed item with the same code is redrawn in
                // place.
                return oldItem.localCode == newItem.localCode
            }

            override fun areContentsTheSame(oldItem: SearchGoods, newItem: SearchGoods): Boolean {
                return oldItem == newItem
            }
        }
    }
}

/*
 * A selectable reason row for a RecyclerView, with a DiffUtil callback the adapter uses to tell
 * moved rows from changed ones.
 */
package ru.privitro.wrs.writingoffgoods.domain.model.ui

import androidx.recyclerview.widget.DiffUtil

data class ReasonItem(
    val id: Int,
    val name: String,
    val isSelected: Boolean,
) {
    companion object {

        val DIFF_UTIL = object : DiffUtil.ItemCallback<ReasonItem>() {
            override fun areItemsTheSame(oldItem: ReasonItem, newItem: ReasonItem): Boolean {
                // Rows match by id alone, so toggling isSelected is a content change, not a new
                // row.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ReasonItem, newItem: ReasonItem): Boolean {
                return oldItem == newItem
            }

        }
    }
}

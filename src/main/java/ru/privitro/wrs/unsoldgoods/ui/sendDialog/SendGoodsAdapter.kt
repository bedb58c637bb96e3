/*
 * Feeds UnsoldGoodUI rows to a RecyclerView through ListAdapter, which diffs each submitted list
 * against the previous one and rebinds only rows that changed.
 */
package ru.privitro.wrs.unsoldgoods.ui.sendDialog

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class SendGoodsAdapter : ListAdapter<UnsoldGoodUI, SendGoodViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SendGoodViewHolder.create(parent)

    override fun onBindViewHolder(holder: SendGoodViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<UnsoldGoodUI>() {

        /**
         * Rows are matched by id only, so the same id at a new position counts as a moved row.
         */
        override fun areItemsTheSame(oldItem: UnsoldGoodUI, newItem: UnsoldGoodUI) =
            oldItem.id == newItem.id

        /**
         * Data class equality compares all five fields, so a recount change from 3 to 4 with the
         * same id rebinds that row.
         */
        override fun areContentsTheSame(oldItem: UnsoldGoodUI, newItem: UnsoldGoodUI) =
            oldItem == newItem
    }
}

/*
 * Shows paged labels in a RecyclerView. The paging adapter uses the diff callback to decide which
 * rows changed, creates holders that inflate the item layout, and binds each loaded label's name,
 * formatted code and date. Row taps go to the optional listener.
 */
package ru.privitro.barcode.ui.list.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ru.privitro.barcode.R
import ru.privitro.barcode.common.toString
import ru.privitro.barcode.databinding.ItemLabelBinding
import ru.privitro.barcode.models.view.Label

class LabelsListAdapter(
    private val itemClickListener: ((label: Label) -> Unit)? = null
) : PagingDataAdapter<Label, LabelsListAdapter.StuffViewHolder>(
    StuffDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StuffViewHolder =
        StuffViewHolder.create(parent)

    override fun onBindViewHolder(holder: StuffViewHolder, position: Int) {
        val currentItem = getItem(position)
        // getItem gives null for a position whose data is not loaded yet, and such a row is left
        // unbound here.
        if (currentItem != null) {
            holder.bind(currentItem)
            // The listener is set again on every bind, so the lambda captures this position's
            // label, not the label a reused holder showed before.
            holder.itemView.setOnClickListener {
                itemClickListener?.invoke(currentItem)
            }
        }
    }

    class StuffDiffCallback : DiffUtil.ItemCallback<Label>() {
        /**
         * Rows count as the same item when their codes match.
         */
        override fun areItemsTheSame(oldItem: Label, newItem: Label): Boolean {
            return oldItem.code == newItem.code
        }

        /**
         * Only name and date are compared, so a change in any other field of a label does not
         * rebind its row.
         */
        override fun areContentsTheSame(oldItem: Label, newItem: Label): Boolean {
            return oldItem.name == newItem.name && oldItem.date == newItem.date
        }

    }

    class StuffViewHolder(
        private val binding: ItemLabelBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Label) {
            binding.tvName.text = item.name
            binding.tvLocalcode.text =
                itemView.context.resources.getString(R.string.bc_label_item_localcode)
                    .format(item.code)
            binding.tvDate.text = item.date.toString("dd.MM.yyyy HH:mm")
        }

        companion object {
            fun create(parent: ViewGroup): StuffViewHolder {
                val view = ItemLabelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return StuffViewHolder(view)
            }
        }
    }
}

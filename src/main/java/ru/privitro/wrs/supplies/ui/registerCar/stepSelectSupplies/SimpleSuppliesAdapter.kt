/*
 * Feeds SimpleSupply items to a RecyclerView through ListAdapter, which computes diffs between
 * submitted lists. Items are matched by number and compared in full to decide when to rebind. Each
 * holder gets one click listener, and that listener looks up the current item only when the row is
 * tapped.
 */
package ru.privitro.wrs.supplies.ui.registerCar.stepSelectSupplies

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ru.privitro.wrs.supplies.domain.model.SimpleSupply

class SimpleSuppliesAdapter(
    private val onClick: (SimpleSupply) -> Unit
) : ListAdapter<SimpleSupply, SimpleSupplyViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleSupplyViewHolder {
        return SimpleSupplyViewHolder.create(parent).apply {
            itemView.setOnClickListener {
                // The holder may have no adapter position while the list is being updated
                val model = currentList.getOrNull(bindingAdapterPosition)
                if (model != null)
                    onClick.invoke(model)
            }
        }
    }

    override fun onBindViewHolder(holder: SimpleSupplyViewHolder, position: Int) {
        val model: SimpleSupply? = getItem(position)
        if (model != null)
            holder.bind(model)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SimpleSupply>() {
            // Two items with the same number count as the same row, so a changed selection on that
            // number is shown as a content change rather than a move.
            override fun areItemsTheSame(oldItem: SimpleSupply, newItem: SimpleSupply): Boolean =
                oldItem.number == newItem.number

            // Relies on SimpleSupply equality; any differing field causes a rebind.
            override fun areContentsTheSame(oldItem: SimpleSupply, newItem: SimpleSupply): Boolean =
                oldItem == newItem
        }
    }
}

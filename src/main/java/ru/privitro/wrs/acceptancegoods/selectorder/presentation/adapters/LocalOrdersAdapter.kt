/*
 * Shows an already loaded list of orders in a RecyclerView. When a new list is submitted, rows are
 * matched by order number, and a matched row is rebound only when its order has changed. Each
 * holder gets one click listener when it is created. On a tap, that listener finds the order at
 * the holder's current position. This way the callback gets the order shown at the moment of the
 * tap, not the order that was bound earlier.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.presentation.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.acceptancegoods.selectorder.domain.model.SimpleOrder

class LocalOrdersAdapter(private val onOrderClick: (SimpleOrder) -> Unit) :
    ListAdapter<SimpleOrder, SimpleOrderViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SimpleOrder>() {
            override fun areItemsTheSame(oldItem: SimpleOrder, newItem: SimpleOrder): Boolean {
                // The order number is the row identity, so an order whose number is unchanged is
                // treated as the same row.
                return oldItem.number == newItem.number
            }

            override fun areContentsTheSame(oldItem: SimpleOrder, newItem: SimpleOrder): Boolean {
                return oldItem == newItem
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleOrderViewHolder {
        val holder = SimpleOrderViewHolder.create(parent)
        holder.itemView.setOnClickListener {
            // The position is NO_POSITION while the row is being removed or the adapter has
            // pending updates; a tap then does nothing.
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let {
                onOrderClick(it)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: SimpleOrderViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }
}

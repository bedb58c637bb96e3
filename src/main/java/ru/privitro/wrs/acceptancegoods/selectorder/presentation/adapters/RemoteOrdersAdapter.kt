/*
 * Works like LocalOrdersAdapter, but its rows come from Paging data that is loaded in pages
 * instead of from a full list. It uses the same number-based diff, the same position lookup at tap
 * time and the same SimpleOrderViewHolder.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.presentation.adapters

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.acceptancegoods.selectorder.domain.model.SimpleOrder

class RemoteOrdersAdapter(private val onOrderClickListener: (SimpleOrder) -> Unit) :
    PagingDataAdapter<SimpleOrder, SimpleOrderViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SimpleOrder>() {
            override fun areItemsTheSame(oldItem: SimpleOrder, newItem: SimpleOrder): Boolean {
                return oldItem.number == newItem.number
            }

            override fun areContentsTheSame(oldItem: SimpleOrder, newItem: SimpleOrder): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleOrderViewHolder {
        val holder = SimpleOrderViewHolder.create(parent)
        holder.binding.root.setOnClickListener {
            // binding.root is the holder's itemView, so the whole row can be clicked.
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let {
                onOrderClickListener(it)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: SimpleOrderViewHolder, position: Int) {
        // Paging can return null for an order that has not loaded yet. In that case nothing is
        // bound, and the recycled row keeps the content it showed before.
        val order = getItem(position)

        if (order != null) {
            holder.bind(order)
        }
    }

}

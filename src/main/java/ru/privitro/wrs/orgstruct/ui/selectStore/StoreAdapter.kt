/*
 * Shows stores in a RecyclerView list, diffing updates with the store's own DiffUtil callback and
 * passing taps to a callback supplied by the owner. Each row displays the store's locality and
 * address.
 */
package ru.privitro.wrs.orgstruct.ui.selectStore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.orgstruct.databinding.OrgItemSapStoreBinding
import ru.privitro.wrs.orgstruct.domain.model.entity.Store

class StoreAdapter(
    private val onItemClickListener: (Store) -> Unit
) : ListAdapter<Store, StoreAdapter.ViewHolder>(Store.DIFF_UTIL) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreAdapter.ViewHolder {
        return ViewHolder.create(parent).apply {
            // Registered once per holder; the position is read at click time so a recycled holder
            // reports its current store, and NO_POSITION, seen while the holder is being removed
            // or layout is pending, is ignored.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener(getItem(position))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: StoreAdapter.ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(private val binding: OrgItemSapStoreBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(store: Store) {
            binding.tvShopName.text = store.locality
            binding.tvShopAddress.text = store.address
        }

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val itemBinding = OrgItemSapStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(itemBinding)
            }
        }

    }

}

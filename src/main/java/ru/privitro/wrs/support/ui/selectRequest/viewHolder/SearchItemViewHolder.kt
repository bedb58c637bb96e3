/*
 * Shows one item row in CustomRequestTypeAdapter's search results. Unlike the plain item row, it
 * shows the item's group name next to the item name. create inflates the layout, and a tap on the
 * row passes its current adapter position to the click callback given by the caller.
 */
package ru.privitro.wrs.support.ui.selectRequest.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.support.databinding.ItemRequestSearchBinding
import ru.privitro.wrs.support.ui.selectRequest.CustomRequestTypeAdapter

@StabilityInferred(parameters = 0)
class SearchItemViewHolder(
    private val binding: ItemRequestSearchBinding,
    private val itemClickListener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // Taps are ignored while the position is NO_POSITION, which happens during removal or
            // a data change.
            if (adapterPosition != RecyclerView.NO_POSITION) itemClickListener.invoke(adapterPosition)
        }
    }

    fun bind(item: CustomRequestTypeAdapter.ItemModel) {
        binding.tvItemName.setText(item.name)
        // Shows which group the match belongs to, because search results are listed outside their
        // groups.
        binding.tvGroupName.setText(item.groupName)
    }

    companion object {
        fun create(parent: ViewGroup, itemClickListener: (Int) -> Unit): SearchItemViewHolder {
            val binding =
                ItemRequestSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SearchItemViewHolder(binding, itemClickListener)
        }
    }
}

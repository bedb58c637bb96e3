/*
 * Shows one selectable item row of CustomRequestTypeAdapter's list. create inflates the row
 * layout, bind puts in the item name and shows or hides the divider under it, and a tap on the row
 * passes its current adapter position to the callback given by the caller, so the adapter can look
 * up which item was picked.
 */
package ru.privitro.wrs.support.ui.selectRequest.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.support.databinding.ItemSupportRequestBinding
import ru.privitro.wrs.support.ui.selectRequest.CustomRequestTypeAdapter

@StabilityInferred(parameters = 0)
class ItemViewHolder(
    private val binding: ItemSupportRequestBinding,
    private val itemClickListener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // Taps during removal or a data change report NO_POSITION and are ignored.
            if (adapterPosition != RecyclerView.NO_POSITION) itemClickListener.invoke(adapterPosition)
        }
    }

    fun bind(item: CustomRequestTypeAdapter.ItemModel, showDivider: Boolean) {
        binding.tvItemName.setText(item.name)
        // GONE rather than INVISIBLE, so a hidden divider takes up no height. The caller decides
        // which rows get one.
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup, itemClickListener: (Int) -> Unit): ItemViewHolder {
            val binding =
                ItemSupportRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding, itemClickListener)
        }
    }
}

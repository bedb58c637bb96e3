/*
 * Header row of the check-dates list: create inflates the layout into a new holder, and bind
 * copies the item's count text into its view.
 */
package ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.privitro.wrs.expirationdates.databinding.ItemCheckDateUnsoldCountBinding
import ru.privitro.wrs.expirationdates.ui.checkDates.CheckDateItemUI

/**
 * Header row of the check-dates list; shows the ready "N unsold of M" text.
 */
class UnsoldCountViewHolder(
    private val binding: ItemCheckDateUnsoldCountBinding
) : CheckDateViewHolder(binding.root) {

    fun bind(item: CheckDateItemUI.UnsoldCount) {
        binding.unsoldCount.text = item.count
    }

    companion object {
        fun create(parent: ViewGroup): UnsoldCountViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row view itself.
            val binding = ItemCheckDateUnsoldCountBinding.inflate(inflater, parent, false)
            return UnsoldCountViewHolder(binding)
        }
    }
}

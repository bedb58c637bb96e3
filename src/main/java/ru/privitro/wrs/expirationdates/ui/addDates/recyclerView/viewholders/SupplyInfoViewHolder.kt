/*
 * Shows the order header row of the add-dates list. It copies the item's orderNumber and orderDate
 * strings into the supply number and supply date fields exactly as given, with no formatting.
 */
package ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.expirationdates.databinding.ItemAddDateSupplyInfoBinding
import ru.privitro.wrs.expirationdates.ui.addDates.AddDateItemUI

class SupplyInfoViewHolder(
  private val binding: ItemAddDateSupplyInfoBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AddDateItemUI.OrderInfo) {
        with(binding) {
            supplyNumber.text = item.orderNumber
            supplyDate.text = item.orderDate
        }
    }

    companion object {
        /**
         * Inflates the layout without attaching it, then wraps the new binding, which is this
         * inside run, in a holder.
         */
        fun create(
            parent: ViewGroup,
        ): SupplyInfoViewHolder =
            ItemAddDateSupplyInfoBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
                .run {
                    SupplyInfoViewHolder(
                        binding = this,
                    )
                }
    }
}

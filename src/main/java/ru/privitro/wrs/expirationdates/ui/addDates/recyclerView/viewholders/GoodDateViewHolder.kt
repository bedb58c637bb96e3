/*
 * Shows a good as a read-only row with its local code, name and expiration dates. Unlike the
 * editable holder, it has no status colour and no click callbacks. It has no update method, so any
 * change needs a full bind.
 */
package ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.expirationdates.databinding.ItemGoodDateBinding
import ru.privitro.wrs.expirationdates.ui.addDates.AddDateItemUI

class GoodDateViewHolder(
    private val binding: ItemGoodDateBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AddDateItemUI.AddDateGood) =
        with(binding) {
            localCode.text = item.localCode
            name.text = item.name
            datesLayout.setExpirationDates(item.expirationDates)
        }

    companion object {
        fun create(parent: ViewGroup): GoodDateViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The view is inflated unattached because RecyclerView attaches rows itself.
            val binding = ItemGoodDateBinding.inflate(inflater, parent, false)
            return GoodDateViewHolder(binding)
        }
    }
}

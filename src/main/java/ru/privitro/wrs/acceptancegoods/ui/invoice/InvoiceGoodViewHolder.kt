/*
 * Binds one InvoiceGood into an item card. create inflates the item layout, and bind fills the
 * code, name and box counts and tints the card by the good's status. The RecyclerView adapter
 * calls create once per holder and bind on each reuse.
 */
package ru.privitro.wrs.acceptancegoods.ui.invoice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.common.GoodStatus
import ru.privitro.wrs.acceptancegoods.databinding.InvoiceGoodItemBinding
import ru.privitro.wrs.acceptancegoods.domain.model.InvoiceGood

class InvoiceGoodViewHolder(val binding: InvoiceGoodItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): InvoiceGoodViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView attaches item views itself.
            val binding = InvoiceGoodItemBinding.inflate(layoutInflater, parent, false)
            return InvoiceGoodViewHolder(binding)
        }
    }

    fun bind(model: InvoiceGood) {
        binding.apply {
            // Only the characters after the first 11 are shown, so a code of 11 characters or
            // fewer shows as empty.
            tvLocalCodeValue.text = model.localcode.drop(11)
            tvGoodNameValue.text = model.name
            tvAcceptedBoxesCount.text = model.acceptedCount.toString()
            // Shown as the ag_from string, a space, then the total, e.g. "<ag_from> 12".
            tvAllBoxes.text = "${this@InvoiceGoodViewHolder.binding.root.context.getString(R.string.ag_from)} ${model.boxCount}"
            (when (model.status) {
                GoodStatus.WAITING_FOR_CHECK -> R.color.ag_card_color_new
                GoodStatus.NEW -> R.color.ag_card_color_new
                GoodStatus.ACCEPTED -> R.color.ag_card_color_accepted
                GoodStatus.PARTIALLY_ACCEPTED -> R.color.ag_card_color_partly
                GoodStatus.REJECTED -> R.color.ag_card_color_rejected
            }).let {
                clMain.setBackgroundResource(it)
            }
        }
    }
}

/*
 * Fills one sent-goods row from a GoodWithLeftoverUI and formats the sequence number and the
 * write-off quantity through string resources. create inflates the row layout for a parent without
 * attaching it.
 */
package ru.privitro.wrs.recountgoods.ui.sendGoods

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.recountgoods.R
import ru.privitro.wrs.recountgoods.databinding.RgItemGoodBinding

class SendGoodViewHolder(private val binding: RgItemGoodBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Captured once at construction, since binding.root and its context stay fixed for this
     * holder.
     */
    private val context: Context = binding.root.context

    fun bind(item: GoodWithLeftoverUI) {
        // The number comes from the item's sequenceNumber, not from the adapter position.
        binding.number.text =
            context.getString(R.string.recount_sequential_number, item.sequenceNumber)
        binding.run {
            localCode.text = item.localCodeWithoutZeros
            goodName.text = item.name
            goodCount.text =
                context.getString(R.string.recount_goods_quantity, item.quantityToWriteOff)
        }
    }

    companion object {
        fun create(parent: ViewGroup): SendGoodViewHolder =
            SendGoodViewHolder(
                RgItemGoodBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
    }
}

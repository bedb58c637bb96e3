/*
 * Shows one good as a list row for the send confirmation list. The adapter inflates a holder
 * through create, then calls bind for each position to fill the number, local code, name and count
 * from one UnsoldGoodUI.
 */
package ru.privitro.wrs.unsoldgoods.ui.sendDialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.unsoldgoods.R
import ru.privitro.wrs.unsoldgoods.databinding.UgItemGoodBinding

class SendGoodViewHolder(
    private val binding: UgItemGoodBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The context is taken once from the inflated root, so string resources resolve against the
     * parent's context.
     */
    private val context: Context = binding.root.context

    fun bind(item: UnsoldGoodUI) {
        binding.apply {
            // The sequence number goes through a formatted string resource, so its wording comes
            // from the resource and not from this code.
            number.text = context.getString(
                R.string.ug_sequential_number,
                item.sequenceNumber
            )
            localCode.text = item.localCode
            goodName.text = item.name
            // The recount integer is passed as the format argument of the quantity resource.
            goodCount.text = context.getString(R.string.ug_goods_quantity, item.recount)
        }
    }

    companion object {

        /**
         * attachToRoot is false because RecyclerView adds the row view to the parent itself.
         */
        fun create(parent: ViewGroup) = SendGoodViewHolder(
            UgItemGoodBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}

/*
 * Binds one recount good into a card and colours its background by how many of inShop and inStock
 * are filled. The card shows the code and name as text, and the delete icon appears only for
 * manual goods while the task is not closed. create inflates the item layout without attaching it,
 * because the RecyclerView attaches it later.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods.recountGoodList.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.recountgoods.R
import ru.privitro.wrs.recountgoods.databinding.RgItemRecountGoodBinding
import ru.privitro.wrs.recountgoods.domain.model.GoodWithLeftover

class RecountGoodViewHolder(
    val binding: RgItemRecountGoodBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: GoodWithLeftover, isClosedTask: Boolean) {
        binding.tvLocalCodeAndName.text = "${model.localCodeWithoutZeros} ${model.name}"
        binding.ivDelete.visibility =
            if (model.isManual && !isClosedTask)
                View.VISIBLE
            else
                View.GONE
        // With both counts filled, the colour depends on whether total equals leftover.toInt(): a
        // total of 7 with a leftover of 7 matches, and a total of 6 does not. With exactly one
        // count filled, the one-field colour is used.
        val status = when {
            model.inShop == null && model.inStock == null -> R.color.status_recount_two_field_not_filled
            model.inShop != null && model.inStock != null ->
                if (model.total == model.leftover.toInt())
                    R.color.status_recount_everything_matches
                else
                    R.color.status_recount_different_total_sap
            else -> R.color.status_recount_one_field_not_filled
        }
        binding.cardRecountGood.setCardBackgroundColor(ContextCompat.getColor(context, status))
    }

    private val context: Context
        get() = itemView.context

    companion object {
        fun create(parent: ViewGroup): RecountGoodViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RgItemRecountGoodBinding.inflate(inflater, parent, false)
            return RecountGoodViewHolder(binding)
        }
    }
}

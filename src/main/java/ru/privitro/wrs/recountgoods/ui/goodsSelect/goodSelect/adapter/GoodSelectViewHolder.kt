/*
 * Shows one good as a card with its name and its zero-stripped local code, which is inserted into
 * the recount_local_code format string. create inflates the card with the parent's layout params
 * but does not attach it, because RecyclerView attaches holders itself.
 */
package ru.privitro.wrs.recountgoods.ui.goodsSelect.goodSelect.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.recountgoods.R
import ru.privitro.wrs.recountgoods.databinding.RgItemGoodSelectBinding
import ru.privitro.wrs.recountgoods.domain.model.Good

class GoodSelectViewHolder(val binding: RgItemGoodSelectBinding) : RecyclerView.ViewHolder(binding.root) {

    private val context: Context get() = itemView.context

    fun bind(model: Good) {
        binding.tvGoodName.setText(model.name)
        binding.tvLocalCode.setText(context.getString(R.string.recount_local_code, model.localCodeWithoutZeros))
    }

    companion object {
        fun create(parent: ViewGroup): GoodSelectViewHolder {
            val binding = RgItemGoodSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GoodSelectViewHolder(binding)
        }
    }
}

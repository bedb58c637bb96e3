/*
 * Inflates one good card and fills in its name and local code.
 */
package ru.privitro.wrs.inventory.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.inventory.R
import ru.privitro.wrs.inventory.databinding.IpItemGoodSelectBinding
import ru.privitro.wrs.inventory.domain.model.Good

class GoodSelectViewHolder (
    val binding: IpItemGoodSelectBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read from itemView each time, so no context is stored in the holder.
     */
    private val context: Context
        get() = itemView.context
    companion object {
        fun create(parent: ViewGroup): GoodSelectViewHolder {
            val binding = IpItemGoodSelectBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return GoodSelectViewHolder(binding)
        }
    }

    fun bind(model: Good) {
        binding.tvGoodName.text = model.name
        // localCodeWithoutZeros is inserted into the ip_local_code string resource.
        binding.tvLocalCode.text = context.getString(R.string.ip_local_code, model.localCodeWithoutZeros)
    }
}

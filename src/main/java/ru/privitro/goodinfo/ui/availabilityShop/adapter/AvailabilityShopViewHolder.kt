/*
 * Holds one inflated shop row and writes a ShopWithLeftover's name, address and formatted leftover
 * count into its views. The adapter obtains instances only through create.
 */
package ru.privitro.goodinfo.ui.availabilityShop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.goodinfo.R
import ru.privitro.goodinfo.databinding.ItemShopBinding
import ru.privitro.goodinfo.domain.models.ShopWithLeftover

class AvailabilityShopViewHolder (
    private val binding: ItemShopBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private val context: Context
        get() = itemView.context

    fun bind(shopWithLeftover: ShopWithLeftover) {
        with(binding) {
            tvShopName.text = shopWithLeftover.name
            // The leftover value is passed as the format argument of the goods_info_goods_count
            // string resource.
            tvNumberOfGoods.text = context.getString(R.string.goods_info_goods_count, shopWithLeftover.leftover)
            tvShopAddress.text = shopWithLeftover.address
        }
    }

    companion object {
        fun create(parent: ViewGroup): AvailabilityShopViewHolder {
            val view = ItemShopBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return AvailabilityShopViewHolder(view)
        }
    }
}

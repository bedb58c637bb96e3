/*
 * Shows a list of ShopWithLeftover items in a RecyclerView. ListAdapter diffs each submitted list
 * with the companion callback, and each row is built by AvailabilityShopViewHolder.create and
 * filled by bind.
 */
package ru.privitro.goodinfo.ui.availabilityShop.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.goodinfo.domain.models.ShopWithLeftover

class AvailabilityShopAdapter(

) : ListAdapter<ShopWithLeftover, AvailabilityShopViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ShopWithLeftover>() {
            override fun areItemsTheSame(
                oldItem: ShopWithLeftover,
                newItem: ShopWithLeftover
            ): Boolean {
                // Identity is full equality, so an item whose fields change is treated as a
                // removal plus an insertion rather than an in-place update.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ShopWithLeftover,
                newItem: ShopWithLeftover
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailabilityShopViewHolder {
        return AvailabilityShopViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: AvailabilityShopViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

}

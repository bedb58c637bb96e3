/*
 * Lists shops with their distances in a RecyclerView, sorted by distance or by locality, and lets
 * ListAdapter diff each new list against the shown one. progressAction gets true when a sort
 * starts and false once the list is committed, so the screen can show a busy state. Each holder
 * owns one ShopViewModel bound at inflate time and refilled on every bind.
 */
package ru.privitro.wrs.ui.history.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.ItemShopHistoryBinding
import ru.privitro.wrs.ui.history.AssignedShopListFragment
import ru.privitro.wrs.ui.history.AssignedShopListFragment.SortType
import ru.privitro.wrs.ui.history.models.ShopViewModel

class ShopsAdapter(private val progressAction: (Boolean) -> Unit):
        ListAdapter<AssignedShopListFragment.ShopEx, ShopsAdapter.ShopHolder>(ShopDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopHolder {
        val binding = DataBindingUtil.inflate<ItemShopHistoryBinding>(
                LayoutInflater.from(parent.context), R.layout.item_shop_history, parent, false)
        // One model per holder, reused as the holder is recycled; binding only pushes new shop
        // data into it.
        val vm = ShopViewModel(parent.context)
        binding.viewModel = vm
        return ShopHolder(binding, vm)
    }

    override fun onBindViewHolder(holder: ShopHolder, position: Int) {
        val shopEx = getItem(position)
        holder.vm.setShop(shopEx.shop, shopEx.distance)
    }

    fun sortShops(type: SortType, useDistance: Boolean) {
        // Re-sorts the items already shown rather than loading new ones.
        updateShops(currentList, type, useDistance)
    }

    fun updateShops(shopList: List<AssignedShopListFragment.ShopEx>, sortType: SortType, useDistance: Boolean) {
        progressAction.invoke(true)
        var list: List<AssignedShopListFragment.ShopEx>
        // Distance order only when both requested and allowed; DISTANCE with useDistance false
        // falls back to locality order.
        list = if (useDistance && sortType == SortType.DISTANCE) {
            shopList.sortedBy{ it.distance }
        } else {
            // Upper-casing makes locality order ignore letter case.
            shopList.sortedBy{ it.shop.locality.uppercase()}
        }

        // The callback runs after the diff is applied, so progress stays on for the whole diff.
        submitList(list) {
            progressAction.invoke(false)
        }
    }


    class ShopHolder(var binding: ItemShopHistoryBinding,var vm: ShopViewModel) : RecyclerView.ViewHolder(binding.getRoot())

    class ShopDiffCallback : DiffUtil.ItemCallback<AssignedShopListFragment.ShopEx>() {
        override fun areItemsTheSame(oldItem: AssignedShopListFragment.ShopEx, newItem: AssignedShopListFragment.ShopEx): Boolean {
            // Rows are matched by shop id, so a shop whose fields changed is updated in place
            // rather than removed and inserted.
            return oldItem.shop.id == newItem.shop.id
        }

        override fun areContentsTheSame(oldItem: AssignedShopListFragment.ShopEx, newItem: AssignedShopListFragment.ShopEx): Boolean {
            // Only these fields decide whether a matched row is rebound; a change in any other
            // shop field leaves the old row on screen.
            return oldItem.shop.id == newItem.shop.id
                && oldItem.distance == newItem.distance
                && oldItem.shop.locality == newItem.shop.locality
                && oldItem.shop.active == newItem.shop.active
                && oldItem.shop.enabled == newItem.shop.enabled
                && oldItem.shop.selected == newItem.shop.selected
                && oldItem.shop.planned == newItem.shop.planned
                && oldItem.shop.address == newItem.shop.address
                && oldItem.shop.city == newItem.shop.city
        }
    }
}

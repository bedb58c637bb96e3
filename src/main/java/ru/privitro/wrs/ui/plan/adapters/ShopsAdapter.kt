/*
 * Lists Shop items, each row backed by its own ShopViewModel. That view model is wired once, at
 * creation, to report clicks to onClick with the shop and whether the checkbox was hit. Binding
 * hands the current item to the view model, and every submitted list is copied before it reaches
 * the differ.
 */
package ru.privitro.wrs.ui.plan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.lib.databinding.ItemShop2Binding
import ru.privitro.wrs.ui.plan.ShopViewModel

class ShopsAdapter(
    private val onClick: (shop: Shop, byCheckbox: Boolean) -> Unit
) : ListAdapter<Shop, ShopHolder2>(Differ) {

    private object Differ : DiffUtil.ItemCallback<Shop>() {

        override fun areItemsTheSame(oldItem: Shop, newItem: Shop): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Shop, newItem: Shop): Boolean {
            // Only selected, planned and enabled are compared, so a change in any other field of a
            // shop with the same id does not rebind its row.
            return oldItem.selected == newItem.selected && oldItem.planned == newItem.planned && oldItem.enabled == newItem.enabled
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopHolder2 =
        ShopHolder2(
            DataBindingUtil.inflate<ItemShop2Binding>(
                LayoutInflater.from(parent.context),
                R.layout.item_shop_2,
                parent,
                false
            ),
            ShopViewModel()
        ).also {
            // The view model reports a nullable shop; the !! makes a null one throw instead of
            // reaching onClick.
            it.vm.setOnItemClickListener { shop, checkbox -> onClick(shop!!, checkbox) }
            it.binding.viewModel = it.vm
        }

    override fun onBindViewHolder(holder: ShopHolder2, position: Int) {
        holder.vm.setShop(getItem(position))
    }

    // Copy so that the differ always receives a new list instance
    override fun submitList(list: List<Shop>?) {
        super.submitList(list?.let { ArrayList(it) })
    }
}

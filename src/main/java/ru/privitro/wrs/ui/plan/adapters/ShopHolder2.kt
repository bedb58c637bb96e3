/*
 * Holder that keeps a row's binding and its ShopViewModel together, for ShopsAdapter to create and
 * fill.
 */
package ru.privitro.wrs.ui.plan.adapters

import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.lib.databinding.ItemShop2Binding
import ru.privitro.wrs.ui.plan.ShopViewModel

class ShopHolder2(
    var binding: ItemShop2Binding,
    var vm: ShopViewModel
) : RecyclerView.ViewHolder(binding.root)

/*
 * Row for one Shop2 that renders through data binding. getInstance inflates the layout, creates a
 * fresh Shop2ViewModel for each holder and attaches it to the binding before the holder exists.
 * After that, setShop only has to hand the shop to that view model for the layout to update.
 */
package ru.privitro.wrs.ui.plan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.core.net.model.Shop2
import ru.privitro.wrs.lib.databinding.ItemShop3Binding
import ru.privitro.wrs.ui.plan.Shop2ViewModel

class ShopHolder private constructor(
    private val binding: ItemShop3Binding,
    private val viewModel: Shop2ViewModel
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ShopHolder {
            val binding = ItemShop3Binding.inflate(inflater, parent, false)
            val viewModel = Shop2ViewModel()
            binding.viewModel = viewModel

            return ShopHolder(binding, viewModel)
        }
    }

    fun setShop(shop: Shop2) {
        viewModel.setShop(shop)
    }
}

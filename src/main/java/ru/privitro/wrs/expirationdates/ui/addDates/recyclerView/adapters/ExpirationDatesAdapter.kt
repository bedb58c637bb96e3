/*
 * Shows the same three-row-type list as AddExpirationDatesAdapter, but uses GoodDateViewHolder,
 * which takes no callbacks. It does not override the payload overload of onBindViewHolder. A
 * Bundle payload from the base diff callback therefore goes down the default RecyclerView path,
 * which rebinds the whole row through the two-argument onBindViewHolder.
 */
package ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.expirationdates.ui.addDates.AddDateItemUI
import ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.base.BaseExpirationDateAdapter
import ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.viewholders.FilledCountViewHolder
import ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.viewholders.GoodDateViewHolder
import ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.viewholders.SupplyInfoViewHolder

internal class ExpirationDatesAdapter :
    BaseExpirationDateAdapter() {

    companion object {
        private const val ITEM_SUPPLY_INFO = 0
        private const val ITEM_FILLED_COUNT = 1
        private const val ITEM_GOOD = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_SUPPLY_INFO -> SupplyInfoViewHolder.create(parent)
            ITEM_FILLED_COUNT -> FilledCountViewHolder.create(parent)
            ITEM_GOOD -> GoodDateViewHolder.create(parent)
            else -> throw IllegalStateException("Unknown viewType")
        }

    /**
     * Each cast relies on getItemViewType. OrderInfo must sit at position 0, FilledCount at
     * position 1 and AddDateGood rows at position 2 and beyond, or a ClassCastException is thrown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SupplyInfoViewHolder -> holder.bind(getItem(position) as AddDateItemUI.OrderInfo)
            is FilledCountViewHolder -> holder.bind(getItem(position) as AddDateItemUI.FilledCount)
            is GoodDateViewHolder -> holder.bind(getItem(position) as AddDateItemUI.AddDateGood)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ITEM_SUPPLY_INFO
            1 -> ITEM_FILLED_COUNT
            else -> ITEM_GOOD
        }
    }
}

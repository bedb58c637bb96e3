/*
 * Adapter for the read-only date-check list shown when a task is closed: position 0 becomes the
 * unsold-count header and later positions become goods rows without sold or unsold actions. The
 * view type comes from the position alone, and binding casts the item at that position to the
 * matching CheckDateItemUI subtype. The list must begin with an UnsoldCount followed by
 * CheckDateGood items.
 */
package ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.adapters

import android.view.ViewGroup
import ru.privitro.wrs.expirationdates.ui.checkDates.CheckDateItemUI
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.baseCheckExpitation.BaseExpirationDateTaskCloseAdapter
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.viewholder.CheckDateViewHolder
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.viewholder.CheckGoodDateTaskCloseViewHolder
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.viewholder.CheckGoodDateViewHolder
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.viewholder.UnsoldCountViewHolder

internal class CheckExpirationDatesTaskCloseAdapter: BaseExpirationDateTaskCloseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckDateViewHolder {
        return when (viewType) {
            ITEM_HEADER -> UnsoldCountViewHolder.create(parent)
            ITEM_GOOD -> CheckGoodDateTaskCloseViewHolder.create(parent)
            else -> throw IllegalStateException("Unknown viewType")
        }
    }

    override fun onBindViewHolder(holder: CheckDateViewHolder, position: Int) {
        // A list item of the wrong subtype at a position throws ClassCastException here. The
        // branch for the editable goods holder does nothing, because this adapter never creates
        // that holder.
        when(holder) {
            is UnsoldCountViewHolder -> holder.bind(getItem(position) as CheckDateItemUI.UnsoldCount)
            is CheckGoodDateTaskCloseViewHolder -> holder.bind(getItem(position) as CheckDateItemUI.CheckDateGood)
            is CheckGoodDateViewHolder -> { }
        }
    }

    // The first position holds the unsold count header
    override fun getItemViewType(position: Int): Int {
        // Example: for four items the types are 0, 1, 1, 1, so only the first row is ever bound as
        // the count header.
        return if (position == 0) ITEM_HEADER
        else ITEM_GOOD
    }

    internal companion object {
        private const val ITEM_HEADER = 0
        private const val ITEM_GOOD = 1
    }
}

/*
 * Adapter for the editable date-check list: position 0 is shown as the unsold-count header and
 * every later position as a goods row wired to sold and unsold callbacks. getItemViewType picks
 * the type from the position alone. onCreateViewHolder builds the holder for that type, and
 * onBindViewHolder casts the item at that position to the matching CheckDateItemUI subtype. The
 * submitted list must therefore start with an UnsoldCount followed only by CheckDateGood items.
 */
package ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.adapters

import android.view.ViewGroup
import ru.privitro.wrs.expirationdates.ui.checkDates.CheckDateItemUI
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.baseCheckExpitation.BaseExpirationDateTaskCloseAdapter
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.viewholder.CheckDateViewHolder
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.viewholder.CheckGoodDateTaskCloseViewHolder
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.viewholder.CheckGoodDateViewHolder
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.viewholder.UnsoldCountViewHolder

/**
 * Both callbacks are handed to each goods holder this adapter creates.
 */
internal class CheckExpirationDatesAdapter(
    private val onSoldClicked: (id: Int) -> Unit,
    private val onUnsoldClicked: (id: Int) -> Unit
): BaseExpirationDateTaskCloseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckDateViewHolder {
        return when (viewType) {
            ITEM_HEADER -> UnsoldCountViewHolder.create(parent)
            ITEM_GOOD -> CheckGoodDateViewHolder.create(parent, onSoldClicked, onUnsoldClicked)
            else -> throw IllegalStateException("Unknown viewType")
        }
    }

    override fun onBindViewHolder(holder: CheckDateViewHolder, position: Int) {
        // A list whose item types do not follow the header-first order fails here with a
        // ClassCastException rather than skipping the row. The task-close holder branch does
        // nothing, since onCreateViewHolder never builds that holder.
        when(holder) {
            is UnsoldCountViewHolder -> holder.bind(getItem(position) as CheckDateItemUI.UnsoldCount)
            is CheckGoodDateViewHolder -> holder.bind(getItem(position) as CheckDateItemUI.CheckDateGood)
            is CheckGoodDateTaskCloseViewHolder -> { }
        }
    }

    // The first position holds the unsold count header
    override fun getItemViewType(position: Int): Int {
        // Example: a list of three items yields types 0, 1, 1, so a list with no header would show
        // its first good in the header holder.
        return if (position == 0) ITEM_HEADER
        else ITEM_GOOD
    }

    internal companion object {
        private const val ITEM_HEADER = 0
        private const val ITEM_GOOD = 1
    }
}

/*
 * Supplies list diffing for adapters that show check-date rows in a RecyclerView. Subclasses still
 * supply view holder creation and binding, and this base decides how rows in an old and new list
 * are matched.
 */
package ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.baseCheckExpitation

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ru.privitro.wrs.expirationdates.ui.checkDates.CheckDateItemUI
import ru.privitro.wrs.expirationdates.ui.checkDates.CheckDateItemUI.CheckDateGood
import ru.privitro.wrs.expirationdates.ui.checkDates.CheckDateItemUI.UnsoldCount
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.viewholder.CheckDateViewHolder

abstract class BaseExpirationDateTaskCloseAdapter : ListAdapter<CheckDateItemUI, CheckDateViewHolder>(DiffCallback()) {
    /**
     * A pair of items with different subtypes, or with a subtype not handled here, never matches
     * and never counts as unchanged, so such rows are removed and re-inserted.
     */
    private class DiffCallback : DiffUtil.ItemCallback<CheckDateItemUI>() {
        override fun areContentsTheSame(oldItem: CheckDateItemUI, newItem: CheckDateItemUI) = if (oldItem is UnsoldCount && newItem is UnsoldCount) {
            oldItem == newItem
        } else {
            oldItem is CheckDateGood && newItem is CheckDateGood && oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: CheckDateItemUI, newItem: CheckDateItemUI) =
            if (oldItem is UnsoldCount && newItem is UnsoldCount) {
                oldItem == newItem
            } else {
                // Goods rows match by id, so an edited row that keeps its id is animated as a
                // change. An UnsoldCount row has no such key and matches only when equal.
                oldItem is CheckDateGood && newItem is CheckDateGood && oldItem.id == newItem.id
            }
    }
}

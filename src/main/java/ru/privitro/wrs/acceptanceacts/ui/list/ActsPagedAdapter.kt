/*
 * Feeds paged acts into ActViewHolder rows. For each position, an item that is present is bound,
 * and a null item becomes a loading placeholder. One date formatter is shared by every bind, and
 * the diff callback decides which rows move or change when a new page list arrives.
 */
package ru.privitro.wrs.acceptanceacts.ui.list

import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import java.text.SimpleDateFormat
import java.util.Locale

import ru.privitro.wrs.acceptanceacts.domain.models.ListAct
import ru.privitro.wrs.acceptanceacts.ui.userReadDayFormat

class ActsPagedAdapter(private val onClick: (ListAct) -> Unit) :
    PagedListAdapter<ListAct, ActViewHolder>(ActsDiffCallback) {

    /**
     * Built once per adapter with the locale current at construction and reused for every row, so
     * rows do not allocate a formatter each time.
     */
    private val dateFormat: SimpleDateFormat = userReadDayFormat(Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActViewHolder {
        return ActViewHolder.create(parent, onClick)
    }

    override fun onBindViewHolder(holder: ActViewHolder, position: Int) {

        // With placeholders enabled, getItem returns null for positions whose page is not loaded
        // yet.
        getItem(position).let {
            if (it != null) {
                holder.bind(it, dateFormat)
            } else {
                holder.setPlaceholder()
            }
        }

    }

    /**
     * Rows count as the same act when their uid matches, and they are redrawn only when
     * ListAct.equals reports a difference.
     */
    private object ActsDiffCallback : DiffUtil.ItemCallback<ListAct>() {

        override fun areItemsTheSame(oldItem: ListAct, newItem: ListAct): Boolean =
            oldItem.uid == newItem.uid

        override fun areContentsTheSame(oldItem: ListAct, newItem: ListAct): Boolean =
            oldItem == newItem
    }
}

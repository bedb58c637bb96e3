/*
 * Feeds a list of rejection reasons into rows and passes each tap on a row to the onItemClick
 * callback its owner supplies. Each new list is diffed against the previous one, so only rows that
 * changed are rebound.
 */
package ru.privitro.wrs.acceptancegoods.ui.rejectionReasonsDialog

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.acceptancegoods.domain.model.RejectionReason

class RejectionReasonsAdapter(
    private val onItemClick: (item: RejectionReason) -> Unit
) : ListAdapter<RejectionReason, RejectionReasonViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RejectionReasonViewHolder {
        return RejectionReasonViewHolder.create(parent).apply {
            // The listener is set once, when the holder is created, and reads the position only at
            // click time, because the holder is reused for other items as the list scrolls or
            // changes.
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION occurs while a row is being removed or an update is still pending;
                // taps in that state are dropped.
                if (position != RecyclerView.NO_POSITION) getItem(position)?.run(onItemClick)
            }
        }
    }

    override fun onBindViewHolder(holder: RejectionReasonViewHolder, position: Int) {
        getItem(position)?.run(holder::bind)
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<RejectionReason>() {
            // Rows are matched by id, and a matched row is rebound only when equals reports a
            // difference, such as a change in its selected flag.
            override fun areItemsTheSame(oldItem: RejectionReason, newItem: RejectionReason) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: RejectionReason, newItem: RejectionReason) =
                oldItem == newItem
        }
    }
}

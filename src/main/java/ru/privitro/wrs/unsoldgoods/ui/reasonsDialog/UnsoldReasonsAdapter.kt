/*
 * Shows unsold reasons in a list whose updates ListAdapter diffs, and passes a tapped row's
 * UnsoldReason to the onItemClick callback supplied by the owner.
 */
package ru.privitro.wrs.unsoldgoods.ui.reasonsDialog

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.unsoldgoods.domain.model.UnsoldReason

internal class UnsoldReasonsAdapter(
	private val onItemClick: (UnsoldReason) -> Unit,
) : ListAdapter<UnsoldReason, UnsoldReasonViewHolder>(diffCallback) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		UnsoldReasonViewHolder.create(parent).apply {
			itemView.setOnClickListener {
				// The position is NO_POSITION while the row is being removed or is waiting for
				// layout, so such taps are ignored.
				bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.run(onItemClick::invoke)
			}
		}


	override fun onBindViewHolder(holder: UnsoldReasonViewHolder, position: Int) {
		getItem(position)?.run(holder::bind)
	}

	companion object {
		private val diffCallback = object : DiffUtil.ItemCallback<UnsoldReason>() {
			override fun areItemsTheSame(oldItem: UnsoldReason, newItem: UnsoldReason): Boolean {
				// Rows are matched by reason text, so two reasons with equal text count as one
				// item.
				return oldItem.reason == newItem.reason
			}

			override fun areContentsTheSame(oldItem: UnsoldReason, newItem: UnsoldReason): Boolean {
				return oldItem == newItem
			}
		}
	}

}

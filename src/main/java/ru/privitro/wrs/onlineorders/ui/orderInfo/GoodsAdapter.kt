/*
 * Shows a list of Good rows through ListAdapter, which diffs each submitted list and rebinds only
 * the rows that changed. Holders are built and bound through GoodViewHolder and cleared in
 * onViewRecycled, which drops their click listeners.
 */
package ru.privitro.wrs.onlineorders.ui.orderInfo

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.onlineorders.domain.model.Good

class GoodsAdapter : ListAdapter<Good, GoodViewHolder>(diffCallback) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodViewHolder {
		return GoodViewHolder.create(parent)
	}

	override fun onBindViewHolder(holder: GoodViewHolder, position: Int) {
		val item = getItem(position)
		holder.bind(item)
	}

	override fun onViewRecycled(holder: GoodViewHolder) {
		holder.recycle()
	}

	companion object {

		private val diffCallback = object : DiffUtil.ItemCallback<Good>() {
			override fun areItemsTheSame(oldItem: Good, newItem: Good): Boolean {
				// Row identity rests on localCode alone; changes to other fields are caught by
				// areContentsTheSame.
				return oldItem.localCode == newItem.localCode
			}

			override fun areContentsTheSame(oldItem: Good, newItem: Good): Boolean {
				// Relies on Good's equals to decide whether a matched row must be rebound.
				return oldItem == newItem
			}
		}
	}
}

/*
 * Shows a paged list of goods and reports a tapped card through clickCardGoodListener. Each click
 * listener is set once per holder when it is created, and looks up the item at the holder's
 * current position when clicked. DiffUtil matches goods by localCode and redraws them when the
 * whole objects differ.
 */
package ru.privitro.wrs.inventory.ui.adapters

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import ru.privitro.wrs.inventory.domain.model.Good

class GoodSelectAdapter(
    private val clickCardGoodListener: (good: Good) -> Unit
) : PagingDataAdapter<Good, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Good>() {
            override fun areItemsTheSame(oldItem: Good, newItem: Good): Boolean {
                return oldItem.localCode == newItem.localCode
            }

            override fun areContentsTheSame(oldItem: Good, newItem: Good): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GoodSelectViewHolder.create(parent).also { holder ->
            holder.binding.cardGood.setOnClickListener {
                // Taps on a holder that no longer has a position, such as one being removed, are
                // ignored.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // Null placeholders from paging are skipped, both here and in onBindViewHolder.
                getItem(position)?.let { model: Good ->
                    clickCardGoodListener(model)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            (holder as GoodSelectViewHolder).bind(model = it)
        }
    }
}

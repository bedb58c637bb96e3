/*
 * Supplies SimpleGood rows to a RecyclerView through ListAdapter, which diffs each submitted list
 * against the previous one. Clicks on a row go to onGoodClick.
 */
package ru.privitro.wrs.acceptancegoods.ui.goods

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.acceptancegoods.domain.model.SimpleGood

class GoodsAdapter(private val onGoodClick: (SimpleGood) -> Unit) :
        ListAdapter<SimpleGood, GoodViewHolder>(GOOD_DIFFUTILS_CALLBACK) {

    companion object {
        private val GOOD_DIFFUTILS_CALLBACK: DiffUtil.ItemCallback<SimpleGood> =
                object : DiffUtil.ItemCallback<SimpleGood>() {
                    override fun areItemsTheSame(oldItem: SimpleGood, newItem: SimpleGood): Boolean {
                        // Rows are matched by localcode, so two goods sharing a localcode in one
                        // list count as the same item.
                        return oldItem.localcode == newItem.localcode
                    }

                    override fun areContentsTheSame(
                            oldItem: SimpleGood,
                            newItem: SimpleGood
                    ): Boolean {
                        // Uses SimpleGood's equals, and a change in any field it compares triggers
                        // a rebind.
                        return oldItem == newItem
                    }
                }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodViewHolder {
        return GoodViewHolder.create(parent).apply {
            itemView.setOnClickListener {
                // The listener is set once per holder, so the position is read at click time.
                // NO_POSITION means the row is being removed or is not yet laid out.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(position)?.let(onGoodClick)
            }
        }
    }

    override fun onBindViewHolder(holder: GoodViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

}

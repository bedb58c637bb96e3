/*
 * Shows GoodsUI rows in a ListAdapter, which diffs each submitted list with GoodsUI.DIFF_UTIL.
 * Each holder is built with the delete flag and an anonymous callback. That callback sends count
 * changes and deletions to the single OnItemCountChangeListener and reads items from the adapter's
 * current list.
 */
package ru.privitro.wrs.goodsordering.ui.goodList

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.goodsordering.domain.model.ui.GoodsUI

class GoodsAdapter(
    private val isDeleteEnable: Boolean,
    private val onItemCountChangeListener: OnItemCountChangeListener
) : ListAdapter<GoodsUI, GoodsViewHolder>(GoodsUI.DIFF_UTIL) {

    interface OnItemCountChangeListener {
        fun onChangeItemCount(item: GoodsUI, count: Int)

        /**
         * The empty default lets callers that never enable deletion override only
         * onChangeItemCount.
         */
        fun onDeleteItem(item: GoodsUI) { /*nothing*/ }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder =
        GoodsViewHolder.create(parent, isDeleteEnable, object : GoodsViewHolder.OnItemClickListener {
            override fun onItemCountChanged(item: GoodsUI, count: Int) {
                onItemCountChangeListener.onChangeItemCount(item, count)
            }

            // Gives the holder position-based access to the adapter's current list.
            override fun getItem(position: Int): GoodsUI = this@GoodsAdapter.getItem(position)

            override fun onItemDelete(item: GoodsUI) {
                onItemCountChangeListener.onDeleteItem(item)
            }
        })

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: GoodsViewHolder) {
        // Lets the holder run its own recycle step whenever RecyclerView reuses it.
        holder.recycle()
    }
}

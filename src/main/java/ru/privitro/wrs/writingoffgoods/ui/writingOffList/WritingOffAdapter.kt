/*
 * Shows write-off goods in a RecyclerView ListAdapter, which diffs the items with
 * WriteOffGoodsUI.DIFF_UTIL. Each view holder gets a listener that passes edit, count-change and
 * delete callbacks on to the screen's OnItemClickListener. The same listener also lets the holder
 * look up items by position through the adapter.
 */
package ru.privitro.wrs.writingoffgoods.ui.writingOffList

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.writingoffgoods.domain.model.ui.WriteOffGoodsUI

class WritingOffAdapter(private val onItemClickListener: OnItemClickListener) :
    ListAdapter<WriteOffGoodsUI, WritingOffViewHolder>(WriteOffGoodsUI.DIFF_UTIL) {

    interface OnItemClickListener {

        fun onItemDelete(item: WriteOffGoodsUI)

        fun onItemCountChanged(item: WriteOffGoodsUI, count: Int)

        fun isVisibleDeletion(): Boolean

        fun editItem(item: WriteOffGoodsUI)

    }

    /**
     * This flag is passed to every bind. Setting it does not redraw rows that are already bound.
     */
    private var isExpirationGoods = false

    fun isExpirationGoods(isExpirationGoods: Boolean) {
        this.isExpirationGoods = isExpirationGoods
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WritingOffViewHolder {
        // isVisibleDeletion is read only when a holder is created, so a later change reaches new
        // holders only, not recycled ones.
        return WritingOffViewHolder.create(
            onItemClickListener.isVisibleDeletion(),
            parent,
            onItemChangedListener = object : WritingOffViewHolder.OnItemChangedListener {

                override fun editItem(item: WriteOffGoodsUI) {
                    onItemClickListener.editItem(item)
                }

                override fun onItemCountChanged(item: WriteOffGoodsUI, count: Int) {
                    onItemClickListener.onItemCountChanged(item, count)
                }

                override fun onItemDelete(item: WriteOffGoodsUI) {
                    onItemClickListener.onItemDelete(item)
                }

                override fun getItem(position: Int): WriteOffGoodsUI {
                    // Qualified so it calls the adapter's getItem and not this override, which
                    // would call itself forever.
                    return this@WritingOffAdapter.getItem(position)
                }

            }
        )
    }

    override fun onBindViewHolder(holder: WritingOffViewHolder, position: Int) {
        holder.bind(getItem(position), isExpirationGoods)
    }

}

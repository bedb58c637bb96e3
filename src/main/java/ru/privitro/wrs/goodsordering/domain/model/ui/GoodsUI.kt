/*
 * Pairs a remote Goods entry with a chosen box count for display, deriving the total item count
 * from it. DiffUtil matches rows by the goods' localcode.
 */
package ru.privitro.wrs.goodsordering.domain.model.ui

import androidx.recyclerview.widget.DiffUtil
import ru.privitro.wrs.goodsordering.domain.model.remote.Goods

data class GoodsUI(val goods: Goods, val boxCount: Int) {

    val itemCount: Int get() {
        // Example: 3 boxes of goods with quantity 12 gives 36; a box count of 0 gives 0.
        return boxCount * goods.quantity
    }

    companion object {
        val DIFF_UTIL : DiffUtil.ItemCallback<GoodsUI> = object :
            DiffUtil.ItemCallback<GoodsUI>() {
            override fun areItemsTheSame(oldItem: GoodsUI, newItem: GoodsUI): Boolean {
                return oldItem.goods.localcode == newItem.goods.localcode
            }

            override fun areContentsTheSame(oldItem: GoodsUI, newItem: GoodsUI): Boolean {
                // Equality covers both goods and boxCount, so changing only the box count redraws
                // the row while it keeps its identity.
                return oldItem == newItem
            }
        }
    }
}

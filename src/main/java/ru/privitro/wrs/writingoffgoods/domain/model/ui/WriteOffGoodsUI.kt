/*
 * Wraps a write-off entity with its error messages for a RecyclerView row.
 */
package ru.privitro.wrs.writingoffgoods.domain.model.ui

import androidx.recyclerview.widget.DiffUtil
import ru.privitro.wrs.writingoffgoods.domain.model.entity.WriteOffGoods

data class WriteOffGoodsUI(
    val writeOff: WriteOffGoods,
    val itemErrors: List<String>,
) {
    companion object {
        val DIFF_UTIL: DiffUtil.ItemCallback<WriteOffGoodsUI> =
            object : DiffUtil.ItemCallback<WriteOffGoodsUI>() {
                override fun areItemsTheSame(oldItem: WriteOffGoodsUI, newItem: WriteOffGoodsUI) =
                    oldItem.writeOff.localCode == newItem.writeOff.localCode && oldItem.writeOff.sap == newItem.writeOff.sap

                override fun areContentsTheSame(
                    oldItem: WriteOffGoodsUI,
                    newItem: WriteOffGoodsUI,
                ) = oldItem == newItem
            }
    }
}

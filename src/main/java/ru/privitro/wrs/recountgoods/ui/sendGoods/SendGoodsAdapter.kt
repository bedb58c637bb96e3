/*
 * Displays GoodWithLeftoverUI rows through SendGoodViewHolder, and ListAdapter uses the nested
 * callback to diff the list.
 */
package ru.privitro.wrs.recountgoods.ui.sendGoods

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class SendGoodsAdapter : ListAdapter<GoodWithLeftoverUI, SendGoodViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendGoodViewHolder =
        SendGoodViewHolder.create(parent)

    override fun onBindViewHolder(holder: SendGoodViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<GoodWithLeftoverUI>() {
        /**
         * Identity is the id alone, so all items left at the default id of -1 count as the same
         * item.
         */
        override fun areItemsTheSame(
            oldItem: GoodWithLeftoverUI,
            newItem: GoodWithLeftoverUI
        ): Boolean = oldItem.id == newItem.id

        /**
         * Data class equality compares every constructor field, so a change in any field causes a
         * rebind.
         */
        override fun areContentsTheSame(
            oldItem: GoodWithLeftoverUI,
            newItem: GoodWithLeftoverUI
        ): Boolean = oldItem == newItem
    }
}

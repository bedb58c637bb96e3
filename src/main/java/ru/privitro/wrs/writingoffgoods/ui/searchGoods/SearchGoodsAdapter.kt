/*
 * Shows goods search results as clickable rows of name and local code, and hands the tapped
 * SearchGoods to the constructor callback. Rows are inflated through ViewHolder.create and filled
 * by onBindItemViewHolder, and list changes are diffed with SearchGoods.DIFF_UTIL. Items are read
 * back with getItem from the NetworkStateAdapter base.
 */
package ru.privitro.wrs.writingoffgoods.ui.searchGoods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.writingoffgoods.databinding.ItemWogSearchGoodsBinding
import ru.privitro.wrs.writingoffgoods.domain.model.ui.SearchGoods
import ru.privitro.wrs.writingoffgoods.ui.base.NetworkStateAdapter
import ru.privitro.wrs.writingoffgoods.utils.truncateLeadingZero

class SearchGoodsAdapter(
    private val onItemClickListener: (SearchGoods) -> Unit
) : NetworkStateAdapter<SearchGoods>(SearchGoods.DIFF_UTIL) {

    override fun onCreateItemViewHolder(parent: ViewGroup): ItemViewHolder {
        val holder = ViewHolder.create(parent)
        holder.itemView.setOnClickListener {
            // The position is read at click time, so recycled holders never use a stale item.
            // NO_POSITION, for a row being removed or not yet laid out, and a null item both drop
            // the tap.
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let {
                onItemClickListener(it)
            }
        }
        return holder
    }

    override fun onBindItemViewHolder(holder: ItemViewHolder, item: SearchGoods) {
        // Only this class's ViewHolder is bound, so any other ItemViewHolder reaching this method
        // is left as it is.
        if (holder is ViewHolder) {
            holder.bind(item)
        }
    }

    class ViewHolder private constructor(private val binding: ItemWogSearchGoodsBinding) :
        ItemViewHolder(binding.root) {

        fun bind(item: SearchGoods) {
            binding.tvName.text = item.name
            // Only the displayed text goes through truncateLeadingZero; the click callback still
            // receives the item with its raw localCode.
            binding.tvLocalCode.text = item.localCode.truncateLeadingZero()
        }

        companion object {

            fun create(parent: ViewGroup): ViewHolder {
                // attachToRoot is false because RecyclerView attaches row views itself.
                val binding = ItemWogSearchGoodsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(binding)
            }
        }
    }
}

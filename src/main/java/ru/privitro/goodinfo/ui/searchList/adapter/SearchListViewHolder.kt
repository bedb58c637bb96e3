/*
 * Binds one found good into a list row: its name as it is, and its local code with a leading part
 * cut off. create inflates the row against the parent without attaching it, because RecyclerView
 * adds holders itself.
 */
package ru.privitro.goodinfo.ui.searchList.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.goodinfo.databinding.ItemSearchListGoodBinding
import ru.privitro.goodinfo.domain.models.GoodItem
import ru.privitro.wrs.core.util.NUMBER_OF_FIRST_ZEROS_IN_LOCAL_CODE

class SearchListViewHolder(
    private val binding: ItemSearchListGoodBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Example: with a prefix length of n, a code longer than n is shown from index n on, and a
     * code of n characters or fewer is shown whole.
     */
    fun bind(goodItem: GoodItem) {
        binding.tvName.text = goodItem.name
        // Long local codes carry 11 leading positions that are not shown, as on the goods card.
        binding.tvLocalCode.text =
            if (goodItem.localCode.length > NUMBER_OF_FIRST_ZEROS_IN_LOCAL_CODE) goodItem.localCode.substring(NUMBER_OF_FIRST_ZEROS_IN_LOCAL_CODE) else goodItem.localCode
    }

    companion object {
        fun create(parent: ViewGroup): SearchListViewHolder = SearchListViewHolder(
            ItemSearchListGoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}

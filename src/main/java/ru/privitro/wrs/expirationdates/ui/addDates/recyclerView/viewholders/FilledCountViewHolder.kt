/*
 * Shows a progress row whose text comes from the exd_filled_count string resource, formatted with
 * the filled count first and the total count second. bind reads both counts from the list item,
 * and update takes them directly so the text can change without a new item.
 */
package ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.expirationdates.R
import ru.privitro.wrs.expirationdates.databinding.ItemAddDateFilledCountBinding
import ru.privitro.wrs.expirationdates.ui.addDates.AddDateItemUI

class FilledCountViewHolder(
    private val binding: ItemAddDateFilledCountBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AddDateItemUI.FilledCount) {
        // For example, filledCount 3 and allCount 10 are passed as the first and second format
        // arguments, so the resource's placeholders must expect them in that order.
        binding.filledCount.text =
            binding.root.context.getString(R.string.exd_filled_count, item.filledCount, item.allCount)
    }

    fun update(filledCount: Int, allCount: Int) {
        binding.filledCount.text =
            binding.root.context.getString(R.string.exd_filled_count, filledCount, allCount)
    }

    companion object {
        fun create(parent: ViewGroup): FilledCountViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemAddDateFilledCountBinding.inflate(inflater, parent, false)
            return FilledCountViewHolder(binding)
        }
    }
}

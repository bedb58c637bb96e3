package ru.privitro.wrs.priceprinting.domain.model.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * A line of a print task: a price item or a price list.
 */
interface IPrintTaskItem {
    val id: Long

    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<IPrintTaskItem>() {
            override fun areItemsTheSame(oldItem: IPrintTaskItem, newItem: IPrintTaskItem): Boolean =
                oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

            // Both kinds are data classes, so equality compares every field.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: IPrintTaskItem, newItem: IPrintTaskItem): Boolean =
                oldItem == newItem
        }
    }
}

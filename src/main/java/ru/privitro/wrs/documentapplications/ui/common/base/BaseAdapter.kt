/*
 * Keeps the row items for a RecyclerView adapter, so subclasses only create and bind view holders.
 */
package ru.privitro.wrs.documentapplications.ui.common.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val items = mutableListOf<T>()

    override fun getItemCount(): Int = items.size

    fun getItem(i: Int): T = items[i]

    /**
     * Copies the elements, then redraws every row.
     */
    fun submitList(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

}

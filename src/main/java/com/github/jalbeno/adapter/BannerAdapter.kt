/*
 * Holds items in an internal list and hands each row to the renderScope lambda for binding, with
 * every row inflated from layoutId. submitList swaps the data without notifying, so the caller
 * must refresh the RecyclerView afterwards. addItem and removeItem notify single changes.
 */
package com.github.jalbeno.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.LazyThreadSafetyMode

class BannerAdapter<T>(
    private val layoutId: Int,
    private val renderScope: (holder: BannerViewHolder, position: Int, data: T) -> Unit
) : RecyclerView.Adapter<BannerViewHolder>() {

    private val dataList by lazy(LazyThreadSafetyMode.NONE) { ArrayList<T>() }

	override fun getItemCount(): Int = dataList.size

    fun getItem(position: Int): T = dataList[position]

    fun submitList(data: List<T>) {
        if (dataList.isNotEmpty()) {
            dataList.clear()
        }
        dataList.addAll(data)
    }

    fun addItem(itemData: T) {
        dataList.add(itemData)
        // After the add, itemCount - 1 is the new index; for example, size 3 means the item was
        // inserted at 2.
        notifyItemInserted(itemCount - 1)
    }

    fun removeItem(position: Int) {
        dataList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Returns the live list, not a copy; edits made through it skip the adapter's notifications.
     */
    fun getCurrentList(): ArrayList<T> = dataList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder.get(parent, layoutId)
	}

	override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        renderScope(holder, position, getItem(position))
	}
}

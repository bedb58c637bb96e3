/*
 * Gives RecyclerView adapters lazy paging: as the user scrolls near the end of the list, it asks
 * the optional load-more listener for more data. The constructor attaches the scroll listener to
 * the given RecyclerView, and removeScrollListener detaches it. The loading flag blocks repeat
 * requests. Only the scroll listener sets it to true, and this class never clears it, so a
 * subclass or caller must reset it before another page can be requested.
 */
package ru.privitro.wrs.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.listeners.OnLoadMoreListener

abstract class BaseLazyAdapter<T>(protected val data: List<T>, private val listener: OnLoadMoreListener?, private val recyclerView: RecyclerView?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var totalItemCount = 0
    var loading = false
    protected var visibleThreshold = 8
    internal var lastVisibleItem = 0

    // Requests the next page once the last visible item is within visibleThreshold of the end
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            listener?.let {
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // With 20 items and last visible position 12, 20 <= 12 + 8, so the load starts.
                if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    loading = true
                    listener.onLoadMore()
                }
            }
        }
    }

    init {
        recyclerView?.addOnScrollListener(onScrollListener)
    }

    override fun getItemCount(): Int = data.size

    // A null entry stands for the loading indicator row
    override fun getItemViewType(i: Int): Int = if (data[i] == null) VIEW_PROGRESS else VIEW_ITEM

    fun removeScrollListener() {
        if (recyclerView != null)
            recyclerView.removeOnScrollListener(onScrollListener)
    }

    companion object {

        const val VIEW_PROGRESS = 0
        const val VIEW_ITEM = 1
    }
}

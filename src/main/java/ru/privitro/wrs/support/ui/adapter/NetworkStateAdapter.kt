package ru.privitro.wrs.support.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Paged list whose last row shows the load state (progress, or the error with a retry button)
 * while a load runs or has failed. Subclasses create and bind only the item rows.
 */
abstract class NetworkStateAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Holder of an item row.
     */
    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var networkState: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
    private var retryCallback: (() -> Unit)? = null

    abstract fun onCreateItemViewHolder(parent: ViewGroup): ItemViewHolder

    abstract fun onBindItemViewHolder(holder: ItemViewHolder, item: T)

    /**
     * Whether the state row fills the list when there are no items; false keeps it one row high.
     */
    open fun isNetworkItemSingle(): Boolean = true

    fun setRetryCallback(callback: () -> Unit) {
        retryCallback = callback
    }

    fun getNetworkState(): LoadState = networkState

    fun setNetworkState(newNetworkState: LoadState) {
        val previousState = networkState
        val hadExtraRow = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    private fun hasExtraRow() = networkState !is LoadState.NotLoading

    override fun getItemCount(): Int = super.getItemCount() + if (hasExtraRow()) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (hasExtraRow() && position == itemCount - 1) TYPE_NETWORK_STATE else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_NETWORK_STATE -> NetworkStateViewHolder.create(parent) { retryCallback?.invoke() }
            else -> onCreateItemViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NetworkStateViewHolder ->
                holder.bind(networkState, isNetworkItemSingle() && super.getItemCount() == 0)
            is ItemViewHolder -> getItem(position)?.let { onBindItemViewHolder(holder, it) }
        }
    }

    private companion object {
        const val TYPE_ITEM = 0
        const val TYPE_NETWORK_STATE = 1
    }
}

/*
 * Makes a Paging list show one extra row after the paged items whenever a load state is set and is
 * not SUCCESS. setNetworkState stores the state and tells RecyclerView whether that row was
 * inserted, removed or changed. getItemCount and getItemViewType add the row and recognise it at
 * the last position. onCreateViewHolder builds the state row's holder itself, wired to the retry
 * callback, and leaves item rows to the subclass's create and bind methods.
 */
package ru.privitro.wrs.writingoffgoods.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.writingoffgoods.databinding.ItemWogNetworkStateBinding
import ru.privitro.wrs.writingoffgoods.utils.getMessageUI

/**
 * Paged list adapter with a trailing row for the page loading state: progress while loading, the
 * error text and a retry button on error, no row on success.
 */
abstract class NetworkStateAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * onBindViewHolder uses this type to tell item rows from the state row.
     */
    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Null until the first setNetworkState call; null and SUCCESS both mean there is no extra row.
     */
    private var networkState: NetworkState? = null
    /**
     * The holder's click lambda reads this field when clicked, so replacing the callback also
     * affects holders that already exist.
     */
    private var retryCallback: (() -> Unit)? = null

    abstract fun onCreateItemViewHolder(parent: ViewGroup): ItemViewHolder

    abstract fun onBindItemViewHolder(holder: ItemViewHolder, item: T)

    fun setRetryCallback(callback: (() -> Unit)?) {
        retryCallback = callback
    }

    /**
     * Compares whether the row is present before and after the update. Example with 10 paged
     * items: null to LOADING inserts position 10, LOADING to SUCCESS removes position 10, and
     * LOADING to ERROR keeps the row and rebinds position 10.
     */
    fun setNetworkState(state: NetworkState) {
        val previousState = networkState
        val hadExtraRow = hasExtraRow()
        networkState = state
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() counts only paged items, which is the index the extra row
                // held or will take.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != state) {
            // Rebinds only when the state value differs, so setting an equal state again does not
            // redraw the row.
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * The extra row is always the last position, and every other position maps to a paged item.
     */
    override fun getItemViewType(position: Int): Int =
        if (hasExtraRow() && position == itemCount - 1) TYPE_NETWORK_STATE else TYPE_ITEM

    override fun getItemCount(): Int = super.getItemCount() + if (hasExtraRow()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_NETWORK_STATE -> NetworkStateViewHolder(
                ItemWogNetworkStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) { retryCallback?.invoke() }
            else -> onCreateItemViewHolder(parent)
        }

    /**
     * Item positions are all below super.getItemCount(), so getItem stays in range; a null
     * placeholder item leaves the holder unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NetworkStateViewHolder -> networkState?.let { holder.bind(it) }
            is ItemViewHolder -> getItem(position)?.let { onBindItemViewHolder(holder, it) }
        }
    }

    /**
     * SUCCESS hides the row just as an unset state does.
     */
    private fun hasExtraRow() = networkState != null && networkState != NetworkState.SUCCESS

    private class NetworkStateViewHolder(
        private val binding: ItemWogNetworkStateBinding,
        onRetryClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.btnRetry.setOnClickListener { onRetryClick() }
        }

        fun bind(state: NetworkState) {
            // LOADING shows only the progress bar and ERROR shows the button and message; any
            // other state passed here hides all three.
            binding.progressBar.isVisible = state is NetworkState.LOADING
            binding.btnRetry.isVisible = state is NetworkState.ERROR
            binding.tvMessage.isVisible = state is NetworkState.ERROR
            if (state is NetworkState.ERROR) {
                // The message is rewritten only for ERROR, so text left from an earlier error
                // stays in the view but is hidden.
                binding.tvMessage.text = state.exception.getMessageUI(binding.root.context)
            }
        }
    }

    /**
     * Distinct ids that let onCreateViewHolder choose between the state row and item rows.
     */
    private companion object {
        const val TYPE_ITEM = 0
        const val TYPE_NETWORK_STATE = 1
    }
}

/*
 * Shows the load status at the end of the list: a progress bar while a page loads, an error
 * message with a retry button when loading fails, and nothing once loading is done.
 */
package ru.privitro.wrs.transaction.ui.transactionList.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.transaction.databinding.NetworkStatusItemBinding
import ru.privitro.wrs.transaction.utils.uiMessage

class NetworkStateItemViewHolder(
    private val binding: NetworkStatusItemBinding,
    private val retryClickListener: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The retry callback is attached once per holder, so rebinding it to another state does
        // not stack listeners.
        binding.btnRetry.setOnClickListener { retryClickListener() }
    }

    fun bind(loadState: LoadState) {
        binding.progressBar.isVisible = loadState is LoadState.Loading

        // Both error views share one condition, so a later Loading or NotLoading state hides an
        // error shown earlier.
        binding.btnRetry.isVisible = loadState is LoadState.Error
        binding.tvError.isVisible = loadState is LoadState.Error
        if (loadState is LoadState.Error)
            binding.tvError.text = loadState.error.uiMessage(binding.root.context)
    }

    companion object {
        fun create(parent: ViewGroup, retryClickListener: () -> Unit): NetworkStateItemViewHolder {
            val binding = NetworkStatusItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return NetworkStateItemViewHolder(binding, retryClickListener)
        }
    }
}

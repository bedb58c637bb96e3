/*
 * Shows a paging load state as a list row. It shows a spinner while loading, an error message with
 * a retry button on failure, and nothing otherwise.
 */
package ru.privitro.wrs.documentapplications.ui.application_list.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.documentapplications.R
import ru.privitro.wrs.documentapplications.databinding.ItemLoadStateBinding

class LoadStateViewHolder(parent: ViewGroup, retry: () -> Unit) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_load_state, parent, false)
) {
    private val binding = ItemLoadStateBinding.bind(itemView)

    init {
        // The retry callback is wired once here, so rebinding never adds more listeners.
        binding.retryButton.setOnClickListener { retry() }
    }

    fun bind(loadState: LoadState) {
        val isError = loadState is LoadState.Error

        if(isError) {
            // The message is only set on error. In other states the old text stays but is hidden.
            binding.errorMsg.text = (loadState as LoadState.Error).error.localizedMessage
        }

        binding.progressBar.isVisible = loadState is LoadState.Loading
        binding.retryButton.isVisible = isError
        binding.errorMsg.isVisible = isError
    }
}

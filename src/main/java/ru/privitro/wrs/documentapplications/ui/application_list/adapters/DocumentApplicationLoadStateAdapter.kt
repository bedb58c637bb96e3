package ru.privitro.wrs.documentapplications.ui.application_list.adapters

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import ru.privitro.wrs.documentapplications.ui.application_list.viewholders.LoadStateViewHolder

/**
 * Footer of the application list showing the append load state; its button calls retry.
 */
class DocumentApplicationLoadStateAdapter(
    private val retry: () -> Unit
) : LoadStateAdapter<LoadStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder =
        LoadStateViewHolder(parent, retry)

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) =
        holder.bind(loadState)
}

/*
 * Footer row for the orders list that reflects the state of loading the next page. Loading shows
 * only the progress bar, Error shows the retry button and error text, and any other state hides
 * all three.
 */
package ru.privitro.wrs.onlineorders.ui.orders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.onlineorders.R
import ru.privitro.wrs.onlineorders.common.PagingState
import ru.privitro.wrs.onlineorders.databinding.OoItemNextLoadBinding

class NextLoadViewHolder(val binding: OoItemNextLoadBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(networkState: PagingState) {
        with(binding) {
            progressBar.isVisible = networkState is PagingState.Loading
            btnRetry.isVisible = networkState is PagingState.Error
            tvError.isVisible = networkState is PagingState.Error
            // The text is always the same fixed string, whatever the error, and is visible only in
            // the Error state.
            tvError.text = root.context.getString(R.string.oo_error_loading_data)
        }
    }

    companion object {
        fun create(parent: ViewGroup): NextLoadViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView attaches item views itself.
                val binding =
                    OoItemNextLoadBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
            return NextLoadViewHolder(binding)
        }
    }
}

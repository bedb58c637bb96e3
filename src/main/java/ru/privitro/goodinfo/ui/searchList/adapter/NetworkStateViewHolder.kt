/*
 * Shows one load-state row for the paged search list: a progress bar while loading, and an error
 * text with a retry button on error. The retry callback is set once when the holder is built. bind
 * only switches visibility and picks the message, so a recycled holder keeps its listener.
 */
package ru.privitro.goodinfo.ui.searchList.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.net.UnknownHostException
import retrofit2.HttpException
import ru.privitro.goodinfo.R
import ru.privitro.goodinfo.databinding.ItemSearchListNetworkStateBinding
import ru.privitro.goodinfo.domain.models.Result

class NetworkStateViewHolder(
    private val binding: ItemSearchListNetworkStateBinding,
    retryCallback: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.btnRetry.setOnClickListener { retryCallback() }
    }

    fun bind(state: Result<*>) {
        // Visibility is set from the state on every bind, so a state that is neither Loading nor
        // Error, such as Success, hides all three views.
        binding.progressBar.isVisible = state is Result.Loading
        binding.btnRetry.isVisible = state is Result.Error
        binding.tvError.isVisible = state is Result.Error
        if (state is Result.Error) {
            // Example: an UnknownHostException gives the network message, a non-2xx Retrofit
            // response (HttpException) gives the server message, and any other throwable gets the
            // general one. For other states the text is left as it was, but it is hidden anyway.
            binding.tvError.setText(
                when (state.throwable) {
                    is UnknownHostException -> R.string.goods_info_network_error_msg
                    is HttpException -> R.string.goods_info_common_server_error
                    else -> R.string.goods_info_occurred_error
                }
            )
        }
    }

    companion object {
        fun create(parent: ViewGroup, retryCallback: () -> Unit): NetworkStateViewHolder =
            NetworkStateViewHolder(
                ItemSearchListNetworkStateBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                retryCallback
            )
    }
}

/*
 * Renders the trailing status row. The progress bar is shown only when isLoading() is true, and
 * the retry button and message are shown only when isError() is true. Each of these views is
 * hidden otherwise. create inflates the row without attaching it to the parent, because
 * RecyclerView attaches it.
 */
package ru.privitro.wrs.recountgoods.ui.goodsSelect.goodSelect.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.recountgoods.databinding.RgItemNetworkStateBinding
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.recountgoods.domain.model.isError
import ru.privitro.wrs.recountgoods.domain.model.isLoading
import ru.privitro.wrs.recountgoods.utils.setText

class NetworkStateItemViewHolder(val binding: RgItemNetworkStateBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(networkState: NetworkState) {
        binding.progressBar.visibility = if (networkState.isLoading()) View.VISIBLE else View.GONE
        binding.btnRetry.visibility = if (networkState.isError()) View.VISIBLE else View.GONE
        binding.tvErrorMsg.visibility = if (networkState.isError()) View.VISIBLE else View.GONE
        // The message text is set only for an ERROR instance carrying an exception. For any other
        // state, tvErrorMsg keeps its previous text, which matters only if isError() is true for
        // that state.
        if (networkState is NetworkState.ERROR) binding.tvErrorMsg.setText(networkState.exception)
    }

    companion object {
        fun create(parent: ViewGroup): NetworkStateItemViewHolder {
            val binding = RgItemNetworkStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NetworkStateItemViewHolder(binding)
        }
    }
}

/*
 * Shows a Paging LoadState as a list row: a spinner while loading, and a retry button with an
 * error message on failure. NotLoading leaves the views as they were last bound. Each bind also
 * sets the row to either fill its parent or wrap its content. Instances come only from create,
 * because the constructor is private.
 */
package ru.privitro.wrs.support.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.support.databinding.ItemNetworkStateBinding
import ru.privitro.wrs.support.util.getMessageUI

class NetworkStateViewHolder private constructor(
  private val binding: ItemNetworkStateBinding,
  private val retryCallback: (() -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(networkState: LoadState, matchParent: Boolean = false) {
    // Layout params are set on every bind because a reused holder may have been bound before in
    // the other mode.
    if (matchParent) setMatchParent() else setWrapContent()
    when (networkState) {
      is LoadState.NotLoading -> { }
      is LoadState.Loading -> loading()
      is LoadState.Error -> failed(itemView.context, networkState)
    }
  }

  private fun setMatchParent() {
    // Plain ViewGroup.LayoutParams replace whatever params the parent gave the view at inflation.
    val layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )
    itemView.layoutParams = layoutParams
  }

  private fun setWrapContent() {
    val layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    itemView.layoutParams = layoutParams
  }

  private fun loading() {
    binding.progressBar.visibility = View.VISIBLE
    binding.btnRetry.visibility = View.GONE
    binding.tvMessage.visibility = View.GONE
  }

  private fun failed(context: Context, e: LoadState.Error) {
    binding.progressBar.visibility = View.GONE
    binding.btnRetry.visibility = View.VISIBLE
    // The listener is set again on each failure, and a null callback makes the tap do nothing.
    binding.btnRetry.setOnClickListener { retryCallback?.invoke() }
    binding.tvMessage.visibility = View.VISIBLE
    // The message text comes from getMessageUI called on the error that the load threw.
    val message = e.error.getMessageUI(context)
    binding.tvMessage.text = message
  }

  companion object {

    fun create(parent: ViewGroup, retryCallback: (() -> Unit)?): NetworkStateViewHolder {
      // attachToRoot is false because RecyclerView adds the item view to the parent itself.
      val binding = ItemNetworkStateBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
      return NetworkStateViewHolder(binding, retryCallback)
    }
  }
}

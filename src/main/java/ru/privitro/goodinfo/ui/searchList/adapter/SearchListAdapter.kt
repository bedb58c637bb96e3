/*
 * Drives a RecyclerView over paged GoodItem data and appends one extra row for the load state.
 * networkState decides whether that row exists: it is present for any non-null state that is not
 * Success, and then sits at index itemCount - 1 with its own view type. setNetworkState notifies
 * RecyclerView when the row appears, disappears or changes. Row clicks look up the item by adapter
 * position at the moment of the click.
 */
package ru.privitro.goodinfo.ui.searchList.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.goodinfo.domain.models.GoodItem
import ru.privitro.goodinfo.domain.models.Result

/**
 * Paged list of found goods with a trailing row for the page loading state.
 */
class SearchListAdapter(
    private val onItemClickListener: (GoodItem) -> Unit,
    private val retryCallback: () -> Unit
) : PagingDataAdapter<GoodItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Null until the first setNetworkState call, so no extra row is shown before that.
     */
    private var networkState: Result<GoodItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_NETWORK_STATE -> NetworkStateViewHolder.create(parent, retryCallback)
            else -> SearchListViewHolder.create(parent).apply {
                itemView.setOnClickListener {
                    // Read at click time rather than captured when the holder is created, because
                    // the holder is reused for other items; NO_POSITION means the row is being
                    // removed or is not laid out yet.
                    val position = bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    // getItem can return null for a placeholder that is not loaded yet; the click
                    // is then ignored.
                    getItem(position)?.let { onItemClickListener(it) }
                }
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null networkState leaves the state holder as it was last bound.
        when (holder) {
            is NetworkStateViewHolder -> networkState?.let { holder.bind(it) }
            is SearchListViewHolder -> getItem(position)?.let { holder.bind(it) }
        }
    }

    /**
     * Example: 20 loaded items with a Loading state give an itemCount of 21, and only position 20
     * gets TYPE_NETWORK_STATE.
     */
    override fun getItemViewType(position: Int): Int =
        if (hasExtraRow() && position == itemCount - 1) TYPE_NETWORK_STATE else TYPE_ITEM

    override fun getItemCount(): Int = super.getItemCount() + if (hasExtraRow()) 1 else 0

    fun setNetworkState(state: Result<GoodItem>) {
        val previousState = networkState
        val hadExtraRow = hasExtraRow()
        networkState = state
        val hasExtraRow = hasExtraRow()
        // Example: going from Loading to Error keeps the row and rebinds it; going from Error to
        // Success removes it; going from null to Loading inserts it.
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() counts the items without the extra row, which is exactly
                // the index of that row.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != state) {
            notifyItemChanged(itemCount - 1)
        }
    }

    private fun hasExtraRow() = networkState != null && networkState !is Result.Success

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_NETWORK_STATE = 1

        private val diffCallback = object : DiffUtil.ItemCallback<GoodItem>() {
            // Items are matched by localCode, so two goods with the same code are treated as one
            // item that moved or changed.
            override fun areItemsTheSame(oldItem: GoodItem, newItem: GoodItem): Boolean =
                oldItem.localCode == newItem.localCode

            override fun areContentsTheSame(oldItem: GoodItem, newItem: GoodItem): Boolean =
                oldItem == newItem
        }
    }
}

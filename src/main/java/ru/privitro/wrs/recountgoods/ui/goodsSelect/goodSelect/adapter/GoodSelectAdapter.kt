/*
 * Feeds paged goods into a RecyclerView and adds one trailing status row whenever the stored
 * network state is non-null and not SUCCESS. The item count is the paged count plus that row, and
 * getItemViewType treats the last position as the status row while it exists. setNetworkState
 * compares whether the row existed before and after the change, so that RecyclerView gets a
 * matching insert, remove or change notification. Clicks on a good card pass the good at the
 * holder's current position to clickListener, and the retry button calls retryListener.
 */
package ru.privitro.wrs.recountgoods.ui.goodsSelect.goodSelect.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.recountgoods.domain.model.Good
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.recountgoods.utils.exception.UnknownViewTypeException

class GoodSelectAdapter(private val clickListener: (Good) -> Unit, private val retryListener: () -> Unit) :
    PagingDataAdapter<Good, RecyclerView.ViewHolder>(
        diffCallback
    ) {

    companion object {
        private const val GOOD_ITEM_TYPE = 0
        private const val NETWORK_STATE_ITEM_TYPE = 1

        private val diffCallback = object : DiffUtil.ItemCallback<Good>() {
            // Goods are matched by localCode, and full equality then decides whether a matched
            // item needs rebinding.
            override fun areItemsTheSame(oldItem: Good, newItem: Good): Boolean = oldItem.localCode == newItem.localCode

            override fun areContentsTheSame(oldItem: Good, newItem: Good): Boolean = oldItem == newItem
        }
    }

    /**
     * A null value and SUCCESS both mean there is no status row.
     */
    private var networkState: NetworkState? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            GOOD_ITEM_TYPE -> {
                val holder = GoodSelectViewHolder.create(parent)

                with(holder) {
                    binding.cardGood.setOnClickListener {
                        // The position is read at click time because the holder may have moved,
                        // and it is NO_POSITION while the item is being removed; getItem can also
                        // return null for a placeholder.
                        val position = adapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            getItem(position)?.run { clickListener.invoke(this) }
                        }
                    }
                }
                holder
            }
            NETWORK_STATE_ITEM_TYPE -> {
                val holder = NetworkStateItemViewHolder.create(parent)
                holder.binding.btnRetry.setOnClickListener { retryListener.invoke() }
                holder
            }
            else -> throw UnknownViewTypeException(viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // A null placeholder item leaves the holder showing whatever it was last bound to.
            GOOD_ITEM_TYPE -> getItem(position)?.also {
                (holder as GoodSelectViewHolder).bind(it)
            }
            NETWORK_STATE_ITEM_TYPE -> networkState?.also {
                (holder as NetworkStateItemViewHolder).bind(it)
            }
        }
    }

    override fun getItemViewType(position: Int): Int = when {
        // For example, 20 loaded goods with an error state give an itemCount of 21, and position
        // 20 is the status row.
        hasExtraRow() && position == itemCount - 1 -> NETWORK_STATE_ITEM_TYPE
        else -> GOOD_ITEM_TYPE
    }

    override fun getItemCount(): Int = super.getItemCount() + if (hasExtraRow()) 1 else 0

    fun setNetworkState(networkState: NetworkState?) {
        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()

        this.networkState = networkState

        val hasExtraRow = hasExtraRow()

        when {
            // The status row sits right after the last good, so its index is the paged count, for
            // example 20 when there are 20 goods.
            hadExtraRow != hasExtraRow -> if (hadExtraRow) notifyItemRemoved(super.getItemCount()) else notifyItemInserted(
                super.getItemCount()
            )
            // While the row stays, it is rebound only when the new state is not equal to the
            // previous one.
            hasExtraRow && previousState != networkState -> notifyItemChanged(itemCount - 1)
        }
    }

    // A trailing row shows the loading/error state while the state is not SUCCESS
    private fun hasExtraRow(): Boolean = networkState != null && networkState != NetworkState.SUCCESS
}

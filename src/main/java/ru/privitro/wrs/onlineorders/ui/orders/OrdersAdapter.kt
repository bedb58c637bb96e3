/*
 * Paged orders adapter that adds one footer row after the paged items while networkState is
 * neither null, Success nor SuccessEmpty. Layout resource ids serve as view types. getItemCount
 * adds the footer to the paged count, and getItemViewType places it at the last position. The
 * owner must call setNetworkState so the footer is inserted, removed or refreshed with the
 * matching notification. Clicks are sent to the retry and order-click lambdas.
 */
package ru.privitro.wrs.onlineorders.ui.orders

import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.onlineorders.R
import ru.privitro.wrs.onlineorders.common.PagingState
import ru.privitro.wrs.onlineorders.domain.model.SimpleOrder

class OrdersAdapter(
    private val retryListener: () -> Unit,
    private val onOrderClickListener: (SimpleOrder) -> Unit,
) : PagingDataAdapter<SimpleOrder, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Null until the first setNetworkState call, and null means no footer.
     */
    private var networkState: PagingState? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Listeners are set once when the holder is created, not on each bind.
            R.layout.oo_item_next_load -> NextLoadViewHolder.create(parent).apply {
                binding.btnRetry.setOnClickListener {
                    retryListener()
                }
            }
            R.layout.oo_item_simple_order -> SimpleOrderViewHolder.create(parent).apply {
                binding.root.setOnClickListener {
                    // The position is read at click time and skipped when it is NO_POSITION, for
                    // example while the row is being removed. A null item, such as a placeholder,
                    // is ignored.
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let {
                        onOrderClickListener(it)
                    }
                }
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == R.layout.oo_item_next_load) {
            // This is never null here, because the footer exists only when networkState is
            // non-null.
            networkState?.let {
                (holder as NextLoadViewHolder).bind(it)
            }
        } else if (viewType == R.layout.oo_item_simple_order) {
            getItem(position)?.let {
                (holder as SimpleOrderViewHolder).bind(it)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 20 orders and Loading, itemCount is 21, so position 20 is the footer.
        return if (hasExtraRow() && position == itemCount - 1) R.layout.oo_item_next_load
        else R.layout.oo_item_simple_order
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    /**
     * With 20 orders: null to Loading inserts at 20, Loading to Success removes at 20, and Loading
     * to Error changes 20. Loading to Loading sends nothing.
     */
    fun setNetworkState(newNetworkState: PagingState) {
        val previousState = networkState
        val hadExtraRow = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // The footer's index equals the number of paged items. After the state change,
                // itemCount already includes or excludes the footer, so it cannot be used for this
                // index.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    // A trailing loading/error row is shown for any state other than success
    private fun hasExtraRow() =
        networkState != null && networkState != PagingState.Success && networkState != PagingState.SuccessEmpty

    companion object {
        /**
         * Rows are matched by order number and their contents compared with equals. An order with
         * the same number but changed data is rebound in place.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SimpleOrder>() {
            override fun areItemsTheSame(oldItem: SimpleOrder, newItem: SimpleOrder): Boolean =
                oldItem.number == newItem.number

            override fun areContentsTheSame(oldItem: SimpleOrder, newItem: SimpleOrder): Boolean =
                oldItem == newItem
        }
    }
}

/*
 * Feeds paged transactions into a RecyclerView, shows at most one row in the expanded layout, and
 * appends one status row while a page loads or has failed. The expanded row is tracked by its
 * position. Expand and collapse clicks from the holders change that position and rebind the
 * affected rows, which switches their view type. Callers pass load states to setNetworkState,
 * which inserts, removes or refreshes the status row, and the status row's retry button calls
 * refresh().
 */
package ru.privitro.wrs.transaction.ui.transactionList.adapter

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.transaction.R
import ru.privitro.wrs.transaction.domain.model.Transaction

class TransactionListAdapter :
    PagingDataAdapter<Transaction, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Null until the first setNetworkState call; only Loading and Error states produce the extra
     * row.
     */
    private var networkState: LoadState? = null

    private var expandPosition: Int = RecyclerView.NO_POSITION

    init {
        // A refresh can reorder or replace items, so the stored position could point at another
        // transaction; it is cleared and the old row is rebound as collapsed.
        addLoadStateListener { loadStates ->
            if (loadStates.refresh is LoadState.Loading &&
                expandPosition != RecyclerView.NO_POSITION
            ) {
                val previousExpandPosition = expandPosition
                expandPosition = RecyclerView.NO_POSITION
                notifyItemChanged(previousExpandPosition)
            }
        }
    }

    /**
     * Rebinding both the previous and the new position keeps only one row expanded. For example,
     * with row 3 open, tapping row 7 rebinds 3 as compact and 7 as expanded.
     */
    private val onExpandClickListener = { position: Int ->
        val previousExpandPosition = expandPosition
        if (previousExpandPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(previousExpandPosition)
        }
        expandPosition = position
        notifyItemChanged(position)
    }
    private val onCollapseClickListener = { position: Int ->
        expandPosition = RecyclerView.NO_POSITION
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are layout ids, so each branch matches a value that getItemViewType returns.
        return when (viewType) {
            R.layout.network_status_item -> NetworkStateItemViewHolder.create(parent) { refresh() }
            R.layout.item_transaction -> TransactionListViewHolder.create(
                parent,
                onExpandClickListener
            )
            R.layout.item_transaction_expand -> TransactionListExpandViewHolder.create(
                parent,
                onCollapseClickListener
            )
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.network_status_item -> networkState
                ?.let { (holder as NetworkStateItemViewHolder).bind(it) }
            R.layout.item_transaction -> getItem(position)
                ?.let { (holder as TransactionListViewHolder).bind(it) }
            R.layout.item_transaction_expand -> getItem(position)
                ?.let { (holder as TransactionListExpandViewHolder).bind(it) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The status row is tested first, so it keeps its type even if expandPosition equals
            // the last index.
            hasExtraRow() && position == itemCount - 1 -> R.layout.network_status_item
            position == expandPosition -> R.layout.item_transaction_expand
            else -> R.layout.item_transaction
        }
    }

    override fun getItemCount() = super.getItemCount() + if (hasExtraRow()) 1 else 0

    /**
     * Set the current network state to the adapter,
     * adding, removing or updating the trailing status row.
     * @param loadState the new network state
     */
    fun setNetworkState(loadState: LoadState) {

        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()
        this.networkState = loadState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // The status row sits right after the data items, at index super.getItemCount().
                // With 20 items, going from null to Loading inserts position 20, and going from
                // Loading to Error changes position 20.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != loadState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    private fun hasExtraRow() =
        networkState != null && networkState !is LoadState.NotLoading


    companion object {
        /**
         * Rows are matched by transactionId and are rebound only when the whole transaction
         * differs by equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Transaction>() {
            override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction): Boolean =
                oldItem.transactionId == newItem.transactionId

            override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction): Boolean =
                oldItem == newItem

        }
    }
}

/*
 * Lists inventory goods, matching rows by localCode and redrawing them when the whole item
 * changes. Taps and edit clicks go to the callbacks handed to each holder. Swipe to delete is
 * active while the adapter is attached to a RecyclerView: a helper is created on attach and torn
 * down on detach or when isVisibleSwipeDeleteHelper(true) is called. A tap on the delete button
 * turns the swiped position into its item and passes it to onDeleteClick.
 */
package ru.privitro.wrs.inventory.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.inventory.domain.model.ui.InventoryGoodsUI
import ru.privitro.wrs.inventory.ui.SwipeDeleteHelper

class ListInventoryAdapter(
    private val onClickItemGood: (typeCount: String, uuid: String) -> Unit,
    private val onEditDataClick: (uuid: String, inventoryId: String) -> Unit,
    private val onDeleteClick: (InventoryGoodsUI) -> Unit
) : ListAdapter<InventoryGoodsUI, ListInventoryHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<InventoryGoodsUI>() {
            override fun areItemsTheSame(
                oldItem: InventoryGoodsUI,
                newItem: InventoryGoodsUI
            ): Boolean {
                return oldItem.localCode == newItem.localCode
            }

            override fun areContentsTheSame(
                oldItem: InventoryGoodsUI,
                newItem: InventoryGoodsUI
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    private var swipeDeleteHelper: SwipeDeleteHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListInventoryHolder {
        return ListInventoryHolder.create(
            parent = parent,
            onItemClick = onClickItemGood,
            onEditDataClick = onEditDataClick
        )
    }

    override fun onBindViewHolder(holder: ListInventoryHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Passing true turns swiping off; false does nothing, so swiping only returns on the next
     * attach.
     */
    fun isVisibleSwipeDeleteHelper(isVisible: Boolean) {
        if (isVisible) {
            swipeDeleteHelper?.detach()
            swipeDeleteHelper = null
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A new helper is built on each attach, bound to that RecyclerView's context.
        swipeDeleteHelper = SwipeDeleteHelper(
            context = recyclerView.context,
            onDeleteItemClick = { position ->
                try {
                    // getItem can throw for a position that is stale after the list changed; the
                    // exception is printed and the delete is dropped.
                    onDeleteClick(getItem(position))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        )
        swipeDeleteHelper?.attach(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Removes the touch listener and the ItemTouchHelper from the RecyclerView before dropping
        // the helper.
        swipeDeleteHelper?.detach()
        swipeDeleteHelper = null
    }
}

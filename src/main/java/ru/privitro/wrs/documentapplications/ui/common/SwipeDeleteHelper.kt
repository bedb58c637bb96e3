/*
 * Wraps an ItemTouchHelper: attach hooks it to a RecyclerView, detach unhooks it, and in between a
 * left swipe on a draft row reports that row's position. The helper never changes the adapter
 * itself, so the caller has to remove or rebind the row.
 */
package ru.privitro.wrs.documentapplications.ui.common

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.documentapplications.ui.application_list.viewholders.DraftViewHolder

/**
 * Swipe to the left deletes a draft row: onSwiped gets the row's adapter position. Other rows
 * cannot be swiped.
 */
class SwipeDeleteHelper(
    context: Context,
    private val onSwiped: (position: Int) -> Unit
) {

    /**
     * Drag flags of 0 turn off dragging; the swipe flags allow LEFT only.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        // Returning 0 blocks swiping for every row that is not a draft, while drafts keep the LEFT
        // flag.
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            if (viewHolder is DraftViewHolder) super.getSwipeDirs(recyclerView, viewHolder) else 0

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.bindingAdapterPosition
            // NO_POSITION means the row is already being removed or rebound, so nothing is
            // reported.
            if (position != RecyclerView.NO_POSITION) onSwiped(position)
        }
    })

    fun attach(recyclerView: RecyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    fun detach() {
        // Attaching null removes the helper's listeners from the list it was on.
        itemTouchHelper.attachToRecyclerView(null)
    }
}

/*
 * Shows the entries of one print task, which are price items and price lists, in a RecyclerView,
 * with ListAdapter diffing them through IPrintTaskItem.DIFF_UTIL. Taps and swipes are resolved to
 * the current list item and passed to the OnItemClickListener. Nothing here edits the list, so a
 * deleted row disappears only after a new list is submitted. The swipe helper exists only while
 * the adapter is attached: onAttachedToRecyclerView creates and attaches it, and
 * onDetachedFromRecyclerView detaches it and clears the field.
 */
package ru.privitro.wrs.priceprinting.ui.printTask

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.priceprinting.domain.model.ui.IPrintTaskItem
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceItemUI
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceListUI
import ru.privitro.wrs.priceprinting.ui.base.adapter.SwipeDeleteHelper

class PrintTaskAdapter(
    private val onItemClickListener: OnItemClickListener,
) : ListAdapter<IPrintTaskItem, PrintTaskViewHolder>(IPrintTaskItem.DIFF_UTIL) {

    interface OnItemClickListener {
        fun onItemClick(item: IPrintTaskItem)
        fun onItemDelete(item: IPrintTaskItem)
    }

    private var swipeDeleteHelper: SwipeDeleteHelper? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PrintTaskViewHolder =
        PrintTaskViewHolder.create(parent).apply {
            // The listener is set once per holder, so the position is read at click time rather
            // than captured; NO_POSITION means the holder is no longer tied to an item, and the
            // click is dropped.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(getItem(position))
                }
            }
        }

    /**
     * Picks the bind overload by the item's concrete type; any other IPrintTaskItem implementation
     * throws, so a new subtype needs its own branch here.
     */
    override fun onBindViewHolder(holder: PrintTaskViewHolder, position: Int) =
        when (val item = getItem(position)) {
            is PriceItemUI -> holder.bind(item)
            is PriceListUI -> holder.bind(item)
            else -> throw IllegalStateException("Unknown type of IPrintTaskItem")
        }

    /**
     * Resets the price group so a reused holder starts hidden; only the PriceItemUI bind shows it
     * again.
     */
    override fun onViewRecycled(holder: PrintTaskViewHolder) {
        holder.recycle()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        swipeDeleteHelper = SwipeDeleteHelper(
            context = recyclerView.context,
            onSwipeDelete = { position ->
                try {
                    // getItem throws for a position outside the current list, for example if the
                    // list changed during the swipe; the catch prints the trace and no delete is
                    // requested.
                    val item = getItem(position)
                    onItemClickListener.onItemDelete(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        ).apply {
            attach(recyclerView)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        swipeDeleteHelper?.detach()
        swipeDeleteHelper = null
    }
}

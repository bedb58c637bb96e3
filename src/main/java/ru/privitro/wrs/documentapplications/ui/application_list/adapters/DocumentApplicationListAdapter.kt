/*
 * Shows a paged list of document applications, picking a view type for each item so that
 * DocumentApplicationViewHolder.create can build the matching holder. Taps are reported through
 * OnItemClickListener. A SwipeDeleteHelper exists only while the adapter is attached to a
 * RecyclerView: it is created and attached in onAttachedToRecyclerView, then detached and dropped
 * in onDetachedFromRecyclerView. The DiffUtil callback lets paging updates rebind only the rows
 * that changed.
 */
package ru.privitro.wrs.documentapplications.ui.application_list.adapters

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.documentapplications.domain.models.DocumentApplication
import ru.privitro.wrs.documentapplications.ui.application_list.viewholders.DocumentApplicationViewHolder
import ru.privitro.wrs.documentapplications.ui.common.SwipeDeleteHelper

class DocumentApplicationListAdapter(
    private val onItemClickListener: OnItemClickListener
) : PagingDataAdapter<DocumentApplication, DocumentApplicationViewHolder>(diffCallback) {

    private var swipeDeleteHelper: SwipeDeleteHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentApplicationViewHolder {
        val vh = DocumentApplicationViewHolder.create(parent, viewType)
        vh.itemView.setOnClickListener {
            // The position is read at click time, not at creation, because the holder is reused
            // for other rows. NO_POSITION, seen while a row is being removed or is not yet laid
            // out, makes the tap do nothing.
            val position = vh.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener.onItemClicked(getItem(position))
        }
        return vh
    }

    override fun onBindViewHolder(holder: DocumentApplicationViewHolder, position: Int) =
        holder.bind(getItem(position))

    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is DocumentApplication.Application -> ITEM_APPLICATION
            is DocumentApplication.Draft -> ITEM_DRAFT
            else -> -1
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // create a new SwipeDeleteHelper
        swipeDeleteHelper = SwipeDeleteHelper(recyclerView.context) {
            try {
                // Get the document application from the current list.
                val item = getItem(it)

                // The cast lets only drafts reach onItemDeleteClicked. Any other item throws, and
                // the catch below prints the exception instead of letting it propagate.
                onItemClickListener.onItemDeleteClicked(item as DocumentApplication.Draft)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        swipeDeleteHelper!!.attach(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        swipeDeleteHelper?.detach()
        swipeDeleteHelper = null
    }

    companion object {
        const val ITEM_APPLICATION = 0
        const val ITEM_DRAFT = 1

        private val diffCallback = object : DiffUtil.ItemCallback<DocumentApplication>() {
            // Rows match by id first, and then equals decides whether a matched row has to be
            // rebound.
            override fun areItemsTheSame(oldItem: DocumentApplication, newItem: DocumentApplication) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: DocumentApplication, newItem: DocumentApplication) =
                oldItem == newItem
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(item: DocumentApplication?)

        fun onItemDeleteClicked(item: DocumentApplication.Draft?)
    }
}

/*
 * Shows a list of Attachment items in a RecyclerView, using Attachment.DIFF_UTIL to diff list
 * updates, and sends card and remove taps from the holders back to optional callbacks. Holders
 * report only an adapter position, and the adapter turns it into an item with getItem at tap time.
 * One item decoration is created on the first attach and is added and removed as the adapter
 * attaches to and detaches from a RecyclerView.
 */
package ru.privitro.wrs.support.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.support.domain.model.Attachment
import ru.privitro.wrs.support.util.JiraMediaResolver

/** Attachment adapter */
class AttachmentAdapter(
  private val isRemoveEnabled: Boolean,
  private val jiraMediaResolver: JiraMediaResolver? = null
) :
  ListAdapter<Attachment, AttachmentViewHolder>(Attachment.DIFF_UTIL) {

  /**
   * Taps are dropped while this is null.
   */
  var onItemClick: ((Attachment) -> Unit)? = null
  var onRemoveItemClick: ((Attachment) -> Unit)? = null

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): AttachmentViewHolder = AttachmentViewHolder.create(
    parent = parent,
    isRemoveEnabled = isRemoveEnabled,
    itemChangedListener = object : AttachmentViewHolder.ItemChangedListener {
      // getItem runs at tap time, so the callback gets the item in the current list rather than
      // the one seen at bind time.
      override fun onItemClickListener(position: Int) {
        onItemClick?.invoke(getItem(position))
      }

      override fun onRemoveItemClickListener(position: Int) {
        onRemoveItemClick?.invoke(getItem(position))
      }
    }
  )

  override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
    holder.bind(getItem(position), jiraMediaResolver)
  }

  override fun onViewRecycled(holder: AttachmentViewHolder) {
    holder.recycle()
  }

  /**
   * Built on the first attach from that RecyclerView's resources and reused on any later attach.
   */
  private lateinit var itemDecoration: AttachmentItemDecoration

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    if (!::itemDecoration.isInitialized) {
      itemDecoration = AttachmentItemDecoration(recyclerView.resources)
    }
    recyclerView.addItemDecoration(itemDecoration)
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    // Removing the decoration on detach stops a later re-attach from adding the same decoration
    // twice.
    recyclerView.removeItemDecoration(itemDecoration)
  }
}

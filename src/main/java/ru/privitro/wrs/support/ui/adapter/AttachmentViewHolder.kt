/*
 * Inflates one attachment row, sends card and remove clicks to the listener by adapter position,
 * and fills the row with either an image or the file's extension and name. Images load through
 * Coil, with a URL and headers from the optional resolver. The load handle is kept in imageRequest
 * so that recycle can cancel it and clear every view before the holder shows another item.
 */
package ru.privitro.wrs.support.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import coil.load
import coil.request.Disposable
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.ItemSupportAttachmentBinding
import ru.privitro.wrs.support.domain.model.Attachment
import ru.privitro.wrs.support.util.JiraMediaResolver

/** Attachment view holder */
class AttachmentViewHolder(
  private val binding: ItemSupportAttachmentBinding,
  isRemoveEnabled: Boolean,
  private val itemChangedListener: ItemChangedListener
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Handle of the current image load, disposed and reset in recycle.
   */
  private var imageRequest: Disposable? = null

  init {
    binding.cardView.setOnClickListener {
      // The position is NO_POSITION while the item is being removed or is waiting for layout, and
      // such taps are ignored.
      if (adapterPosition != RecyclerView.NO_POSITION) itemChangedListener.onItemClickListener(adapterPosition)
    }
    // When removal is off, the button is INVISIBLE rather than GONE, so it still takes up its
    // space in the layout.
    if (isRemoveEnabled) binding.btnRemove.setOnClickListener {
      if (adapterPosition != RecyclerView.NO_POSITION) itemChangedListener.onRemoveItemClickListener(adapterPosition)
    } else binding.btnRemove.visibility = View.INVISIBLE
  }

  /** Bind data */
  fun bind(item: Attachment, resolver: JiraMediaResolver?) {
    if (item.isImage) {
      // Without a resolver, or when it returns null, the raw filePath is loaded.
      val resolvedUrl = resolver?.getImageUrl(item.filePath) ?: item.filePath
      // A new spinner tinted with colorPrimary is made on each bind and shows as the placeholder
      // until the image arrives.
      val progressDrawable = CircularProgressDrawable(itemView.context)
      progressDrawable.apply {
        setColorSchemeColors(ContextCompat.getColor(itemView.context, R.color.colorPrimary))
        strokeWidth = 3f
        centerRadius = 30f
        start()
      }
      imageRequest = binding.ivImage.load(resolvedUrl) {
        crossfade(true)
        placeholder(progressDrawable)
        // Headers are added only when a resolver is present and returns them.
        resolver?.getHeaders()?.let { headers(it) }
      }
    } else {
      // The image view is not touched here, because recycle has already cleared it.
      binding.tvExtension.text = item.extension
      binding.tvName.text = item.name
    }
  }

  /** Clear views */
  fun recycle() {
    // The load is cancelled before the image is cleared, so a late result cannot put an old
    // picture into a reused row.
    imageRequest?.dispose()
    imageRequest = null
    binding.ivImage.setImageDrawable(null)
    binding.tvExtension.text = null
    binding.tvName.text = null
  }

  companion object {
    /**
     * Create instance of holder
     * @param parent parent view
     * @param isRemoveEnabled is remove button enabled
     * @param itemChangedListener item changed listener
     * @return instance of this class
     */
    fun create(
      parent: ViewGroup,
      isRemoveEnabled: Boolean,
      itemChangedListener: ItemChangedListener
    ): AttachmentViewHolder {
      val binding = ItemSupportAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return AttachmentViewHolder(binding, isRemoveEnabled, itemChangedListener)
    }
  }

  interface ItemChangedListener {
    fun onItemClickListener(position: Int)
    fun onRemoveItemClickListener(position: Int)
  }
}

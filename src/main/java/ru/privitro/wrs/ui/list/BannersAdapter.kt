/*
 * Binds banner items into recycled holders that all use the same layout. Each bind loads the
 * item's media into the image view with Coil and reports every touch-down to onTouchListener.
 * Items with a link or with attachments get a clickable inner card with stroked borders, and other
 * items get those settings reset. An attachment-count badge is shown when the count is positive.
 * Diffing matches items by id and rebinds them when they stop being equal.
 */
package ru.privitro.wrs.ui.list

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.Coil
import coil.request.ImageRequest
import com.github.jalbeno.adapter.BannerViewHolder
import com.google.android.material.card.MaterialCardView
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.ui.list.domain.models.BannerContent

@StabilityInferred(parameters = 1)
class BannersAdapter(
    private val onTouchListener: () -> Unit,
    private val onClickLink: (BannerContent) -> Unit
) : ListAdapter<BannerContent, BannerViewHolder>(BannerDiffCallback()) {

    /**
     * Every position gets the same type, so the check in onBindViewHolder always passes and both
     * branches of onCreateViewHolder build the same holder.
     */
    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return if (viewType == VIEW_TYPE_IMAGE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.fpa_item_banner, parent, false)
            BannerViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.fpa_item_banner, parent, false)
            BannerViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = getItem(position)
        if (getItemViewType(position) == VIEW_TYPE_IMAGE) {
            val imageView = holder.itemView.findViewById<ImageView>(R.id.image_view)

            // The request is enqueued, so the image arrives after binding and is set on imageView
            // as its target.
            Coil.imageLoader(imageView.context)
                .enqueue(ImageRequest.Builder(imageView.context).data(item.mediaLink).target(imageView).build())
            // Returning false leaves the touch unconsumed, so the card's click listener still
            // receives the gesture.
            imageView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN)
                    onTouchListener()
                false
            }

            // Both branches set the listener, margins and strokes on every bind because holders
            // are recycled; without the else branch a plain banner could keep the clickable frame
            // of an earlier item.
            if (item.link != null || item.attachmentQty > 0) {
                val materialCardView = holder.itemView.findViewById<MaterialCardView>(R.id.root)
                val bannerCard = holder.itemView.findViewById<MaterialCardView>(R.id.internal_cv)
                bannerCard.setOnClickListener { onClickLink(item) }
                // Margins and stroke widths are set in pixels, not dp.
                val params = bannerCard.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = 5
                params.topMargin = 5
                params.rightMargin = 5
                params.bottomMargin = 5
                bannerCard.layoutParams = params
                bannerCard.strokeWidth = 5
                bannerCard.strokeColor = ContextCompat.getColor(bannerCard.context, R.color.white)
                materialCardView.strokeWidth = 5
                materialCardView.strokeColor =
                    ContextCompat.getColor(materialCardView.context, R.color.status_light_blue)
            } else {
                val materialCardView = holder.itemView.findViewById<MaterialCardView>(R.id.root)
                val bannerCard = holder.itemView.findViewById<MaterialCardView>(R.id.internal_cv)
                // setOnClickListener makes a view clickable even with a null listener, so
                // clickability is cleared on the next line.
                bannerCard.setOnClickListener(null)
                bannerCard.isClickable = false
                val params = bannerCard.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = 0
                params.topMargin = 0
                params.rightMargin = 0
                params.bottomMargin = 0
                bannerCard.layoutParams = params
                bannerCard.strokeWidth = 0
                // The stroke colours are left unchanged here; with a width of 0 they are not
                // drawn.
                materialCardView.strokeWidth = 0
            }

            bindAttachmentsCount(holder, item)
        }
    }

    private fun bindAttachmentsCount(holder: BannerViewHolder, content: BannerContent) {
        // Both views are cast as nullable, so a layout without them makes the method do nothing
        // instead of throwing.
        val attContainer = holder.getView(R.id.ll_att_count) as LinearLayout?
        val attCount = holder.getView(R.id.tv_attachments_qty) as TextView?

        if (content.attachmentQty > 0) {
            // With a count of 3 the badge becomes visible and reads "3"; for 0 it is hidden and
            // its old text stays.
            attContainer?.let { it.visibility = View.VISIBLE }
            attCount?.let { it.text = content.attachmentQty.toString() }
        } else
            attContainer?.let { it.visibility = View.GONE }
    }

    /**
     * Items with the same id count as one item, and it is rebound whenever the two values are not
     * equal.
     */
    class BannerDiffCallback : DiffUtil.ItemCallback<BannerContent>() {
        override fun areItemsTheSame(oldItem: BannerContent, newItem: BannerContent): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: BannerContent, newItem: BannerContent): Boolean =
            oldItem == newItem
    }

    companion object {
        private const val VIEW_TYPE_IMAGE = 1
    }
}

/*
 * Shows banner items in a horizontal-agnostic RecyclerView list that switches between shimmer
 * placeholders and loaded banners. setLoading submits placeholder items and setLoadingFinish
 * submits real banners, and each sets the shared isLoading flag before submitting.
 * onBindViewHolder reads that flag for every row to choose shimmer or image. When loaded, it
 * fetches the image through Coil, highlights rows that have a link or attachments, and wires
 * clicks to onClickLink.
 */
package ru.privitro.wrs.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.FpaItemFastLinkBinding
import ru.privitro.wrs.ui.list.domain.models.BannerContent
import ru.privitro.wrs.ui.list.domain.models.BannerType

/**
 * `FastLinksAdapter` shows fast link banners, including a shimmer while loading
 */
class FastLinksAdapter(
    private val onClickLink: (link: BannerContent) -> Unit
) : ListAdapter<BannerContent, FastLinksAdapter.FastLinkViewHolder>(FastLinkDiffCallback()) {

    class FastLinkDiffCallback : DiffUtil.ItemCallback<BannerContent>() {
        /**
         * Rows are matched by id, so all placeholders, which share id 0, count as the same item.
         */
        override fun areItemsTheSame(oldItem: BannerContent, newItem: BannerContent): Boolean =
            oldItem.id == newItem.id

        /**
         * Relies on BannerContent equality to decide whether a matched row must be rebound.
         */
        override fun areContentsTheSame(oldItem: BannerContent, newItem: BannerContent): Boolean =
            oldItem == newItem
    }

    /**
     * Placeholder items shown with shimmer while loading
     */
    private var loadingList: List<BannerContent> =
        List(LOADING_ITEMS_COUNT) { BannerContent(0, BannerType.FAST_LINK, null, null, null, null, 0) }
    /**
     * Starts true, so rows bound before any call show shimmer.
     */
    private var isLoading = true

    /**
     * Shows the shimmer placeholders
     */
    fun setLoading() {
        // The flag is set before submitList so rows bound from the placeholder list see the
        // loading state.
        isLoading = true
        submitList(loadingList)
    }

    /**
     * Shows the loaded banners
     */
    fun setLoadingFinish(banners: List<BannerContent>) {
        // Set before submitting so the banners bind with images, not shimmer.
        isLoading = false
        submitList(banners)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FastLinkViewHolder =
        FastLinkViewHolder.create(parent)

    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: FastLinkViewHolder, position: Int) {
        // Position comes from RecyclerView and stays within 0 until currentList.size.
        val item = currentList[position]
        val binding = holder.binding
        /**
         * Change the banner to shimmer (loading)
         */
        if (isLoading) binding.shimmerViewContainer.isVisible = true
        else {
            // Hides the shimmer and shows the image view, into which Coil loads the media
            // asynchronously.
            binding.shimmerViewContainer.isVisible = false
            binding.imageView.isVisible = true
            binding.imageView.apply {
                val media = item.mediaLink
                val context = context
                val request = ImageRequest.Builder(context).data(media).target(this)
                    .build()
                Coil.imageLoader(context).enqueue(request)
            }
            // For example, link null and attachmentQty 2 gives a clickable highlighted row, while
            // link null and attachmentQty 0 gives a plain one.
            if (item.link != null || item.attachmentQty > 0) {
                binding.root.setOnClickListener { onClickLink.invoke(item) }
                /**
                 * Set highlight and margins if the banner has a link or attachment(s)
                 */
                binding.internalCv.updateLayoutParams<MarginLayoutParams> {
                    // Layout params are in pixels; the 5 px inset leaves room for the outer stroke
                    // around the inner card.
                    leftMargin = 5
                    topMargin = 5
                    rightMargin = 5
                    bottomMargin = 5
                }
                binding.internalCv.strokeWidth = 5
                binding.internalCv.strokeColor = ContextCompat.getColor(binding.internalCv.context, R.color.white)
                binding.root.strokeWidth = 5
                binding.root.strokeColor = ContextCompat.getColor(binding.root.context, R.color.status_light_blue)
            } else {
                // Holders are recycled, so the listener of a previously bound banner must be
                // removed here.
                binding.root.setOnClickListener(null)
                binding.root.isClickable = false
                // Margins and strokes are reset so a recycled view does not keep an earlier row's
                // highlight.
                binding.internalCv.updateLayoutParams<MarginLayoutParams> { setMargins(0, 0, 0, 0) }
                binding.internalCv.strokeWidth = 0
                binding.root.strokeWidth = 0
            }
        }
        /**
         * Show attachment(s) count
         */
        bindAttachmentsCount(holder, item)
    }

    /**
     * Banner with Attachment(s) etc
     */
    private fun bindAttachmentsCount(holder: FastLinkViewHolder, item: BannerContent) {
        val binding = holder.binding
        // Runs in both states; placeholders have attachmentQty 0, so the count stays hidden while
        // loading.
        if (item.attachmentQty > 0) {
            binding.llAttCount.isVisible = true
            binding.tvAttachmentsQty.text = item.attachmentQty.toString()
        } else binding.llAttCount.isVisible = false
    }

    /**
     * FastLinkViewHolder for banner
     */
    class FastLinkViewHolder(val binding: FpaItemFastLinkBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * FastLinkViewHolder Create function
             */
            fun create(parent: ViewGroup): FastLinkViewHolder {
                // Inflated without attaching, since RecyclerView adds the view to the parent
                // itself.
                val binding: FpaItemFastLinkBinding =
                    FpaItemFastLinkBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return FastLinkViewHolder(binding)
            }
        }
    }

    companion object {
        /**
         * Number of shimmer placeholders shown while loading.
         */
        private const val LOADING_ITEMS_COUNT = 5
    }
}

/*
 * Binds text banners into a RecyclerView in one of two modes. setLoading submits
 * LOADING_ITEMS_COUNT placeholder banners drawn as shimmer. setLoadingFinish submits the real
 * banners, and these get text, a click handler and an optional border. Both methods set isLoading
 * before submitList, because onBindViewHolder reads that flag for every row it binds.
 */
package ru.privitro.wrs.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.FpaItemTextBannerBinding
import ru.privitro.wrs.ui.list.domain.models.BannerContent
import ru.privitro.wrs.ui.list.domain.models.BannerType

class TextBannersAdapter(
    private val onClickText: (BannerContent) -> Unit
) : ListAdapter<BannerContent, TextBannersAdapter.TextBannerViewHolder>(TextBannersDiffUtil()) {

    // Placeholder items shown with a shimmer while banners are loading
    private var loadingList =
        (0 until LOADING_ITEMS_COUNT).map { BannerContent(0, BannerType.PINNED_TEXT, null, null, null, null, 0) }.toList()
    /**
     * Starts as true, so rows bound before setLoadingFinish runs show the shimmer.
     */
    private var isLoading = true

    fun setLoading() {
        isLoading = true
        this.submitList(loadingList)
    }

    fun setLoadingFinish(banners: List<BannerContent>) {
        isLoading = false
        this.submitList(banners)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextBannerViewHolder.create(parent)

    /**
     * Counts the submitted list, so it is 2 while loading and the banner count afterwards.
     */
    override fun getItemCount() = this.currentList.size

    override fun onBindViewHolder(holder: TextBannerViewHolder, position: Int) {
        val banner = this.currentList[position]
        with(holder.binding) {
            // While loading, only the shimmer is made visible; the text and the click handler are
            // not set.
            if (this@TextBannersAdapter.isLoading) {
                shimmerViewContainer.visibility = View.VISIBLE
            } else {
                root.setOnClickListener {
                    this@TextBannersAdapter.onClickText(banner)
                }
                shimmerViewContainer.visibility = View.GONE
                textView.visibility = View.VISIBLE
                textView.text = banner.text
                // A banner with a link, or with at least one attachment, gets a 5-wide light blue
                // border. For example, link null with attachmentQty 3 gets a border, and link null
                // with attachmentQty 0 gets none. The else branch resets the width because view
                // holders are reused.
                if (banner.link != null || banner.attachmentQty > 0) {
                    with(root) {
                        strokeWidth = 5
                        strokeColor = ContextCompat.getColor(context, R.color.status_light_blue)
                    }
                } else {
                    root.strokeWidth = 0
                }
            }
        }
    }

    class TextBannerViewHolder(val binding: FpaItemTextBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup) =
                TextBannerViewHolder(FpaItemTextBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        }
    }

    class TextBannersDiffUtil : DiffUtil.ItemCallback<BannerContent>() {
        /**
         * Rows are matched by id and compared with equals, so a banner that keeps its id but
         * changes its text is rebound in place.
         */
        override fun areItemsTheSame(oldItem: BannerContent, newItem: BannerContent) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: BannerContent, newItem: BannerContent) = oldItem == newItem

    }

    companion object {
        private const val LOADING_ITEMS_COUNT = 2
    }
}

/*
 * Shows a list of image URLs, one holder per URL, and reports taps with the tapped position and
 * the whole URL list. setUrls replaces the list and redraws every row. Each bind sends a new Coil
 * request for that row's URL. Every holder gets a callback that closes over the adapter's list, so
 * a holder never keeps URLs of its own.
 */
package ru.privitro.wrs.ui.category.questionPrevCheck

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import ru.privitro.wrs.lib.R
import ru.privitro.wrs.lib.databinding.ItemPhotoQuestionPrevBinding

class PhotoAdapter(
    private val clickListener: ((position: Int, urls: MutableList<String>) -> Unit)? = null,
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    /**
     * This list backs the item count, binding and clicks. It is refilled in place and never
     * reassigned.
     */
    private val items: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PhotoViewHolder.create(parent) { position ->
            clickListener?.invoke(position, items)
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) =
        holder.bind(items[position])

    fun setUrls(urls: MutableList<String>) {
        // Nothing to refresh when both the current and the new list are empty
        if (urls.isEmpty() && items.isEmpty()) return
        items.clear()
        items.addAll(urls)
        notifyDataSetChanged()
    }

    class PhotoViewHolder(
        private val binding: ItemPhotoQuestionPrevBinding,
        private val onClickListener: ((Int) -> Unit),
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Corner radius handed to RoundedCornersTransformation as 14.0f.
             */
            private const val ROUNDING_RADIUS = 14

            fun create(
                parent: ViewGroup,
                onClickListener: (Int) -> Unit,
            ) = PhotoViewHolder(
                ItemPhotoQuestionPrevBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), onClickListener
            )
        }

        init {
            // The position is read when the tap happens, so it follows the holder after it is
            // rebound to another row.
            binding.image.setOnClickListener { onClickListener(bindingAdapterPosition) }
        }

        fun bind(url: String) {
            val imageLoader = Coil.imageLoader(binding.image.context)
            val request = ImageRequest.Builder(binding.image.context)
                .data(url)
                .target(binding.image)
                .placeholder(R.drawable.ic_loading)
                .error(android.R.drawable.stat_sys_warning)
                .crossfade(true)
                .transformations(RoundedCornersTransformation(ROUNDING_RADIUS.toFloat()))
                .build()
            // The request loads asynchronously. The loading placeholder shows until it ends, and
            // the system warning icon replaces it if the load fails.
            imageLoader.enqueue(request)
        }
    }
}

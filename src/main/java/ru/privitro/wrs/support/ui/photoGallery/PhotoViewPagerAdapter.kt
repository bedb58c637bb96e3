/*
 * Binds each image URI to a zoomable PhotoView page in the ViewPager2. On every bind it builds the
 * image address, either through the resolver or from the raw URI, and starts an asynchronous Coil
 * load into that page. When a resolver is present, the load also sends its headers.
 */
package ru.privitro.wrs.support.ui.photoGallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.github.chrisbanes.photoview.PhotoView
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.util.JiraMediaResolver

class PhotoViewPagerAdapter(
    private val jiraMediaResolver: JiraMediaResolver?,
    private val images: List<String>
) : RecyclerView.Adapter<PhotoViewPagerAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item layout must contain photoView, or creating the holder throws.
         */
        val photoView: PhotoView = itemView.findViewById(R.id.photoView)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image_view_pager, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Without a resolver, the URI string is loaded as is.
        val imageUrl = jiraMediaResolver?.getImageUrl(images[position]) ?: images[position]
        val photoView = holder.photoView
        val loader = Coil.imageLoader(photoView.context)
        val builder = ImageRequest.Builder(photoView.context)
            .data(imageUrl)
            .target(photoView)
        builder.crossfade(true)
        jiraMediaResolver?.let { builder.headers(it.getHeaders()) }
        // Enqueue returns at once, and the image is set on the PhotoView when it arrives.
        loader.enqueue(builder.build())
    }

    override fun getItemCount(): Int = images.size
}

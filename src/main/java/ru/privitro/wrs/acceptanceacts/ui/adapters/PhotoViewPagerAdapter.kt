/*
 * Backs a paged image viewer. Each page inflates item_image_view_pager, and its PhotoView gets the
 * image string at that position, loaded through Coil. Binding only queues the request, so the
 * image appears later.
 */
package ru.privitro.wrs.acceptanceacts.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.github.chrisbanes.photoview.PhotoView
import ru.privitro.wrs.acceptanceacts.R

class PhotoViewPagerAdapter(private val images: List<String>) : RecyclerView.Adapter<PhotoViewPagerAdapter.ImageViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_view_pager, parent, false)
    return ImageViewHolder(view)
  }

  override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
    val photoView = holder.photoView
    // Position runs from 0 to images.size minus 1, as reported by getItemCount, so this index
    // stays in bounds.
    val imageUrl = images[position]

    // Uses the shared Coil loader for the context instead of building a loader per bind.
    val imageLoader = Coil.imageLoader(photoView.context)
    val request = ImageRequest.Builder(photoView.context)
        .data(imageUrl)
        .target(photoView)
        .crossfade(true)
        .build()
    // Enqueue is asynchronous, so onBindViewHolder returns before the image is shown.
    imageLoader.enqueue(request)
  }

  override fun getItemCount(): Int {
    return images.size
  }

  inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looked up once per holder rather than on every bind.
     */
    val photoView: PhotoView = itemView.findViewById(R.id.photoView)
  }
}

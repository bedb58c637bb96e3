/*
 * Feeds image strings to an android.widget.Gallery and loads each one into an ImageView with Coil.
 * getView reuses convertView when one is given. Otherwise it creates a new 200 by 200 ImageView.
 * Then it queues an asynchronous load for the image at that position.
 */
package ru.privitro.wrs.acceptanceacts.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Gallery
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest

class ScrollGalleryAdapter(private val context: Context, private val images: List<String>) : BaseAdapter() {
  override fun getCount(): Int {
    return images.size
  }

  override fun getItem(position: Int): Any {
    // The item returned is the position itself, not the image string, and getItemId also returns
    // the position.
    return position
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    var view: View? = convertView

    if (view == null) {
      view = ImageView(context)
      // Gallery.LayoutParams takes sizes in pixels, so each cell is 200 by 200 pixels whatever the
      // screen density.
      view.layoutParams = Gallery.LayoutParams(200, 200)
    }

    // This cast assumes that any convertView came from this adapter and is therefore an ImageView.
    val imageView = view as ImageView
    val imageUrl = images[position]

    val imageLoader = Coil.imageLoader(imageView.context)
    val request = ImageRequest.Builder(imageView.context)
        .data(imageUrl)
        .target(imageView)
        .crossfade(true)
        .build()
    // The request runs asynchronously, so the view is returned before its image is set.
    imageLoader.enqueue(request)

    return imageView
  }
}

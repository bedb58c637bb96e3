/*
 * Supplies thumbnails to the Gallery strip and loads them the same way as the pager adapter: the
 * address comes from the resolver or the raw URI, and remote loads carry the resolver's headers.
 * Positions match the pager's, so index i refers to the same image in both.
 */
package ru.privitro.wrs.support.ui.photoGallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Gallery
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import ru.privitro.wrs.support.util.JiraMediaResolver

class ScrollGalleryAdapter(
    private val context: Context,
    private val jiraMediaResolver: JiraMediaResolver?,
    private val images: List<String>
) : BaseAdapter() {

    override fun getCount(): Int = images.size

    /**
     * Returns the position itself rather than the URI.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused; otherwise a new one is made at 200 by 200 pixels.
        val imageView = (convertView ?: ImageView(context).apply {
            layoutParams = Gallery.LayoutParams(200, 200)
        }) as ImageView

        val imageUrl = jiraMediaResolver?.getImageUrl(images[position]) ?: images[position]
        val loader = Coil.imageLoader(imageView.context)
        val builder = ImageRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
        builder.crossfade(true)
        jiraMediaResolver?.let { builder.headers(it.getHeaders()) }
        loader.enqueue(builder.build())

        return imageView
    }
}

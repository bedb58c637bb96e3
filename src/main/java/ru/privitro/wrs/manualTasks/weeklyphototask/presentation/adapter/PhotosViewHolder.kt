/*
 * Binds a photo row by starting an asynchronous Coil load into its ImageView and, after the next
 * layout pass, setting the view's height to its width.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.presentation.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportPhoto

class PhotosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(photo: WeeklyPhotoReportPhoto) {
        itemView.findViewById<ImageView>(R.id.image_view).apply {
            val uri = photo.uri
            // The load runs in the background and fills this view when done.
            Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(uri).target(this).build())
            // Make the image square once its width is known.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    layoutParams.height = width
                    requestLayout()
                    // Removing itself makes the resize run once per bind, so later layouts do not
                    // set the height again.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }
}

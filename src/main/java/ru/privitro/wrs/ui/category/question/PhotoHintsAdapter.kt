/*
 * Binds photo hints to a RecyclerView through BaseLazyAdapter, which is given the list and
 * load-more listener. Rows of type VIEW_ITEM show a hint's image from its local file. Any other
 * row type shows a progress indicator. Tapping a photo hands its position to the presenter, which
 * loads the hints to open.
 */
package ru.privitro.wrs.ui.category.question

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.load

import java.io.File

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.adapters.BaseLazyAdapter
import ru.privitro.wrs.adapters.ProgressViewHolder
import ru.privitro.wrs.core.model.PhotoHint
import ru.privitro.wrs.listeners.OnLoadMoreListener

class PhotoHintsAdapter(
    data: MutableList<PhotoHint?>,
    mListener: OnLoadMoreListener?,
    recyclerView: RecyclerView?,
    private val presenter: PhotoHintsListPresenter
) : BaseLazyAdapter<PhotoHint?>(data, mListener, recyclerView) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        if (viewType == BaseLazyAdapter.VIEW_ITEM) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.photo_help_view, parent, false)
            vh = PhotoHelpHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.progress_layout, parent, false)
            // Overrides the inflated layout's size so the progress row wraps its content.
            view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            vh = ProgressViewHolder(view)
        }
        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        data[position]?.let {
            // Only hints with a non-empty localUrl get an image. The url field is used just as the
            // shared-element transition name.
            if (!data[position]?.localUrl.isNullOrEmpty() && holder is PhotoHelpHolder) {
                val uri = Uri.fromFile(File(data[position]?.localUrl.toString()))
                holder.photoView.load(uri) {
                    crossfade(true)
                }
                holder.photoView.transitionName = data[position]?.url
                holder.photoView.setOnClickListener{
                    // The position captured here is the one at bind time, and it is passed to the
                    // presenter as the hint to open.
                    presenter.loadPhotoHints(position)
                }
                // Returning here skips the reset below, which is meant only for rows without a
                // loadable image.
                return
            }
        }
        // Recycled holders would otherwise keep the previous hint's image, transition name and
        // click handler.
        if (holder is PhotoHelpHolder) {
            holder.photoView.load(null as Uri?)
            holder.photoView.transitionName = null
            holder.photoView.setOnClickListener(null)
        }
        if (holder is ProgressViewHolder) {
            holder.progress.isIndeterminate = true
        }
    }

    class PhotoHelpHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val photoView: ImageView =
            itemView.findViewById<View>(R.id.photoHelpView) as ImageView
    }

    init {
        // Sets the base class's visibleThreshold to 3.
        visibleThreshold = 3
    }
}

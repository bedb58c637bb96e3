/*
 * Binds one photo item: Coil loads the image from the photo's uri, the image is made square after
 * layout, a tap opens it full screen, and a long press goes to the listener. The comment field is
 * read-only when the task is closed. When the task is open, each edit is sent back as a copy of
 * the photo.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.util.setOnSingleClickListener
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel
import ru.privitro.wrs.manualTasks.attachments.FullScreenPhotoDialog

class MrmPhotoViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        photo: MrmPhotoDomainModel,
        isClosed: Boolean,
        listener: MrmPhotosAdapterListener
    ) {
        // Set first because the watcher reads this field at edit time, so edits copy the photo
        // bound most recently.
        currentPhoto = photo

        val imageView = itemView.findViewById<ImageView>(R.id.image_view)

        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
                .data(photo.uri)
                .target(imageView)
                .build()
        )

        // Make the image square once its width is known
        imageView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs after a layout pass and copies the measured width into the height, so a
                // width of 320 gives 320x320. It then unregisters so it runs once.
                override fun onGlobalLayout() {
                    val width = imageView.width
                    imageView.layoutParams.height = width
                    imageView.requestLayout()
                    imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )

        imageView.setOnLongClickListener {
            listener.onLongClick(photo)
            true
        }

        imageView.setOnSingleClickListener {
            FullScreenPhotoDialog(imageView.context, photo.uri.toString()).show()
        }

        val commentField = itemView.findViewById<EditText>(R.id.et_comment)
        // The previous watcher is removed before setText, so loading this photo's comment does not
        // report a change for another photo.
        commentWatcher?.let { commentField.removeTextChangedListener(it) }

        // When closed, clearing the key listener blocks typing, and a null or blank comment hides
        // the field.
        if (isClosed) {
            commentField.keyListener = null
            commentField.isVisible = !photo.comment.isNullOrBlank()
            commentField.setText(photo.comment.orEmpty())
        } else {
            commentField.setText(photo.comment.orEmpty())
            commentField.isVisible = true
        }

        val watcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Sends the whole current text as the new comment.
            override fun afterTextChanged(s: Editable?) {
                listener.onCommentChange(
                    currentPhoto.copy(comment = s.toString())
                )
            }

        }
        commentField.addTextChangedListener(watcher)
        commentWatcher = watcher
    }

    /**
     * Kept so the next bind can detach it.
     */
    private var commentWatcher: TextWatcher? = null

    private lateinit var currentPhoto: MrmPhotoDomainModel
}

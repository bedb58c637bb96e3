/*
 * Shows one image full screen in a dialog, loading it with Coil from the given data string. A
 * placeholder shows while it loads and an error drawable shows if loading fails. Tapping the
 * photo, the back icon or outside the dialog closes it. An optional time caption appears only when
 * it is non-empty.
 */
package ru.privitro.wrs.manualTasks.attachments

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.ui.view.localization.LocalizedTextView

class FullScreenPhotoDialog(
    context: Context,
    private val imageUrl: String,
    private val time: String? = null,
) : Dialog(context, android.R.style.Theme_Material_NoActionBar_Fullscreen) {
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Must run before setupPhotoView, because that method's findViewById calls need this
        // layout inflated.
        setContentView(R.layout.fpa_dialog_full_screen_photo)

        setupPhotoView()
    }

    private fun setupPhotoView() {
        val photoView = findViewById<ImageView>(R.id.iv_photo)
        val backView = findViewById<ImageView>(R.id.iv_back)
        val timeView = findViewById<LocalizedTextView>(ru.privitro.wrs.R.id.time)

        photoView.setOnClickListener { dismiss() }
        backView.setOnClickListener { dismiss() }

        // A null or empty time leaves the caption at whatever visibility the layout gives it.
        if (!time.isNullOrEmpty()) {
            timeView.visibility = View.VISIBLE
            timeView.text = time
        }

        val imageLoader: ImageLoader = Coil.imageLoader(photoView.context)
        val request = ImageRequest.Builder(photoView.context)
            .data(imageUrl)
            .target(photoView)
            .apply {
                placeholder(ru.privitro.wrs.lib.R.drawable.ic_loading)
                error(R.drawable.ic_delete_white_24dp)
            }
            .build()
        // Loading runs asynchronously, and Coil puts the result straight into photoView, so
        // nothing comes back to this method.
        imageLoader.enqueue(request)
    }
}

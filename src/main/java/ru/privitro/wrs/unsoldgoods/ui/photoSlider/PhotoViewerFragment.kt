/*
 * Shows a single photo full screen in a dialog. `newInstance` stores the URL in the fragment
 * arguments. Once the view exists, Coil loads that URL into the image view with a crossfade, and
 * the back button dismisses the dialog.
 */
package ru.privitro.wrs.unsoldgoods.ui.photoSlider

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import coil.imageLoader
import coil.request.ImageRequest

import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.unsoldgoods.R
import ru.privitro.wrs.unsoldgoods.databinding.UgFragmentPhotoViewerBinding

class PhotoViewerFragment : DialogFragment(R.layout.ug_fragment_photo_viewer) {

    private val binding by viewBinding(UgFragmentPhotoViewerBinding::bind)

    /**
     * This is null when the fragment was created without `newInstance` arguments, and Coil then
     * shows the fallback drawable.
     */
    private val photoUrl: String? by lazy { arguments?.getString(PHOTO_URL) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the dialog window a full-screen black theme with no title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener { dismiss() }
        with(binding.ivPhotoFullscreen) {
            context.imageLoader.enqueue(ImageRequest.Builder(context).apply {
                data(photoUrl)
                target(this@with)
                // Coil shows the `error` drawable when loading fails and the `fallback` drawable
                // when the URL is null, so both use the same placeholder.
                error(R.drawable.ug_ic_photo_placeholder)
                fallback(R.drawable.ug_ic_photo_placeholder)
                crossfade(true)
            }.build())
        }
    }

    companion object {

        private const val PHOTO_URL = "PHOTO_URL"

        fun newInstance(url: String): PhotoViewerFragment {
            return PhotoViewerFragment().apply {
                arguments = Bundle().apply {
                    putString(PHOTO_URL, url)
                }
            }
        }

    }

}

/*
 * Shows a list of image URIs as a swipeable full-size pager with a thumbnail strip below it, and
 * keeps the two selections in step. newInstance stores the URIs, the start position and the remote
 * flag in the arguments, and the getters read them back. For remote images one resolver is shared
 * by both adapters to rewrite each URI and add request headers. For local images the resolver is
 * null and the URIs are loaded unchanged.
 */
package ru.privitro.wrs.support.ui.photoGallery

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.FragmentSupportPhotoGalleryBinding
import ru.privitro.wrs.support.di.getJiraMediaResolver
import ru.privitro.wrs.support.util.JiraMediaResolver

class PhotoGalleryFragment : Fragment(R.layout.fragment_support_photo_gallery) {

    companion object {
        val TAG: String = PhotoGalleryFragment::class.java.simpleName

        fun newInstance(
            imageUris: List<String>,
            isRemote: Boolean,
            position: Int = 0
        ): PhotoGalleryFragment {
            return PhotoGalleryFragment().apply {
                // The list is copied into an ArrayList so that the stored value can be read back
                // with getStringArrayList.
                this.arguments = bundleOf(
                    KEY_IMAGE_URI to ArrayList(imageUris),
                    KEY_IMAGE_POSITION to position,
                    KEY_REMOTE to isRemote
                )
            }
        }

        private const val KEY_IMAGE_URI = "imageUri"
        private const val KEY_IMAGE_POSITION = "imagePosition"
        private const val KEY_REMOTE = "isRemote"
    }

    /**
     * Bound to the view lifecycle, so it is used only from onViewCreated onward.
     */
    private val binding by viewBinding(FragmentSupportPhotoGalleryBinding::bind)

    // Remote images need the resolver for URLs and auth headers; local ones are loaded as is
    private val jiraMediaResolver: JiraMediaResolver? by lazy {
        // This runs lazily on first use in onViewCreated, once the arguments are set, and both
        // adapters get the same instance.
        if (isRemote) getJiraMediaResolver() else null
    }

    /**
     * This throws if the fragment was built without newInstance or the list is missing.
     */
    private val imageUris: List<String>
        get() = requireNotNull(arguments?.getStringArrayList(KEY_IMAGE_URI)) { "Use newInstance() fun!" }

    /**
     * This is null only when there are no arguments; a fragment made by newInstance always gives a
     * value, 0 by default.
     */
    private val selectedImagePosition: Int?
        get() = arguments?.getInt(KEY_IMAGE_POSITION, 0)

    private val isRemote: Boolean
        get() = requireNotNull(arguments) { "Use newInstance() fun!" }.getBoolean(KEY_REMOTE, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closing pops this fragment's transaction off the parent's back stack.
        binding.btnClose.setOnClickListener { parentFragmentManager.popBackStack() }

        binding.viewPager.adapter = PhotoViewPagerAdapter(jiraMediaResolver, imageUris)
        binding.gallery.adapter = ScrollGalleryAdapter(requireContext(), jiraMediaResolver, imageUris)

        // The start item is set without animation, so the pager opens directly on it instead of
        // scrolling from page 0.
        selectedImagePosition?.let { position ->
            binding.viewPager.setCurrentItem(position, false)
            binding.gallery.setSelection(position)
        }

        // Tapping a thumbnail scrolls the pager with animation, which fires onPageSelected below.
        binding.gallery.setOnItemClickListener { _, _, position, _ ->
            binding.viewPager.setCurrentItem(position)
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swiping the pager moves the thumbnail selection to match. For a thumbnail tap it
                // only selects the item that is already selected.
                binding.gallery.setSelection(position)
            }
        })
    }
}

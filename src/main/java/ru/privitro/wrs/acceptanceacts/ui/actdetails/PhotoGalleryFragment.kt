/*
 * Shows the photo URIs from its navigation arguments in a ViewPager2 and in a thumbnail gallery,
 * both fed the same string list so their positions match. Each control drives the other: a
 * thumbnail click sets the pager page, and a page change sets the gallery selection. The toolbar's
 * navigation button calls the base fragment's back handler.
 */
package ru.privitro.wrs.acceptanceacts.ui.actdetails

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.FragmentPhotoGalleryBinding
import ru.privitro.wrs.acceptanceacts.ui.BaseFragment
import ru.privitro.wrs.acceptanceacts.ui.adapters.PhotoViewPagerAdapter
import ru.privitro.wrs.acceptanceacts.ui.adapters.ScrollGalleryAdapter
import ru.privitro.wrs.core.util.viewBinding

/**
 * Read-only gallery of a submitted act task's photos: a pager with a thumbnail strip.
 */
class PhotoGalleryFragment : BaseFragment(R.layout.fragment_photo_gallery) {

    private val binding by viewBinding(FragmentPhotoGalleryBinding::bind)
    private val args: PhotoGalleryFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            mtrlToolbar.setNavigationOnClickListener { onNavigationBackPressed() }

            // Both adapters get this one list in the same order, which is what lets a position
            // from one be used directly in the other.
            val images = args.images.map { it.toString() }

            viewPager.adapter = PhotoViewPagerAdapter(images)
            gallery.adapter = ScrollGalleryAdapter(requireContext(), images)
            // Tapping a thumbnail pages the pager to it; paging moves the thumbnail selection.
            gallery.setOnItemClickListener { _, _, position, _ ->
                viewPager.currentItem = position
            }
            // Setting currentItem from a thumbnail click that moves to a new page also fires
            // onPageSelected, which sets the same gallery selection again.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    gallery.setSelection(position)
                }
            })
        }
    }
}

/*
 * Shows the photos of one act section and task in a full-size pager and a scrolling thumbnail
 * strip, and lets the user add or delete them. The view model's photo LiveData drives the screen:
 * each non-null emission toggles the empty layout, the add button and the delete menu item, and a
 * non-empty one rebuilds both adapters. currentItemPosition is shared between thumbnail clicks,
 * pager page changes and the delete dialog, which reads it to choose the photo to remove.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.inputphotogallery

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.FragmentPhotoGalleryInputBinding
import ru.privitro.wrs.acceptanceacts.ui.BaseFragment
import ru.privitro.wrs.acceptanceacts.ui.adapters.PhotoViewPagerAdapter
import ru.privitro.wrs.acceptanceacts.ui.adapters.ScrollGalleryAdapter
import ru.privitro.wrs.acceptanceacts.ui.visibleOrGone
import ru.privitro.wrs.core.util.viewBinding

class InputPhotoGalleryFragment : BaseFragment(R.layout.fragment_photo_gallery_input) {

    private val binding by viewBinding(FragmentPhotoGalleryInputBinding::bind)
    private val args: InputPhotoGalleryFragmentArgs by navArgs()
    /**
     * The factory gets the three navigation arguments, so the view model works on the photos of
     * exactly this act, section and task.
     */
    private val model: InputPhotoGalleryViewModel by viewModels {
        InputPhotoGalleryViewModel.Factory(
            args.actUid, args.sectionId, args.taskNumberId
        )
    }

    private var viewPagerAdapter: PhotoViewPagerAdapter? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Written by thumbnail clicks and by the pager callback, and read only when a delete is
     * confirmed.
     */
    private var currentItemPosition = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            addButton.setOnClickListener {
                // The photo screen gets the same three ids, so a new photo joins the list this
                // screen observes.
                findNavController().navigate(
                    InputPhotoGalleryFragmentDirections.takePhoto(
                        args.actUid,
                        args.sectionId,
                        args.taskNumberId
                    )
                )
            }

            materialToolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.delete -> {
                        deletePhoto()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

            // Routes the toolbar arrow through the activity's back dispatcher, so it behaves like
            // the system back action.
            materialToolbar.setNavigationOnClickListener {
                (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            }

            model.photosLiveData.observe(viewLifecycleOwner) { photos ->

                if (photos == null) return@observe

                emptyLayout.visibleOrGone(photos.isEmpty())
                // At most 5 photos can be added
                addButton.visibleOrGone(photos.size < 5)
                val deleteBtn = materialToolbar.menu.findItem(R.id.delete)
                deleteBtn.isVisible = photos.isNotEmpty()

                if (photos.isNotEmpty()) {

                    // Both adapters are built anew from the file paths on every non-empty
                    // emission, so the pager and strip always match the latest list.
                    viewPagerAdapter = PhotoViewPagerAdapter(photos.map { it.filePath })
                    viewPager.adapter = viewPagerAdapter

                    val adapter = ScrollGalleryAdapter(requireContext(), photos.map { it.filePath })
                    gallery.adapter = adapter
                    gallery.setOnItemClickListener { _, _, position, _ ->
                        currentItemPosition = position
                        binding.viewPager.currentItem = position
                    }

                    // Each emission would otherwise add one more listener to the pager; dropping
                    // the old one keeps exactly one callback syncing the strip.
                    pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
                    pageChangeCallback = object :
                        ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            currentItemPosition = position
                            binding.gallery.setSelection(position)
                        }
                    }.also { viewPager.registerOnPageChangeCallback(it) }

                }
            }
        }
    }

    private fun deletePhoto() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.aa_act_input_gallery_delete_photo_header)
            setMessage(R.string.aa_act_input_gallery_delete_photo_message)
            // The positive button is labeled as cancel and has no listener, so it only closes the
            // dialog; deleting sits on the negative button.
            setPositiveButton(R.string.aa_cancel, null)
            setNegativeButton(R.string.aa_delete) { dialog, _ ->
                model.photosLiveData.value?.let {
                    // Guards a stale index: with two photos and position 2, nothing is deleted.
                    if (it.size > currentItemPosition) {
                        model.deletePhoto(it[currentItemPosition])
                    }
                }
                dialog.dismiss()
            }
            show()
        }
    }
}

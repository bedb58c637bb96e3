/*
 * Runs a fixed sequence of steps. The view model's takePicture event or the retry button asks for
 * camera permission. A grant creates a temporary file and launches the camera onto its URI. A
 * taken photo is opened as a stream and passed, with a new destination file, to acceptImages. The
 * view model reports back through imageState, which switches between loading, error and leaving
 * the screen. cameraPhoto is the state shared across these steps, and it is kept in the saved
 * instance state so the result callback can still find the file after the fragment is recreated.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.phototake

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.io.File
import java.util.UUID
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.FragmentPhotoTakeBinding
import ru.privitro.wrs.acceptanceacts.domain.common.LoadingState
import ru.privitro.wrs.acceptanceacts.ui.BaseFragment
import ru.privitro.wrs.acceptanceacts.ui.getUserReadableMessage
import ru.privitro.wrs.acceptanceacts.ui.gone
import ru.privitro.wrs.acceptanceacts.ui.visible
import ru.privitro.wrs.core.util.files.FileUtil
import ru.privitro.wrs.core.util.viewBinding

/**
 * Takes one photo with the camera for a task and hands it to the view model, which stores a
 * scaled copy as a task photo. Goes back once the photo is stored or the camera is cancelled.
 */
class PhotoTakeFragment : BaseFragment(R.layout.fragment_photo_take) {

    private val binding by viewBinding(FragmentPhotoTakeBinding::bind)
    private val args: PhotoTakeFragmentArgs by navArgs()

    private val model: PhotoTakeViewModel by viewModels {
        // Built lazily on the first access to model, which reads the task identifiers from the
        // navigation arguments.
        PhotoTakeViewModel.Factory(args.actUid, args.sectionId, args.taskNumberId)
    }

    /**
     * The full-size shot the camera writes to, and its content URI.
     */
    private var cameraPhoto: Pair<File, Uri>? = null

    /**
     * Registered as a property initializer, before the fragment is created, as the Activity Result
     * API requires. A denied permission leaves the screen, since no photo can be taken.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) launchCamera() else findNavController().popBackStack()
        }

    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
            val photo = cameraPhoto
            // Needs both a positive result and a known file; if cameraPhoto was not restored, the
            // shot cannot be used.
            if (taken && photo != null) {
                // Each stored photo gets a new random name under the photos folder in app-private
                // storage, so earlier photos are not overwritten.
                model.acceptImages(
                    requireContext().contentResolver.openInputStream(photo.second),
                    File(requireContext().filesDir, "$PHOTOS_FOLDER/${UUID.randomUUID()}.jpg")
                )
            } else {
                // A cancelled or failed shot deletes the temporary file, if any, and closes the
                // screen.
                photo?.first?.delete()
                findNavController().popBackStack()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera file is restored only when both the path and the URI were saved, because the
        // two are always used together.
        val path = savedInstanceState?.getString(KEY_CAMERA_FILE)
        val uri = savedInstanceState?.getParcelable<Uri>(KEY_CAMERA_URI)
        if (path != null && uri != null) cameraPhoto = File(path) to uri
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraPhoto?.let {
            outState.putString(KEY_CAMERA_FILE, it.first.absolutePath)
            outState.putParcelable(KEY_CAMERA_URI, it.second)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            loadingLayout.gone()
            errorLayout.root.gone()
            // Retry starts again from the permission step, not from acceptImages, so a failed save
            // asks for a new photo.
            errorLayout.errorRefreshButton.setOnClickListener { takePicture() }

            // The first picture request comes from the view model through this event, not from the
            // fragment itself.
            model.takePicture.observe(viewLifecycleOwner) { takePicture() }

            model.imageState.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        errorLayout.root.gone()
                        loadingLayout.visible()
                    }
                    is LoadingState.Loaded -> {
                        // The full-size camera file is no longer needed once the view model has
                        // stored its copy.
                        cameraPhoto?.first?.delete()
                        findNavController().popBackStack()
                    }
                    is LoadingState.Exception -> {
                        loadingLayout.gone()
                        errorLayout.root.visible()
                        // Turns the exception into a header and a message, which fill the error
                        // layout.
                        state.exception.getUserReadableMessage(requireContext()).run {
                            errorLayout.errorHeader.text = header
                            errorLayout.errorText.text = message
                        }
                    }
                }
            }
        }
    }

    private fun takePicture() {
        // Permission is requested for every shot; when it is already granted, the result arrives
        // as true and the camera opens.
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun launchCamera() {
        // Deletes the previous temporary file before making a new one, so a retake does not leave
        // the old shot behind.
        cameraPhoto?.first?.delete()
        val photo = FileUtil.createTempPhotoFile(requireContext(), CAMERA_FOLDER)
        // Stored before launching, so both the result callback and onSaveInstanceState see the
        // file the camera writes to.
        cameraPhoto = photo
        takePictureLauncher.launch(photo.second)
    }

    companion object {
        private const val CAMERA_FOLDER = "acceptance_acts_camera"
        private const val PHOTOS_FOLDER = "acceptance_acts_photos"
        private const val KEY_CAMERA_FILE = "camera_photo_file"
        private const val KEY_CAMERA_URI = "camera_photo_uri"
    }
}

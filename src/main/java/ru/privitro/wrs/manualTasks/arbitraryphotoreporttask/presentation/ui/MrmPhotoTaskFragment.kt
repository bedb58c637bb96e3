/*
 * Shows one manual task's photos in a three-column grid, where the user can add camera photos,
 * edit comments, delete photos and finish the task. The arguments written by newInstance supply
 * the view model's parameters, the adapter's closed flag and whether the buttons are shown. The
 * view model's uiState flow drives the list and the loading controls. Its events flow shows
 * snackbars, starts a sync worker or returns an offline-finish result, and then navigates back. A
 * camera shot goes from takePhoto through takePictureLauncher to
 * viewModel.onPhotoReceivedFromCamera.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.ui

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import java.io.File
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.util.setOnSingleClickListener
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate
import ru.privitro.wrs.lib.databinding.FpaMrmPhotoTaskFragmentBinding
import ru.privitro.wrs.manualTasks.ManualTaskSyncWorker
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoInfo
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.adapter.MrmPhotosAdapter
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.adapter.MrmPhotosAdapterListener
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.events.MrmPhotosScreenEvents
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.viewmodel.MrmPhotoTaskViewModel
import ru.privitro.wrs.ui.ASyncFragment
import ru.privitro.wrs.util.FileUtil

/**
 * Экран произвольного задания по фото-отчету.
 */
class MrmPhotoTaskFragment : ASyncFragment(), MrmPhotosAdapterListener {

    private var _binding: FpaMrmPhotoTaskFragmentBinding? = null

    /**
     * Non-null access to the binding, valid only between onCreateView and onDestroyView; reading
     * it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * The five parameters are passed in this order. The ids are null when arguments are absent,
     * and they are 0 when the bundle exists without the key. Building the view model here also
     * resolves uploadGeoCoordinatesDelegate, which needs an attached activity.
     */
    private val viewModel: MrmPhotoTaskViewModel by viewModel {
        val manualTaskId = arguments?.getLong(MANUAL_TASK_ID_KEY)
        val taskResponseId = arguments?.getLong(TASK_RESPONSE_ID_KEY)
        val isTaskClosed = arguments?.getBoolean(IS_TASK_CLOSED_KEY) ?: false
        val isFinishedOffline = arguments?.getBoolean(IS_FINISHED_OFFLINE_KEY) ?: false

        parametersOf(
            manualTaskId,
            taskResponseId,
            isTaskClosed,
            isFinishedOffline,
            uploadGeoCoordinatesDelegate,
        )
    }

    /**
     * Created on first use; a missing arguments bundle makes the adapter treat the task as open.
     */
    private val photosAdapter: MrmPhotosAdapter by lazy {
        MrmPhotosAdapter(listener = this, isClosed = arguments?.getBoolean(IS_TASK_CLOSED_KEY) ?: false)
    }

    private val appSettings: AppSettings by inject()

    /**
     * The file created for the most recent camera shot; each takePhoto call replaces it.
     */
    private var mCurrentPhotoPath: File? = null

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val takePictureLauncher: ActivityResultLauncher<MrmPhotoInfo> =
        TakePhotoMrmContract.registerTakePhotoFromCameraLauncher(this) {
            viewModel.onPhotoReceivedFromCamera(it)
        }

    private val uploadGeoCoordinatesDelegate: UploadGeoCoordinatesDelegate by inject { parametersOf(requireActivity()) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // The provider is tied to viewLifecycleOwner, so it is removed with the view. It empties
        // the toolbar menu and handles only the Up/home item, by navigating back.
        requireActivity().addMenuProvider(
                object : MenuProvider {

                    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                        menu.clear()
                    }

                    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                        return if (menuItem.itemId == android.R.id.home) {
                            goBack()
                            true
                        } else false
                    }
                }, viewLifecycleOwner
        )

        _binding = FpaMrmPhotoTaskFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            recycler.adapter = photosAdapter
            recycler.layoutManager = GridLayoutManager(context, 3)
            // repeatOnLifecycle cancels the collection when the fragment stops and restarts it on
            // the next start, so the latest state is re-rendered after returning.
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.uiState.collect { state ->
                        photosAdapter.submitList(state.photos)
                        pbLoading.isVisible = state.isLoading
                        overlay.isVisible = state.isLoading
                        recycler.isEnabled = !state.isLoading
                        addPhotoBtn.isEnabled = !state.isLoading
                        // Finishing needs at least one photo and no loading in progress; with an
                        // empty list the button stays disabled even when idle.
                        finishTaskBtn.isEnabled = !state.isLoading && state.photos.isNotEmpty()
                    }
                }
            }
            // Both flags must be explicitly false. With no arguments, null == false is false, so
            // both buttons are hidden.
            val shouldDisplayInteractiveElements =
                arguments?.getBoolean(IS_TASK_CLOSED_KEY) == false &&
                        arguments?.getBoolean(IS_ONLY_ATTACHMENTS_KEY) == false
            addPhotoBtn.isVisible = shouldDisplayInteractiveElements
            finishTaskBtn.isVisible = shouldDisplayInteractiveElements

            addPhotoBtn.setOnSingleClickListener {
                takePhoto()
            }
            finishTaskBtn.setOnSingleClickListener {
                viewModel.finishTaskOnClick(requireContext())
            }

            initScreenEvents()
        }
        // Requested after the collectors are launched; results reach the UI once the collectors
        // run in STARTED.
        viewModel.loadPhotos()
    }

    private fun initScreenEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each event is handled once per collection, while the view is at least started.
                viewModel.events.collect { event ->
                    when (event) {
                        is MrmPhotosScreenEvents.ShowMessage -> {
                            showSnack(getString(event.resId))
                        }

                        is MrmPhotosScreenEvents.ShowTextMessage -> {
                            showSnack(event.text)
                        }

                        MrmPhotosScreenEvents.TaskClosed -> {
                            // A sync worker and indicator update start only when no sync is
                            // already marked in progress; the success message and back navigation
                            // happen either way.
                            if (appSettings.getSyncStatus() != AppSettings.SyncStatus.progress) {
                                ManualTaskSyncWorker.startWorker(requireContext())
                                syncIndicatorUpdate()
                            }
                            showSnack(getString(R.string.fpa_send_successful))
                            goBack()
                        }

                        MrmPhotosScreenEvents.TaskClosedOffline -> {
                            // The result carries no data. A listener registered under
                            // OFFLINE_FINISH_REQUEST_CODE only learns that the task was finished
                            // offline.
                            val result = Bundle.EMPTY
                            setFragmentResult(OFFLINE_FINISH_REQUEST_CODE, result)
                            showSnack(getString(R.string.fpa_message_task_ended_offline))
                            goBack()
                        }
                    }
                }
            }
        }
    }

    override fun onLongClick(photo: MrmPhotoDomainModel) {
        // Deletion is offered only when the closed flag is explicitly false. The photo is removed
        // only after the user confirms in the dialog.
        if (arguments?.getBoolean(IS_TASK_CLOSED_KEY) == false) {
            AlertDialog.Builder(requireContext())
                    .setTitle(requireContext().getString(R.string.fpa_delete_photo_title))
                    .setMessage(requireContext().getString(R.string.fpa_delete_photo_message))
                    .setPositiveButton(requireContext().getString(R.string.fpa_yes)) { _, _ ->
                        viewModel.deletePhoto(photo)
                    }
                    .setNegativeButton(requireContext().getString(R.string.fpa_no), null)
                    .show()
        }
    }

    override fun onCommentChange(photo: MrmPhotoDomainModel) {
        // Called by the adapter when a photo's comment changes; the updated model is passed on
        // unchanged.
        viewModel.savePhotoComment(photo)
    }

    private fun takePhoto() {
        checkCameraPermission {
            // The target file and its Uri are created inside the camera-permission check, just
            // before the camera is launched.
            mCurrentPhotoPath =
                    viewModel.createImageFile(requireContext()) // Создание файла для фотографии
            val photoURI: Uri? =
                    FileUtil.getUriFromFile(context, mCurrentPhotoPath)
            val mrmPhotoInfo = MrmPhotoInfo(
                    mCurrentPhotoPath,
                    photoURI!!
            )
            takePictureLauncher.launch(mrmPhotoInfo)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        /**
         * Public so that the receiving side can listen for the offline-finish result under this
         * key.
         */
        const val OFFLINE_FINISH_REQUEST_CODE = "OFFLINE_FINISH_REQUEST_CODE"
        private const val MANUAL_TASK_ID_KEY = "MANUAL_TASK_ID_KEY"
        private const val TASK_RESPONSE_ID_KEY = "TASK_RESPONSE_ID_KEY"
        private const val IS_TASK_CLOSED_KEY = "IS_TASK_CLOSED_KEY"
        private const val IS_FINISHED_OFFLINE_KEY = "IS_FINISHED_OFFLINE_KEY"
        private const val IS_ONLY_ATTACHMENTS_KEY = "IS_ONLY_ATTACHMENTS_KEY"

        @JvmField
        val TAG: String? = MrmPhotoTaskFragment::class.simpleName

        /**
         * isFinishedOffline and isOnlyAttachments default to false. The result is a read-only
         * screen only when isTaskClosed or isOnlyAttachments is true.
         */
        fun newInstance(
            manualTaskId: Long,
            taskResponseId: Long,
            isTaskClosed: Boolean,
            isFinishedOffline: Boolean = false,
            isOnlyAttachments: Boolean = false
        ): MrmPhotoTaskFragment =
                MrmPhotoTaskFragment().apply {
                    arguments = Bundle().apply {
                        putLong(MANUAL_TASK_ID_KEY, manualTaskId)
                        putLong(TASK_RESPONSE_ID_KEY, taskResponseId)
                        putBoolean(IS_TASK_CLOSED_KEY, isTaskClosed)
                        putBoolean(IS_FINISHED_OFFLINE_KEY, isFinishedOffline)
                        putBoolean(IS_ONLY_ATTACHMENTS_KEY, isOnlyAttachments)
                    }
                }
    }
}

/*
 * Shows the questions of a photo task as a list, lets the user take a camera photo for a question
 * or open its photos, and finishes the task. The view model is built from the ids in the arguments
 * and the geo upload delegate. It publishes a UI state that fills the list and the progress bar,
 * and one-off events that show messages or leave the screen. The view collects both only while it
 * is at least started. A closed task gets an adapter built for a closed task and no finish button.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.presentation.ui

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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.util.setOnSingleClickListener
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate
import ru.privitro.wrs.lib.databinding.FpaPhotoTaskFragmentBinding
import ru.privitro.wrs.manualTasks.ManualTaskSyncWorker
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.adapter.PhotoTaskQuestionListener
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.adapter.PhotoTaskQuestionsAdapter
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.state.PhotoTaskScreenEvents
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.viewmodel.PhotoTaskViewModel
import ru.privitro.wrs.ui.ASyncFragment
import ru.privitro.wrs.ui.category.model.PhotoInfo
import ru.privitro.wrs.ui.category.ui.photos.TakePhotoQuestionContract
import ru.privitro.wrs.util.FileUtil

/**
 * Экран задания фотомониторинга: вопросы задания, фото по каждому вопросу и завершение.
 */
class PhotoTaskFragment : ASyncFragment(), PhotoTaskQuestionListener {

    private var _binding: FpaPhotoTaskFragmentBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Bundle.getLong gives 0 for a missing key, so both ids read as 0 without arguments. They are
     * passed with the delegate, in this order, to the view model's factory. The lambda runs at
     * first access, so the activity-bound delegate is resolved then and not at construction.
     */
    private val viewModel: PhotoTaskViewModel by viewModel {
        parametersOf(
            arguments?.getLong(MANUAL_TASK_ID_KEY),
            arguments?.getLong(TASK_RESPONSE_ID_KEY),
            uploadGeoCoordinatesDelegate,
        )
    }

    private val isTaskClosed: Boolean
        get() = arguments?.getBoolean(IS_TASK_CLOSED_KEY) ?: false

    /**
     * Built once per fragment at first use, with the closed flag read at that moment; the same
     * adapter is reused by each new view.
     */
    private val questionsAdapter: PhotoTaskQuestionsAdapter by lazy {
        PhotoTaskQuestionsAdapter(this, isTaskClosed)
    }

    private val appSettings: AppSettings by inject()

    /**
     * Needs the hosting activity, so it can be resolved only once the fragment is attached.
     */
    private val uploadGeoCoordinatesDelegate: UploadGeoCoordinatesDelegate by inject { parametersOf(requireActivity()) }

    /**
     * Registered as a field, at construction. The first callback passes the camera result to the
     * view model; the second does nothing.
     */
    private val takePictureLauncher: ActivityResultLauncher<PhotoInfo> =
        TakePhotoQuestionContract.registerTakePhotoFromCameraLauncher(
            this,
            { viewModel.onPhotoReceivedFromCamera(it) },
            {}
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tied to the view lifecycle, so the provider is removed along with the view. Clearing the
        // menu hides items that other screens added, and only the home item is handled, by going
        // back.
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

        _binding = FpaPhotoTaskFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            questionsRv.adapter = questionsAdapter
            questionsRv.layoutManager = LinearLayoutManager(context)
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view drops below started and begins again on the next
                // start.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.uiState.collect { state ->
                        questionsAdapter.submitList(state.questions)
                        progressBar.isVisible = state.isLoading
                        finishTask.isEnabled = !state.isLoading
                    }
                }
            }
            // A closed task can't be finished again, so the button is hidden for it.
            finishTask.isVisible = !isTaskClosed
            finishTask.setOnSingleClickListener {
                viewModel.finishTaskOnClick(requireContext())
            }
        }
        initScreenEvents()
        // Runs on every new view, after both collectors were launched, so the loaded questions
        // reach the list once the view is started.
        viewModel.loadQuestions()
    }

    private fun initScreenEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is PhotoTaskScreenEvents.ShowMessage -> showSnack(getString(event.resId))

                        is PhotoTaskScreenEvents.ShowTextMessage -> showSnack(event.text)

                        PhotoTaskScreenEvents.TaskClosed -> {
                            // A worker is started only when no sync is already in progress. The
                            // success message and going back follow in either case.
                            if (appSettings.getSyncStatus() != AppSettings.SyncStatus.progress) {
                                ManualTaskSyncWorker.startWorker(requireContext())
                                syncIndicatorUpdate()
                            }
                            showSnack(getString(R.string.fpa_send_successful))
                            goBack()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reached through the listener passed to the adapter. The image file and its uri are created
     * only inside the camera permission check, and the photo comes back through
     * takePictureLauncher.
     */
    override fun takePhoto(questionId: Long) {
        checkCameraPermission {
            val photoFile = viewModel.createImageFile(requireContext())
            val photoUri: Uri? = FileUtil.getUriFromFile(context, photoFile)
            takePictureLauncher.launch(
                PhotoInfo(
                    photoFile = photoFile,
                    photoUri = photoUri,
                    questionId = questionId,
                    checkListId = -1L,
                    adapterPosition = -1
                )
            )
        }
    }

    override fun openPhotos(questionId: Long) {
        // Replaces the nest container with this question's photos and puts the step on the back
        // stack, so back returns to this list. The response id falls back to -1 without arguments,
        // and the closed flag is passed on.
        parentFragmentManager.beginTransaction()
            .replace(
                R.id.nest,
                PhotosFragment.newInstance(
                    arguments?.getLong(TASK_RESPONSE_ID_KEY) ?: -1L,
                    questionId,
                    isTaskClosed
                )
            )
            .addToBackStack(PhotosFragment.TAG)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is dropped; the adapter and view model stay with the fragment for its
        // next view.
        _binding = null
    }

    companion object {
        private const val MANUAL_TASK_ID_KEY = "MANUAL_TASK_ID_KEY"
        private const val TASK_RESPONSE_ID_KEY = "TASK_RESPONSE_ID_KEY"
        private const val IS_TASK_CLOSED_KEY = "IS_TASK_CLOSED_KEY"

        @JvmField
        val TAG: String? = PhotoTaskFragment::class.simpleName

        /**
         * Stores the ids and the flag under the keys that viewModel, isTaskClosed and openPhotos
         * read back.
         */
        fun newInstance(
            manualTaskId: Long,
            taskResponseId: Long,
            isTaskClosed: Boolean
        ): PhotoTaskFragment =
            PhotoTaskFragment().apply {
                arguments = Bundle().apply {
                    putLong(MANUAL_TASK_ID_KEY, manualTaskId)
                    putLong(TASK_RESPONSE_ID_KEY, taskResponseId)
                    putBoolean(IS_TASK_CLOSED_KEY, isTaskClosed)
                }
            }
    }
}

/*
 * Shows the photos of one task question in a three-column grid and lets the user delete a photo by
 * long-pressing it. newInstance packs the task id, question id and closed flag into arguments;
 * these feed the Koin-built PhotosViewModel and are read again on long-press. Screen state flows
 * one way: the view model's uiState drives the adapter list, the loading indicator and snack
 * messages, while deletion goes back through viewModel.deletePhoto. The binding exists only
 * between onCreateView and onDestroyView.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.presentation.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.FpaPhotosFragmentBinding
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportPhoto
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.adapter.PhotosAdapter
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.viewmodel.PhotosViewModel
import ru.privitro.wrs.ui.ASyncFragment

class PhotosFragment : ASyncFragment() {

    companion object {
        @JvmField
        val TAG: String? = PhotosFragment::class.simpleName
        private const val TASK_RESPONSE_ID_KEY = "TASK_ID_KEY"
        private const val QUESTION_ID_KEY = "QUESTION_ID_KEY"
        private const val IS_TASK_CLOSED_KEY = "IS_TASK_CLOSED_KEY"

        fun newInstance(taskId: Long, questionId: Long, isTaskClosed: Boolean): PhotosFragment {
            return PhotosFragment().apply {
                this.arguments = Bundle().apply {
                    putLong(TASK_RESPONSE_ID_KEY, taskId)
                    putLong(QUESTION_ID_KEY, questionId)
                    putBoolean(IS_TASK_CLOSED_KEY, isTaskClosed)
                }
            }
        }
    }

    private var _binding: FpaPhotosFragmentBinding? = null
    /**
     * Throws if touched outside the view's lifetime, since _binding is null before onCreateView
     * and after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * If arguments are null, both ids reach the view model as null and the closed flag as false.
     */
    private val viewModel: PhotosViewModel by viewModel { 
        parametersOf(
            arguments?.getLong(TASK_RESPONSE_ID_KEY), 
            arguments?.getLong(QUESTION_ID_KEY),
            arguments?.getBoolean(IS_TASK_CLOSED_KEY) == true
        )
    }

    /**
     * Created once per fragment instance, so it outlives each view and is reattached in
     * onViewCreated.
     */
    private val photosAdapter: PhotosAdapter = PhotosAdapter { onPhotoLongClick(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Tied to viewLifecycleOwner so the provider is removed with the view; it empties the menu
        // and maps the toolbar home button to goBack.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    android.R.id.home -> {
                        this@PhotosFragment.goBack()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)
        _binding = FpaPhotosFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = photosAdapter
        // Three photos per row.
        binding.recycler.layoutManager = GridLayoutManager(context, 3)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts from the current
            // state when it returns.
            this@PhotosFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    photosAdapter.submitList(state.photos)
                    binding.loadingIndicator.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                    // A snack appears on every emission carrying a non-null message.
                    state.message?.let { showSnack(it) }
                }
            }
        }
    }

    private fun onPhotoLongClick(photo: WeeklyPhotoReportPhoto) {
        // Missing arguments are treated as a closed task
        val isTaskClosed = arguments?.getBoolean(IS_TASK_CLOSED_KEY) != false
        // Null when there are no arguments, which differs from -1 and so does not block the
        // dialog.
        val questionId = arguments?.getLong(QUESTION_ID_KEY)

        // For example, an open task with question 5 shows the confirmation dialog, while question
        // -1 or a closed task ignores the long-press; only the positive button deletes.
        if (!isTaskClosed && questionId != -1L) {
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

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold a destroyed view.
        _binding = null
    }
}

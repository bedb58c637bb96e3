/*
 * Shows the executor's task list above a row of filter chips and turns taps in either list into
 * ViewModel inputs or full-screen fragment swaps in the R.id.nest container. While the view is at
 * least STARTED, three coroutines collect the ViewModel's tasks, filter and events flows and push
 * them into the two adapters or into dialogs and navigation. Sync can be started from the toolbar
 * sync action or by swipe-to-refresh, and either path starts ManualTaskSyncWorker only when
 * isSyncWorkersInProgress() is false. The view binding exists only between onCreateView and
 * onDestroyView, so every callback that touches it must run while the view is alive. A fragment
 * result under SCROLL_REQUEST_KEY scrolls the task list back to the top.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.model.TagFilters
import ru.privitro.wrs.core.model.UsersRoleTabs
import ru.privitro.wrs.core.util.convertDpToPx
import ru.privitro.wrs.lib.databinding.FragmentListTasksBinding
import ru.privitro.wrs.manualTasks.CreateManualTaskFragment
import ru.privitro.wrs.manualTasks.ManualTaskSyncWorker
import ru.privitro.wrs.manualTasks.alltasks.presentation.adapter.TaskActionsListener
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.ui.MrmPhotoTaskFragment
import ru.privitro.wrs.manualTasks.attachments.TaskAttachmentsFragment
import ru.privitro.wrs.manualTasks.tasks.adapters.AllOfflineTasksAdapter
import ru.privitro.wrs.manualTasks.tasks.adapters.FilterAdapter
import ru.privitro.wrs.manualTasks.tasks.adapters.FilterUICallbacks
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.ui.PhotoTaskFragment
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.ui.PhotosFragment
import ru.privitro.wrs.model.ListTaskUserInput
import ru.privitro.wrs.model.ListTaskUserScreenEvent
import ru.privitro.wrs.tasks.TaskState
import ru.privitro.wrs.tasks.event.TaskDbSync
import ru.privitro.wrs.ui.ASyncFragment
import ru.privitro.wrs.ui.SyncProgressDialog
import ru.privitro.wrs.ui.main.ChecklistsListActivity
import ru.privitro.wrs.util.KeyboardUtil

class FragmentAllExecutorTasks : ASyncFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null getter below throws if read
     * outside that window, for example from a late adapter or worker callback.
     */
    private var _binding: FragmentListTasksBinding? = null
    private val binding get() = _binding!!
    private val vm: AllExecutorTasksViewModel by viewModel()

    private val appSettings: AppSettings by inject()

    /**
     * Both adapters are built with the fragment, before any view exists, so their callbacks rely
     * on requireActivity()/requireContext() and on binding being valid at the moment a row is
     * tapped.
     */
    private val tasksAdapter = AllOfflineTasksAdapter(object :
        TaskActionsListener {
        override fun openTask(taskSfIc: Long, taskIoIc: Long) {
            // Each navigation callback replaces the whole nest container and adds the change to
            // the back stack, so Back returns to this list.
            val fragment = FragmentExecutorTasks.newInstance(taskSfIc, taskIoIc)
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.nest, fragment).addToBackStack(null).commit()
        }

        override fun openWeeklyPhotoTask(taskId: Long, taskFormId: Long, taskState: TaskState) {
            requireActivity().supportFragmentManager.beginTransaction().replace(
                R.id.nest,
                PhotoTaskFragment.newInstance(taskId, taskFormId, taskState == TaskState.CLOSED)
            ).addToBackStack(null).commit()
        }

        override fun exportTaskToExcel(taskSfIc: Long) {
            vm.getExcel(taskSfIc, requireContext())
        }

        override fun refreshFormData(taskFormIoId: Long, taskFormId: Long) {
            val context = requireContext()
            // Only one form-data download runs at a time: if the worker is already busy the user
            // gets a snackbar and nothing is queued; otherwise the form instance is queued in the
            // ViewModel before the worker starts, with 0 as the last argument.
            if (!UpdateFormsDataWorker.isWorkInProgress(context)) {
                vm.addFormInstanceToQueue(formInstanceId = taskFormIoId, taskId = taskFormId)
                UpdateFormsDataWorker.startWorker(context, taskFormId, taskFormIoId, 0)

            } else {
                showSnack(R.string.fpa_download_form_collection_process)
            }
        }

        override fun openLinkedTask(taskSfIc: Long) {
            // The spinner stays visible until the ViewModel answers with a tasks emission, an
            // OpenOldTask event or a HideProgressBar event, all of which hide it.
            binding.progress.visibility = View.VISIBLE
            vm.processUserInput(ListTaskUserInput.SaveTask(taskSfIc))
        }

        override fun openTaskAttachments(taskId: Long, taskExecutorId: Long) {
            // The first argument is always -1 here. The back stack entry name is shared with the
            // other two attachment screens, so popping by that name stops at whichever of them was
            // added last.
            val fragment = TaskAttachmentsFragment.getInstance(
                -1,
                taskExecutorId,
                false
            )
            requireActivity().supportFragmentManager
                .beginTransaction().replace(R.id.nest, fragment)
                .addToBackStack("MANUAL_TASK_ATTACHMENTS").commit()
        }

        override fun openWeeklyPhotoTaskAttachments(taskExecutorIoId: Long, isReadonly: Boolean) {
            // questionId -1 is passed for every call from this list, and isReadonly is forwarded
            // unchanged as isTaskClosed.
            val fragment = PhotosFragment.newInstance(
                taskId = taskExecutorIoId,
                questionId = -1,
                isTaskClosed = isReadonly
            )
            requireActivity().supportFragmentManager
                .beginTransaction().replace(R.id.nest, fragment)
                .addToBackStack("MANUAL_TASK_ATTACHMENTS").commit()
        }

        override fun openMrmPhotoTask(
            taskIoId: Long,
            taskFormId: Long,
            isClosed: Boolean,
            isCurrentTask: Boolean,
            permitInteractWithCameraTask: Boolean
        ) {
            // The parameters are renamed on the way through: isCurrentTask becomes
            // isFinishedOffline and permitInteractWithCameraTask becomes isOnlyAttachments.
            val fragment = MrmPhotoTaskFragment.newInstance(
                manualTaskId = taskIoId,
                taskResponseId = taskFormId,
                isTaskClosed = isClosed,
                isFinishedOffline = isCurrentTask,
                isOnlyAttachments = permitInteractWithCameraTask
            )
            requireActivity().supportFragmentManager
                .beginTransaction().replace(R.id.nest, fragment)
                .addToBackStack("MANUAL_TASK_ATTACHMENTS")
                .commit()
        }
    })
    /**
     * Filter row callbacks either forward a ListTaskUserInput to the ViewModel or open a sort or
     * filter screen scoped to the EXECUTOR role code.
     */
    private val filterAdapter = FilterAdapter(object : FilterUICallbacks {

        override fun onActionSaveNameTask(
            extraInfo: String?
        ) {
            vm.processUserInput(ListTaskUserInput.SaveSearch(extraInfo))
        }

        override fun deleteFilter() {
            vm.processUserInput(ListTaskUserInput.DeleteFilter)
        }

        override fun changeSort() {
            // The sort sheet is shown through parentFragmentManager rather than the activity's
            // manager, so it sits on top of this list instead of replacing it.
            SelectedSortBottomSheetDialogFragment
                .newInstance(UsersRoleTabs.EXECUTOR.code)
                .show(
                    /* manager = */
                    parentFragmentManager, /* tag = */
                    "SelectedSortDialog"
                )
        }

        override fun onActionFilterClicked() {
            requireActivity().supportFragmentManager.beginTransaction().replace(
                R.id.nest,
                FragmentFilterOnline.newInstance(UsersRoleTabs.EXECUTOR.code)
            ).addToBackStack(null).commit()
        }

        override fun onActionDeleteOneFilterClicked(
            filterName: TagFilters
        ) {
            // Unlike onClickDeleted, this path shows the spinner; the next tasks emission hides it
            // again.
            binding.progress.visibility = View.VISIBLE
            vm.processUserInput(ListTaskUserInput.SaveOneFilter(filterName))
        }

        override fun onClickDeleted(
            tagFilters: TagFilters
        ) {
            vm.processUserInput(ListTaskUserInput.DeleteOneFilter(tagFilters))
        }
    })


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListTasksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the provider is removed when the view is
        // destroyed; menu.clear() throws away items added by other providers before the sync menu
        // is inflated.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                menuInflater.inflate(R.menu.fpa_menu_sync, menu)
                setSyncStepPadding()
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // An item that uses a custom action view does not report its clicks through
                // onMenuItemSelected, so the button's click is forwarded there by hand to share
                // the sync logic.
                menu.findItem(R.id.actionSync)?.let { syncMenuItem ->
                    (syncMenuItem.actionView as ImageButton?)?.setOnClickListener {
                        onMenuItemSelected(syncMenuItem)
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                android.R.id.home -> {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    true
                }

                R.id.actionSync -> {
                    // When a sync is already running, a second worker is not started; the progress
                    // dialog is shown instead.
                    if (!isSyncWorkersInProgress()) {
                        val context = requireContext()
                        ManualTaskSyncWorker.startWorker(context)
                        syncIndicatorUpdate()
                    } else {
                        SyncProgressDialog.createInstance()
                            .show(parentFragmentManager, "SyncProgressDialog")
                    }
                    true
                }

                else -> false
            }
        }, viewLifecycleOwner)
        // The host activity must be a ChecklistsListActivity: any other type fails the cast, and a
        // null activity fails at the later !! uses.
        val checklistsListActivity = activity as ChecklistsListActivity?
        hideFloatingButton()
        // Called on the main thread here, so runOnUiThread runs the block at once.
        requireActivity().runOnUiThread {
            checklistsListActivity!!.setTitle(R.string.fpa_tasks)
        }
        binding.rvFilters.adapter = filterAdapter
        binding.rvFilters.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFilters.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Keep horizontal drags inside the filter list from being taken by the parent
                if (e.action == MotionEvent.ACTION_MOVE) {
                    binding.rvFilters.parent.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false means the touch listener never consumes a gesture; the filter
                // list still scrolls normally.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        // The same layout manager is installed on rvTasks below and queried by the scroll
        // listener, so both always see the same state.
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvTasks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pull-to-refresh is allowed only while the first row is fully visible; if
                // scrolling makes row 3 the first fully visible one, the gesture is turned off
                // until the list is back at the top.
                binding.swipeRefreshLayout.isEnabled =
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
            }
        })
        binding.rvTasks.adapter = tasksAdapter
        binding.rvTasks.layoutManager = linearLayoutManager

        hideProgress()
        binding.fabCreateTask.setOnClickListener { fabClick() }
        // Each collector is cancelled when the view drops below STARTED and restarted on the next
        // start, so a returning user gets the flow's latest values again.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.tasks.collect { list ->
                    tasksAdapter.submitList(list)
                    // Any emission hides the spinner, an empty list included.
                    binding.progress.visibility = View.GONE
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.filter.collect { list ->
                    filterAdapter.submitList(list)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events are handled one by one in this when; ErrorDownloadedExcel and
                // HideProgressBar need no data from the event itself.
                vm.events.collect { event ->
                    when (event) {
                        is ListTaskUserScreenEvent.DownloadedExcelEvent -> {
                            MaterialDialog.Builder(requireActivity())
                                .content(
                                    getString(
                                        R.string.fpa_task_export_success_open,
                                        event.fileName
                                    )
                                )
                                .positiveText(getString(R.string.fpa_word_yes))
                                .onPositive { dialog, _ ->
                                    dialog.dismiss()
                                    // A missing file URI closes the dialog without trying to open
                                    // anything.
                                    if (event.url == null) return@onPositive
                                    val intent = Intent(Intent.ACTION_VIEW).apply {
                                        setDataAndType(event.url, "application/vnd.ms-excel")
                                        // Read permission on the URI is granted to the app that
                                        // handles the intent.
                                        flags =
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    }

                                    try {
                                        startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        dialog.dismiss()
                                        // With no app able to view the spreadsheet, a short toast
                                        // is shown instead of a crash.
                                        Toast.makeText(
                                            requireContext(),
                                            getString(R.string.fpa_no_excel_reader),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                .negativeText(getString(R.string.fpa_word_no))
                                .onNegative { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .build()
                                .show()
                        }

                        is ListTaskUserScreenEvent.ErrorDownloadedExcel -> {
                            MaterialDialog.Builder(requireActivity())
                                .content(getString(R.string.fpa_task_export_error))
                                .positiveText(getString(R.string.fpa_word_yes))
                                .onPositive { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .build()
                                .show()
                        }

                        is ListTaskUserScreenEvent.OpenOldTask -> {
                            // The spinner shown by openLinkedTask is hidden before the scheduler
                            // task screen replaces this list.
                            binding.progress.visibility = View.GONE
                            requireActivity().runOnUiThread {
                                checklistsListActivity!!.hideFab()
                            }
                            val fragment = ManualTasksFragment.getInstanceForScheduler(
                                event.taskId
                            )
                            requireActivity().supportFragmentManager.beginTransaction()
                                .replace(R.id.nest, fragment).addToBackStack(null).commit()

                        }

                        is ListTaskUserScreenEvent.HideProgressBar -> {
                            binding.progress.visibility = View.GONE
                        }
                    }
                }
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe indicator is reset at once; the refresh itself only starts the sync worker
            // when none is running, and the step padding is set in both cases.
            binding.swipeRefreshLayout.isRefreshing = false
            if (!isSyncWorkersInProgress()) {
                ManualTaskSyncWorker.startWorker(requireContext())
            }
            setSyncStepPadding()
        }
        // Registered on the activity's fragment manager and bound to the view lifecycle; a
        // listener registered later for the same key takes its place.
        requireActivity().supportFragmentManager
            .setFragmentResultListener(
                SCROLL_REQUEST_KEY,
                viewLifecycleOwner
            ) { _, result ->
                val scrollList = result.getBoolean(SCROLL_REQUEST_RESULT)
                if (scrollList) {
                    // The block runs once per result and is cancelled if the view is
                    // destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Waits 300 ms, then snaps row 0 to the top of the list.
                        delay(300)
                        binding.rvTasks.smoothSnapToPosition(0)
                    }
                }
            }
    }

    /**
     * Smooth scroll whose speed is scaled to the list's total height: with a vertical scroll range
     * of 6000 px, each pixel takes 1200 / 6000 = 0.2 ms, so covering the whole list takes about
     * 1200 ms no matter how long the list is.
     */
    private fun RecyclerView.smoothSnapToPosition(
        position: Int,
        snapMode: Int = LinearSmoothScroller.SNAP_TO_START
    ) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = snapMode
            override fun getHorizontalSnapPreference(): Int = snapMode
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                return 1200f / computeVerticalScrollRange()
            }
        }
        smoothScroller.targetPosition = position
        // With no layout manager attached, nothing scrolls.
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    @Suppress("unused")
    fun onEventMainThread(event: TaskDbSync?) {
        vm.loadTaskFromCursor()
    }

    private fun setSyncStepPadding() {
        // menu comes from the base class; when it or the syncStep item is absent, nothing happens.
        // The 10 dp end padding is converted to pixels for the current screen.
        menu?.findItem(R.id.syncStep)?.let {
            val padding = convertDpToPx(requireContext(), 10)
            (it.actionView as TextView).setPadding(0, 0, padding, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtil.hideKeyboard(view)
        // Reloading on every resume refreshes the list after returning from any screen opened
        // above it.
        vm.loadTaskFromCursor()
    }

    private fun fabClick() {
        // No task can be created while appSettings reports a sync in progress; the user is told to
        // wait.
        if (!appSettings.isSyncProgress) {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.nest, CreateManualTaskFragment.getInstance(0, null))
                .addToBackStack(null).commit()
        } else {
            showSnack(R.string.fpa_message_wait_sync)
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtil.hideKeyboard(view)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that later binding reads fail fast instead of holding on to a
        // destroyed view.
        _binding = null
    }

    companion object {
        private const val SCROLL_REQUEST_KEY: String = "SCROLL_REQUEST_KEY"
        private const val SCROLL_REQUEST_RESULT: String = "SCROLL_REQUEST_RESULT"

        private const val taskIdExtra = "taskId"

        /**
         * A null taskId is stored as -1 so the argument is always a Long.
         */
        @JvmStatic
        fun newInstance(taskId: Long?): FragmentAllExecutorTasks {
            val args = Bundle()
            args.putLong(taskIdExtra, taskId ?: -1)
            val fragment = FragmentAllExecutorTasks()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a paged list of tasks for one role tab, with a filter strip above it, and routes taps on
 * tasks, filters, the floating button and the sync menu item to other screens or to the view
 * model. The tab code comes from the arguments that newInstance sets; the Koin view model is built
 * from it, and filter and sort screens are opened with it. The view model's paging data and filter
 * list are collected while the screen is resumed. The adapter's refresh state drives the error,
 * retry and pull-to-refresh views and the global sync status. One-off view-model events open
 * dialogs or a linked task.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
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

import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.greenrobot.event.EventBus

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import com.afollestad.materialdialogs.MaterialDialog

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.model.TagFilters
import ru.privitro.wrs.core.util.convertDpToPx
import ru.privitro.wrs.lib.databinding.FragmentListTasksBinding
import ru.privitro.wrs.manualTasks.CreateManualTaskFragment
import ru.privitro.wrs.manualTasks.alltasks.presentation.adapter.TaskActionsListener
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.ui.MrmPhotoTaskFragment
import ru.privitro.wrs.manualTasks.attachments.TaskAttachmentsFragment
import ru.privitro.wrs.manualTasks.tasks.adapters.AllTasksAdapter
import ru.privitro.wrs.manualTasks.tasks.adapters.FilterAdapter
import ru.privitro.wrs.manualTasks.tasks.adapters.FilterUICallbacks
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.ui.PhotoTaskFragment
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.ui.PhotosFragment
import ru.privitro.wrs.model.ListTaskUserInput
import ru.privitro.wrs.model.ListTaskUserScreenEvent
import ru.privitro.wrs.tasks.TaskState
import ru.privitro.wrs.tasks.event.TaskDbSyncCounts
import ru.privitro.wrs.tasks.event.UpdateOnlineTask
import ru.privitro.wrs.ui.ASyncFragment
import ru.privitro.wrs.ui.main.ChecklistsListActivity
import ru.privitro.wrs.util.KeyboardUtil

class FragmentAllTasks : ASyncFragment() {

    /**
     * Koin creates the view model on first access and passes the role tab code as its parameter.
     * Without arguments, that first access throws, so the fragment must be built through
     * newInstance.
     */
    private val vm by viewModel<AllTasksViewModel> {
        val args = arguments ?: throw IllegalArgumentException("Use newInstance() fun!")
        parametersOf(args.getLong(CODE_USER_TABS))
    }

    /**
     * Reads the same tab code as the view model. The filter screen and the sort dialog receive it
     * so they work on the same tab.
     */
    private val codeUserRoleTabs: Long by lazy {
        val args = arguments ?: throw IllegalArgumentException("Use newInstance() fun!")
        args.getLong(CODE_USER_TABS)
    }

    private val appSettings: AppSettings by inject()

    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase by inject()

    /**
     * Conditions are checked in a fixed order: the send-button flag first, then a missing network,
     * then the paging refresh state. For example, a refresh that fails while offline takes the
     * second branch: error text and retry are shown, and the sync status is left unchanged. Only
     * the Error and send-button branches hide the progress view.
     */
    private fun stateUIFromNetworkState(state: LoadState) = with(binding) {
        // Runs on every load-state change, so a pull-to-refresh spinner always stops at the next
        // state, whatever branch follows.
        swipeRefreshLayout.isRefreshing = false
        if (isVisibleSendButton) {
            tvError.visibility = View.VISIBLE
            btnRetry.visibility = View.GONE
            progress.visibility = View.GONE
        } else if (!checkNetworkAvailableUseCase.execute()) {
            tvError.visibility = View.VISIBLE
            btnRetry.visibility = View.VISIBLE
        } else {
            when (state) {
                is LoadState.Error -> {
                    // A failed refresh marks the global sync status as changed rather than
                    // synchronized.
                    appSettings.setSyncStatus(AppSettings.SyncStatus.changed)
                    tvError.visibility = View.VISIBLE
                    progress.visibility = View.GONE
                    btnRetry.visibility = View.VISIBLE
                }
                is LoadState.Loading -> {
                    appSettings.setSyncStatus(AppSettings.SyncStatus.progress)
                    tvError.visibility = View.GONE
                    btnRetry.visibility = View.GONE
                }

                is LoadState.NotLoading -> {
                    tvError.visibility = View.GONE
                    swipeRefreshLayout.isRefreshing = false
                    btnRetry.visibility = View.GONE
                    appSettings.setSyncStatus(AppSettings.SyncStatus.syncronized)
                }
            }
        }
    }


    /**
     * Created with the fragment, not the view, so it survives view recreation on the back stack.
     * Each callback resolves the activity only when it runs.
     */
    private val tasksAdapter = AllTasksAdapter(
        callbacks = object : TaskActionsListener {
            // Intentionally a no-op for this list.
            override fun refreshFormData(taskId: Long, personId: Long) {
            }

            // Every open action replaces the activity's R.id.nest container and adds the change to
            // the back stack, so Back returns to this list.
            override fun openTask(taskId: Long, personId: Long) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.nest, FragmentManualTask.newInstance(taskId))
                    .addToBackStack(null)
                    .commit()
            }

            // The closed flag for the photo task is true only for TaskState.CLOSED.
            override fun openWeeklyPhotoTask(taskId: Long, personId: Long, taskState: TaskState) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.nest,
                        PhotoTaskFragment.newInstance(
                            taskId,
                            personId,
                            TaskState.CLOSED == taskState
                        )
                    )
                    .addToBackStack(null)
                    .commit()
            }

            override fun openWeeklyPhotoTaskAttachments(taskId: Long, isClosed: Boolean) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.nest, PhotosFragment.newInstance(taskId, -1, isClosed))
                    .addToBackStack(null)
                    .commit()
            }

            override fun openMrmPhotoTask(
                taskId: Long,
                personId: Long,
                isClosed: Boolean,
                isPhotoEnabled: Boolean,
                isVisibleClosedFilter: Boolean
            ) {
                val fragment = MrmPhotoTaskFragment.newInstance(
                    taskId, personId, isClosed, isPhotoEnabled, isVisibleClosedFilter
                )

                // Named back-stack entry, so this step can be popped by that name.
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack("MANUAL_TASK_ATTACHMENTS")
                    .commit()
            }

            // The result comes back later as a DownloadedExcelEvent or ErrorDownloadedExcel event
            // in the events collector.
            override fun exportTaskToExcel(taskId: Long) {
                vm.getExcel(taskId)
            }

            // The progress view shown here stays up until the OpenOldTask event hides it.
            override fun openLinkedTask(lineId: Long) {
                binding.progress.visibility = View.VISIBLE
                vm.processUserInput(ListTaskUserInput.SaveTask(lineId))
            }

            override fun openTaskAttachments(taskId: Long, personId: Long) {
                val fragment = TaskAttachmentsFragment.getInstance(taskId, -1, false)

                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.nest, fragment)
                    .addToBackStack("MANUAL_TASK_ATTACHMENTS")
                    .commit()
            }
        }
    )

    private val filterAdapter = FilterAdapter(
        object : FilterUICallbacks {
            // Filter chip and search actions are forwarded to the view model as user inputs. The
            // updated filter list returns through vm.filter.
            override fun onActionSaveNameTask(name: String?) {
                vm.processUserInput(ListTaskUserInput.SaveSearch(name))
            }

            override fun deleteFilter() {
                vm.processUserInput(ListTaskUserInput.DeleteFilter)
            }

            override fun changeSort() {
                // The sort dialog gets the same tab code as this list.
                SelectedSortBottomSheetDialogFragment
                    .newInstance(codeUserRoleTabs)
                    .show(parentFragmentManager, "SelectedSortDialog")
            }

            override fun onActionFilterClicked() {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.nest, FragmentFilterOnline.newInstance(codeUserRoleTabs))
                    .addToBackStack(null)
                    .commit()
            }

            // Forwards the tapped filter to the view model as SaveOneFilter.
            override fun onActionDeleteOneFilterClicked(filter: TagFilters) {
                vm.processUserInput(ListTaskUserInput.SaveOneFilter(filter))
            }

            override fun onClickDeleted(item: TagFilters) {
                vm.processUserInput(ListTaskUserInput.DeleteOneFilter(item))
            }
        }
    )

    private var _binding: FragmentListTasksBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: FragmentListTasksBinding
        get() = _binding!!

    private var isVisibleSendButton = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentListTasksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val menuHost: MenuHost = requireActivity()
        val menuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears items added by earlier menu providers, so only the sync menu is shown
                // while this fragment's view exists.
                menu.clear()
                menuInflater.inflate(R.menu.fpa_menu_sync, menu)
                setSyncStepPadding()
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                val syncButtonActionView = menu.findItem(R.id.actionSync)
                if (null != syncButtonActionView) {
                    val button = syncButtonActionView.actionView as ImageButton?
                    if (null != button) {
                        // The sync item uses a custom action view, and clicks on an action view do
                        // not reach onMenuItemSelected by themselves. This listener forwards them
                        // there.
                        button.setOnClickListener { v -> onMenuItemSelected(syncButtonActionView) }
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.actionSync -> {
                        // Updates the sync indicator and reloads the list from the first page. The
                        // adapter's Loading state then sets the sync status to progress. It also
                        // posts TaskDbSyncCounts on the EventBus for whoever listens for it.
                        syncIndicatorUpdate()
                        tasksAdapter.refresh()

                        EventBus.getDefault().post(TaskDbSyncCounts())
                        true
                    }

                    android.R.id.home -> {
                        // Home delegates to the back dispatcher, so it behaves like the system
                        // Back button.
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        true
                    }

                    else -> false
                }
            }
        }

        // Tied to the view lifecycle, so the menu is removed when the view is destroyed and added
        // again when it is recreated.
        menuHost.addMenuProvider(menuProvider, viewLifecycleOwner)

        with(binding.rvFilters) {
            adapter = filterAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Добавляем TouchListener, чтобы запретить перехват событий RecyclerView
        binding.rvFilters.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_MOVE) {
                    // Asked only on ACTION_MOVE, so a drag inside the filter list keeps its
                    // parents from taking the gesture.
                    binding.rvFilters.parent.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false lets taps and scrolls still reach the filter items themselves.
                return false // Не перехватываем события
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}
        })

        // The same manager is used by the scroll listener and by rvTasks. It must be this
        // instance, or the position query would read a manager that is not attached.
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvTasks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Если находимся в начале списка, разрешаем обновление
                binding.swipeRefreshLayout.isEnabled =
                    layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            }
        })
        with(binding.rvTasks) {
            adapter = tasksAdapter
            this.layoutManager = layoutManager
        }

        // Starts with the progress view hidden. Load-state changes or a linked-task tap show or
        // hide it later.
        hideProgress()

        binding.fabCreateTask.setOnClickListener { fabClick() }

        // Collection stops below RESUMED and starts again on resume, so page data is not submitted
        // while the screen is paused. submitData suspends while its list is shown: collectLatest
        // cancels it when the filter gives newer page data (a cleared filter).
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vm.tasks.collectLatest { state ->
                    tasksAdapter.submitData(state)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Filter chips are collected only while resumed, the same as the task pages.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vm.filter.collect { state ->
                    filterAdapter.submitList(state)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected from CREATED rather than RESUMED, so error, retry and sync-status updates
            // are also applied while the screen is paused or stopped. Only the refresh state is
            // used; append or prepend errors do not change these views.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                tasksAdapter.loadStateFlow.collectLatest { loadStates ->
                    stateUIFromNetworkState(loadStates.refresh)
                }
            }
        }

        // The retry button and pull-to-refresh both reload the list from the first page.
        binding.btnRetry.setOnClickListener { tasksAdapter.refresh() }

        binding.swipeRefreshLayout.setOnRefreshListener {
            tasksAdapter.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Excel and linked-task events are handled only while the screen is started. Their
            // dialogs and transactions need a visible activity.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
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
                                    // With no file URI, the dialog just closes and nothing is
                                    // opened.
                                    if (event.url == null) return@onPositive
                                    val i = Intent(Intent.ACTION_VIEW)
                                    i.setDataAndType(
                                        event.url,
                                        "application/vnd.ms-excel"
                                    )
                                    // The read grant lets the chosen viewer app open the content
                                    // URI. CLEAR_TOP is combined with it.
                                    i.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    try {
                                        // If no installed app handles the Excel MIME type,
                                        // startActivity throws ActivityNotFoundException. The user
                                        // then sees a short toast instead.
                                        startActivity(i)
                                    } catch (e: ActivityNotFoundException) {
                                        dialog.dismiss()
                                        Toast.makeText(
                                            requireContext(),
                                            getString(R.string.fpa_no_excel_reader),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }.negativeText(getString(R.string.fpa_word_no))
                                .onNegative { dialog, _ -> dialog.dismiss() }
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
                            // Hides the progress view that openLinkedTask showed. The linked task
                            // then opens in the shared container.
                            binding.progress.visibility = View.GONE
                            val activity = activity as ChecklistsListActivity?
                            requireActivity().runOnUiThread { activity!!.hideFab() }
                            requireActivity().supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.nest,
                                    ManualTasksFragment.getInstanceForScheduler(event.taskId)
                                )
                                .addToBackStack(null)
                                .commit()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    //обновляем список запросов
    fun onEvent(task: UpdateOnlineTask?) {
        tasksAdapter.refresh()
    }

    private fun fabClick() {
        // Creating a task is blocked while sync is in progress; the user gets a wait message
        // instead.
        if (!appSettings.isSyncProgress())
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.nest, CreateManualTaskFragment.getInstance(0, null))
                .addToBackStack(null)
                .commit()
        else
            Toast.makeText(
                requireContext(),
                R.string.fpa_message_wait_sync,
                Toast.LENGTH_SHORT
            ).show()
    }

    /**
     * Runs again whenever the user returns to this list through the back stack. It restores the
     * hidden activity button and the tasks title, which other screens in the container may have
     * changed.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity as ChecklistsListActivity?
        requireActivity().runOnUiThread { activity!!.hideFab() }
        requireActivity().runOnUiThread { activity!!.setTitle(R.string.fpa_tasks) }

        // The keyboard is hidden both on resume and on pause, so it does not stay open over the
        // list.
        KeyboardUtil.hideKeyboard(view)
    }

    private fun setSyncStepPadding() {
        // Looks up the sync step item in the menu kept by the base fragment; if there is none,
        // nothing changes.
        val syncItem: MenuItem? = menu?.findItem(R.id.syncStep)
        if (null != syncItem) {
            // Adds 10 dp of right padding to the step counter only while sync workers are running;
            // otherwise the padding is left as it was.
            if (isSyncWorkersInProgress()) {
                val context = requireContext()
                val syncValueView = syncItem.actionView as TextView
                syncValueView.setPadding(
                    0, 0, convertDpToPx(context, 10), 0
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view on the back stack. Clearing the reference keeps it from
        // holding destroyed views, and any binding access after this throws.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtil.hideKeyboard(view)
    }

    companion object {
        /**
         * The bundle key read by both the view model factory and codeUserRoleTabs.
         */
        private const val CODE_USER_TABS = "CODE_USER_TABS"

        @JvmStatic
        fun newInstance(codeUserRoleTabs: Long): FragmentAllTasks {
            val args = Bundle()
            args.putLong(CODE_USER_TABS, codeUserRoleTabs)
            val fragment = FragmentAllTasks()
            fragment.arguments = args

            return fragment
        }
    }
}

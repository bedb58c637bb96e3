/*
 * Shows one manual task, chosen by id, as a header card followed by a paged list of executable
 * subtasks, both in a single RecyclerView through a ConcatAdapter. Several coroutines started in
 * onViewCreated collect view-model flows: the task itself, a not-found flag, one-off screen
 * events, paging data and the adapter's load states. Screen events become fragment transactions
 * that replace the nest container and push onto the back stack. The sync menu action,
 * swipe-to-refresh, the task collector and the load-state handler all write the shared
 * appSettings.syncStatus, so whichever runs last decides the indicator. The fragment must be built
 * with newInstance, because taskId is read lazily from its arguments.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.model.TagFilters
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.convertDpToPx
import ru.privitro.wrs.data.AttachmentUI
import ru.privitro.wrs.data.AuthorTaskScreenEvent
import ru.privitro.wrs.expirationdates.ui.addDates.AddExpirationDatesFragment
import ru.privitro.wrs.expirationdates.ui.checkDates.CheckExpirationDatesFragment
import ru.privitro.wrs.inventory.ui.InventoryFragment
import ru.privitro.wrs.lib.databinding.FragmentManualAuthorTaskBinding
import ru.privitro.wrs.manualTasks.ManualTaskSyncWorker
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.ui.MrmPhotoTaskFragment
import ru.privitro.wrs.manualTasks.attachments.FullScreenPhotoDialog
import ru.privitro.wrs.manualTasks.attachments.TaskAttachmentsFragment
import ru.privitro.wrs.manualTasks.tasks.adapters.ExecutableTaskAdapter
import ru.privitro.wrs.manualTasks.tasks.adapters.ExecutorUICallbacks
import ru.privitro.wrs.manualTasks.tasks.adapters.ManualTaskInfoAdapter
import ru.privitro.wrs.manualTasks.tasks.adapters.ManualTaskInfoUICallbacks
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.ui.PhotoTaskFragment
import ru.privitro.wrs.recountgoods.ui.recountGoods.RecountGoodsFragment
import ru.privitro.wrs.reporting.ui.equipments.EquipmentsFragment
import ru.privitro.wrs.tasks.event.UpdateOnlineTask
import ru.privitro.wrs.ui.ASyncFragment
import ru.privitro.wrs.ui.SyncProgressDialog
import ru.privitro.wrs.ui.form.point.PointFormFragment
import ru.privitro.wrs.ui.main.ChecklistsListActivity
import ru.privitro.wrs.ui.metersData.MetersDataFragment
import ru.privitro.wrs.ui.metersData.MetersDataViewModel
import ru.privitro.wrs.unsoldgoods.ui.unsoldGoods.UnsoldGoodsFragment
import de.greenrobot.event.EventBus

class FragmentManualTask : ASyncFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: FragmentManualAuthorTaskBinding? = null
    /**
     * Throws NullPointerException outside the view's lifetime, so adapter callbacks that touch it,
     * such as onReturnToWorkTask, must only run while the view is alive.
     */
    private val binding get() = _binding!!

    /**
     * Read on first use. It throws only when arguments is null; a bundle without the key gives 0L,
     * since Bundle.getLong defaults to zero.
     */
    private val taskId by lazy { arguments?.getLong(taskIdExtra) ?: throw IllegalArgumentException("Use newInstance() fun!") }
    /**
     * The first access also reads taskId, so a fragment created without newInstance fails here.
     * Koin passes the task id and the host activity to the view model's constructor.
     */
    private val viewModel: ManualTaskViewModel by viewModel { parametersOf(taskId, requireActivity()) }

    /**
     * Header adapter; it always receives a single-item list built from the current task.
     */
    private val manualTaskAdapter = ManualTaskInfoAdapter(
        object : ManualTaskInfoUICallbacks {
            override fun saveStatus(tag: TagFilters) {
                viewModel.saveStatus(tag)
            }

            // Delete clicks on header tags are ignored.
            override fun onClickDeleted(tag: TagFilters) {}

            override fun downloadFile(url: String) {
                viewModel.downloadFile(url)
            }

            override fun searchByName(name: String) {
                viewModel.searchByName(name)
            }

            // The position is not used. The gallery opens for this task with -1 as the parent-task
            // id, the reverse of the executor callback below.
            override fun goToAttachmentsGallery(position: Int) {
                with(parentFragmentManager) {
                    beginTransaction()
                        .replace(
                            ru.fixprice.fpa.android.R.id.nest,
                            TaskAttachmentsFragment.getInstance(taskId, -1, false)
                        )
                        .addToBackStack("MANUAL_TASK_ATTACHMENTS")
                        .commit()
                }
            }

            override fun selectForOpenListener(item: AttachmentUI) =
                FullScreenPhotoDialog(requireContext(), item.url).show()
        }
    )

    /**
     * Paged list of executable subtasks; its refresh load state also drives the sync indicator and
     * the error text.
     */
    private val executableTaskAdapter = ExecutableTaskAdapter(
        object : ExecutorUICallbacks {
            // The spinner shown here is hidden only when the view model later emits
            // HideProgressBar.
            override fun onReturnToWorkTask(id: Long, position: Int) {
                binding.progressLoadingBar.visibility = View.VISIBLE
                viewModel.returnClick(id, position)
            }

            override fun onDownloadFile(url: String) {
                viewModel.downloadFile(url)
            }

            override fun onOpenClickTask(id: Long, isCategoryFlow: Boolean) {
                viewModel.openSubtask(id, isCategoryFlow)
            }

            override fun selectForOpenListener(item: AttachmentUI) =
                FullScreenPhotoDialog(requireContext(), item.url).show()

            // Opens the gallery keyed by parent task, passing -1 as the task id.
            override fun onGoToAttachmentsGallery(parentTaskId: Long) {
                with(parentFragmentManager) {
                    beginTransaction()
                        .replace(
                            ru.fixprice.fpa.android.R.id.nest,
                            TaskAttachmentsFragment.getInstance(-1, parentTaskId, false)
                        )
                        .addToBackStack("CHILD_TASK_ATTACHMENTS")
                        .commit()
                }
            }
        }
    )

    /**
     * Adding order sets display order: the header item sits above the executor rows.
     */
    private val concatAdapter = ConcatAdapter().apply {
        addAdapter(manualTaskAdapter)
        addAdapter(executableTaskAdapter)
    }

    private val appSettings: AppSettings by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentManualAuthorTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the provider is removed when the view is
        // destroyed. onCreateMenu clears the whole menu first, dropping any items added before it,
        // and then inflates only the sync menu.
        requireActivity().addMenuProvider(
            object : MenuProvider {

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menu.clear()
                    menuInflater.inflate(ru.fixprice.fpa.android.R.menu.fpa_menu_sync, menu)
                }

                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    menu.findItem(ru.fixprice.fpa.android.R.id.actionSync)?.let { item ->
                        // The action view is a custom button, so clicks are forwarded to the menu handler
                        (item.actionView as ImageButton?)?.setOnClickListener { onMenuItemSelected(item) }
                    }
                }

                // Returns false for ids it does not handle, so other menu handlers can still
                // receive them.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        android.R.id.home -> requireActivity().onBackPressedDispatcher.onBackPressed()
                        ru.fixprice.fpa.android.R.id.actionSync -> {
                            // When a sync is already running, no second worker starts and only a
                            // progress dialog is shown.
                            if (!isSyncWorkersInProgress()) {
                                viewModel.loadTask()
                                ManualTaskSyncWorker.startWorker(requireContext())
                                // The indicator and the sync-step padding are refreshed right
                                // after the worker is started.
                                syncIndicatorUpdate()
                                setSyncStepPadding()
                            } else {
                                SyncProgressDialog.createInstance().show(parentFragmentManager, "SyncProgressDialog")
                            }
                        }
                        else -> return false
                    }

                    return true
                }
            }, viewLifecycleOwner
        )

        // Reloads the task and the executors and marks sync as in progress. The refresh spinner is
        // stopped at once instead of waiting for the load; the load-state collector later sets the
        // final status.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadTask()
            viewModel.loadTaskExecutors()
            appSettings.syncStatus = AppSettings.SyncStatus.progress
            syncIndicatorUpdate()
            binding.swipeRefreshLayout.isRefreshing = false
        }

        binding.rvManualInfo.layoutManager = LinearLayoutManager(requireContext())
        binding.rvManualInfo.adapter = concatAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Active only while STARTED. collect handles emissions one at a time, so a later
                // task waits until the 400 ms delay below has finished.
                viewModel.manualTask.collect { task ->
                    manualTaskAdapter.submitList(listOf(task))
                    // When everything is downloaded, the status becomes synchronized, the list is
                    // shown and the spinner hidden. The card is hidden 400 ms later.
                    if (task.isDownloadAll) {
                        appSettings.syncStatus = AppSettings.SyncStatus.syncronized
                        binding.rvManualInfo.visibility = View.VISIBLE
                        binding.progressLoadingBar.visibility = View.GONE
                        delay(400)
                        binding.llCard.visibility = View.GONE
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The comparison with true also covers a null value. Navigation happens first,
                // then a snackbar whose text is formatted with the task id.
                viewModel.taskNotFound.collectLatest { notFound ->
                    if (notFound == true) {
                        goBack()
                        showSnack(getString(ru.fixprice.fpa.android.R.string.fpa_manual_task_not_found, taskId))
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collected while STARTED; each event is either a dialog, a navigation, a bus post
                // or finishing the activity.
                viewModel.events.collect { event ->
                    when (event) {
                        is AuthorTaskScreenEvent.OpenErrorText -> {
                            // The error dialog is shown before the back stack is popped, on the
                            // activity's fragment manager rather than the parent one.
                            showError(event.message)
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                        is AuthorTaskScreenEvent.OpenError -> showError(getString(event.message))
                        is AuthorTaskScreenEvent.OpenAlertForComment ->
                            ReturnToWorkDialog.newInstance(isCommentRequired = event.isCommentRequired) { comment ->
                                viewModel.returnCategoryToWork(comment, event.version, event.responseId)
                                viewModel.loadTaskExecutors()
                            }.show(parentFragmentManager, "returnToWorkDialog")
                        is AuthorTaskScreenEvent.HideProgressBar -> binding.progressLoadingBar.visibility = View.GONE
                        is AuthorTaskScreenEvent.OpenExecutorTask -> {
                            // Unlike the other openers, this one uses the activity's fragment
                            // manager and an unnamed back-stack entry.
                            with(requireActivity().supportFragmentManager.beginTransaction()) {
                                replace(
                                    ru.fixprice.fpa.android.R.id.nest,
                                    FragmentExecutorTasks.newInstance(taskId, event.executableTaskId)
                                )
                                addToBackStack(null)
                                commit()
                            }
                        }
                        is AuthorTaskScreenEvent.OpenMeterTask -> {
                            // The meter screen gets shop, task and response ids plus an open type
                            // derived from the closed flag.
                            val fragment = MetersDataFragment.newInstance(
                                event.shopId,
                                event.taskId,
                                event.responseId,
                                MetersDataViewModel.OpenTaskType.getType(
                                    event.isClosedTask,
                                    event.isClosedTask
                                )
                            )
                            parentFragmentManager.beginTransaction()
                                .replace(ru.fixprice.fpa.android.R.id.nest, fragment)
                                .addToBackStack(MetersDataFragment.TAG)
                                .commit()
                        }
                        is AuthorTaskScreenEvent.OpenUnsoldGoods -> {
                            // Logged as an error-level entry on every open, with the closed-task
                            // flag included in the message.
                            LoggingManager.log(
                                "UnsoldGoodsFragment открывается из FragmentManualTask, блокирование операций = ${event.isClosedTask}",
                                isError = true
                            )
                            // The final argument is passed as false on this path.
                            val fragment = UnsoldGoodsFragment.newInstance(
                                event.shopId,
                                event.responseId,
                                event.taskId,
                                event.isClosedTask,
                                false
                            )
                            parentFragmentManager.beginTransaction()
                                .replace(ru.fixprice.fpa.android.R.id.nest, fragment)
                                .addToBackStack(UnsoldGoodsFragment.TAG)
                                .commit()
                        }
                        is AuthorTaskScreenEvent.OpenAutoRecount -> {
                            val fragment =
                                RecountGoodsFragment.newInstance(
                                    event.shopId,
                                    event.responseId,
                                    event.isManualRecountTask,
                                    event.isClosedTask
                                )
                            parentFragmentManager.beginTransaction()
                                .replace(ru.fixprice.fpa.android.R.id.nest, fragment)
                                .addToBackStack(RecountGoodsFragment.TAG)
                                .commit()
                        }
                        is AuthorTaskScreenEvent.OpenEquipment -> {
                            val fragment = EquipmentsFragment.newInstance(
                                event.shopId, event.taskId,
                                event.responseId,
                                event.isClosedTask,
                                online = false
                            )
                            parentFragmentManager.beginTransaction()
                                .replace(ru.fixprice.fpa.android.R.id.nest, fragment)
                                .addToBackStack(EquipmentsFragment.TAG)
                                .commit()
                        }
                        is AuthorTaskScreenEvent.OpenForms -> {
                            // Long.toInt keeps only the low 32 bits, so ids above Int range would
                            // wrap. The form is editable only for open tasks and always starts at
                            // position 0.
                            val fragment = PointFormFragment.getInstance(
                                templateInstanceId = event.templateInstanceId.toInt(),
                                isEditable = !event.isClosedTask,
                                positionTask = 0
                            )
                            parentFragmentManager.beginTransaction()
                                .replace(ru.fixprice.fpa.android.R.id.nest, fragment)
                                .addToBackStack("TEMPLATE_FORM")
                                .commit()
                        }
                        is AuthorTaskScreenEvent.OpenAddExpirationDateGoods -> {
                            val fragment = AddExpirationDatesFragment.newInstance(event.responseId, event.taskId, event.isClosedTask)
                            parentFragmentManager.beginTransaction()
                                .replace(ru.fixprice.fpa.android.R.id.nest, fragment)
                                .addToBackStack(AddExpirationDatesFragment.TAG)
                                .commit()
                        }
                        is AuthorTaskScreenEvent.OpenCheckExpirationDateGoods -> {
                            val fragment = CheckExpirationDatesFragment.newInstance(event.taskId, event.responseId, event.isClosedTask, event.shopId)
                            parentFragmentManager.beginTransaction()
                                .replace(ru.fixprice.fpa.android.R.id.nest, fragment)
                                .addToBackStack(CheckExpirationDatesFragment.TAG)
                                .commit()
                        }
                        is AuthorTaskScreenEvent.SyncOnlineList -> {
                            // Posts to the default EventBus so that subscribers elsewhere can
                            // refresh their online task lists.
                            EventBus.getDefault().post(UpdateOnlineTask())
                        }
                        is AuthorTaskScreenEvent.ActivityFinish -> {
                            // Safe call: does nothing if the fragment is already detached.
                            activity?.finish()
                        }
                        is AuthorTaskScreenEvent.OpenInventory -> {
                            val fragment = InventoryFragment.newInstance(event.shopId, event.responseId, event.isClosedTask)
                            parentFragmentManager.beginTransaction()
                                .replace(ru.fixprice.fpa.android.R.id.nest, fragment)
                                .addToBackStack(InventoryFragment.TAG)
                                .commit()
                        }
                        is AuthorTaskScreenEvent.OpenPhotoMonitoringTask -> {
                            // Uses this fragment's taskId rather than an id carried by the event,
                            // as does the MRM photo branch below.
                            val fragment = PhotoTaskFragment.newInstance(
                                taskId,
                                event.responseId,
                                event.isClosedTask
                            )
                            parentFragmentManager.beginTransaction()
                                .replace(ru.fixprice.fpa.android.R.id.nest, fragment)
                                .addToBackStack(PhotoTaskFragment.TAG)
                                .commit()
                        }
                        is AuthorTaskScreenEvent.OpenMrmPhotoTask -> {
                            val fragment = MrmPhotoTaskFragment.newInstance(
                                taskId,
                                event.responseId,
                                event.isClosedTask
                            )
                            parentFragmentManager.beginTransaction()
                                .replace(ru.fixprice.fpa.android.R.id.nest, fragment)
                                .addToBackStack(MrmPhotoTaskFragment.TAG)
                                .commit()
                        }
                    }
                }
            }
        }

        // Tied to the view's lifecycle. A null paging source state is
        // skipped, so the adapter keeps its last data until a real one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs only while RESUMED, so paging updates pause whenever the fragment is merely
            // started.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.pagingExecutorsSourceState.collect {
                    it?.let {
                        executableTaskAdapter.submitData(it)
                    }
                }
            }
        }

        // Collected on the fragment lifecycle at CREATED within the view's scope, so it ends with
        // the view. The isAdded
        // check skips states that arrive after detach. Only the refresh state drives the UI;
        // append and prepend states are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                executableTaskAdapter.loadStateFlow.collectLatest { loadState ->
                    if (!isAdded) return@collectLatest
                    // For example, an Error refresh sets the status to changed and shows tvError
                    // until a later NotLoading or Loading hides it.
                    stateUIFromNetworkState(loadState.refresh)
                }
            }
        }
    }

    /**
     * Maps a refresh load state onto the shared sync status and the visibility of the error text.
     * Error is the only state that leaves tvError visible.
     */
    private fun stateUIFromNetworkState(loadState: LoadState) {
        when (loadState) {
            is LoadState.NotLoading -> {
                appSettings.syncStatus = AppSettings.SyncStatus.syncronized
                binding.tvError.visibility = View.GONE
            }
            is LoadState.Loading -> {
                appSettings.syncStatus = AppSettings.SyncStatus.progress
                binding.tvError.visibility = View.GONE
            }
            is LoadState.Error -> {
                appSettings.syncStatus = AppSettings.SyncStatus.changed
                binding.tvError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Plain alert whose only button dismisses it; it is built on the current context, so it needs
     * the fragment to be attached.
     */
    private fun showError(message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(message)
        builder.setPositiveButton(ru.fixprice.fpa.android.R.string.fpa_word_close) { dialog, _ -> dialog.dismiss() }

        builder.show()
    }

    override fun onResume() {
        super.onResume()
        // A nullable cast: a missing activity gives null, but a host of another type throws
        // ClassCastException.
        val activity = this.activity as ChecklistsListActivity?
        requireActivity().runOnUiThread {
            // Titles the screen with the task number each time the fragment resumes; onResume
            // already runs on the main thread, so the block runs at once.
            activity!!.title = getString(ru.fixprice.fpa.android.R.string.fpa_number_task, taskId.toString())
        }
    }

    /**
     * Adds 10 dp of end padding to the sync-step item's TextView action view. If the menu or the
     * item is absent, nothing happens.
     */
    private fun setSyncStepPadding() {
        val syncStep = menu?.findItem(ru.fixprice.fpa.android.R.id.syncStep)
        syncStep?.let { menuItem ->
            val marginEnd = convertDpToPx(
                requireContext(),
                10
            )
            (menuItem.actionView as TextView).setPadding(0, 0, marginEnd, 0)
        }
    }

    companion object {

        private const val REQUEST_CODE_METERS_DATA = "REQUEST_CODE_METERS_DATA"
        /**
         * Bundle key shared by newInstance and the lazy taskId reader.
         */
        private const val taskIdExtra = "taskIdExtra"

        /**
         * The only path shown that stores taskId in the arguments; other construction leaves
         * arguments null and makes taskId throw.
         */
        @JvmStatic
        fun newInstance(taskId: Long): FragmentManualTask {
            val bundle = Bundle()
            bundle.putLong(taskIdExtra, taskId)
            return FragmentManualTask().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Releasing the binding here keeps the destroyed view from being held while the fragment sits
     * on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Очищаем binding
        _binding = null
    }
}

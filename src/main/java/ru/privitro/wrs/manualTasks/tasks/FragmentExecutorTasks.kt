/*
 * Shows the executor's card for one manual task and drives its actions: it binds task details,
 * status, the executor's comment and two attachment grids, and routes button taps to
 * ExecutorTaskViewModel. Attachments picked from files, the gallery or the camera are handed to
 * SendChildTaskAttachmentWorker together with taskResponseId, while sync is started through
 * ManualTaskSyncWorker from the menu, pull-to-refresh or a successful price print. Fragment-result
 * listeners registered in onCreate receive outcomes from child screens and tell the ViewModel to
 * close the task or reload it. Three collectors started at the end of onViewCreated feed the view,
 * and they rely on the binding existing between onCreateView and onDestroyView.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import java.io.File
import java.io.IOException
import java.io.Serializable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.review.InAppReviewManager
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.convertDpToPx
import ru.privitro.wrs.core.util.setOnSingleClickListener
import ru.privitro.wrs.data.ExecutorTaskInfo
import ru.privitro.wrs.expirationdates.data.remote.models.CountItems
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate
import ru.privitro.wrs.lib.databinding.FragmentExecutorTaskBinding
import ru.privitro.wrs.manualTasks.ManualTaskSyncWorker
import ru.privitro.wrs.manualTasks.attachments.MTGalleryItemModel
import ru.privitro.wrs.manualTasks.attachments.SendChildTaskAttachmentWorker
import ru.privitro.wrs.manualTasks.attachments.TaskAttachmentsFragment
import ru.privitro.wrs.manualTasks.tasks.adapters.AttachmentExecutorAdapter
import ru.privitro.wrs.priceprinting.PricePrintingActivity
import ru.privitro.wrs.tasks.TaskState
import ru.privitro.wrs.tasks.event.TaskDbChanged
import ru.privitro.wrs.tasks.event.TaskDbSync
import ru.privitro.wrs.ui.ASyncFragment
import ru.privitro.wrs.ui.SyncProgressDialog
import ru.privitro.wrs.ui.main.ChecklistsListActivity
import ru.privitro.wrs.util.FileUtil
import ru.privitro.wrs.util.KeyboardUtil

/**Фрагмент карточки задания*/
class FragmentExecutorTasks : ASyncFragment() {

    /**
     * Backing field for the view binding. It is assigned in onCreateView and nulled in
     * onDestroyView, so the binding getter throws if it is used outside that window, for example
     * from a callback that runs after the view is gone.
     */
    private var _binding: FragmentExecutorTaskBinding? = null
    internal val binding: FragmentExecutorTaskBinding
        get() = _binding!!

    /**
     * Read lazily from the arguments set by newInstance. It throws only when there are no
     * arguments at all; if the bundle exists but lacks the key, Bundle.getLong returns 0.
     */
    internal val manualTaskId by lazy {
        arguments?.getLong(MANUAL_TASK_ID_KEY) ?: throw IllegalArgumentException("Use newInstance() fun!")
    }


    /**
     * Identifies the executor's response. Every attachment upload started here and the executor's
     * attachments screen are keyed by it, not by manualTaskId.
     */
    internal val taskResponseId by lazy {
        arguments?.getLong(TASK_RESPONSE_ID_KEY) ?: throw IllegalArgumentException("Use newInstance() fun!")
    }

    /**Класс который инкапсулирует выгрузку координат*/
    private val uploadGeoCoordinatesDelegate: UploadGeoCoordinatesDelegate by inject { parametersOf(requireActivity()) }

    /**
     * Injected here only so it can be passed on to the ViewModel's constructor parameters.
     */
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase by inject()

    /**
     * The parameter order must match the ViewModel's constructor. The first access resolves both
     * lazy ids, so arguments have to be in place before the ViewModel is touched.
     */
    internal val viewModel by viewModel<ExecutorTaskViewModel> {
        parametersOf(manualTaskId, taskResponseId, uploadGeoCoordinatesDelegate, checkNetworkAvailableUseCase)
    }

    /**Настройки синхронизации*/
    internal val appSettings by inject<AppSettings>()

    /**Менеджер показа окон с отзывом*/
    internal val inAppReviewManager by inject<InAppReviewManager>()

    /**
     * Remembers the file the camera is asked to write into. TakePicture reports only a Boolean, so
     * this field is the only way the result callback knows which file to upload.
     */
    private var mCurrentPhotoPath: File? = null

    /**
     * Holds the provider added in onResume so that the next onResume can remove it first. Without
     * this, a new provider would stack up on every resume within the same view lifecycle.
     */
    private var resumeMenuProvider: MenuProvider? = null

    /**
     * Launchers are registered as property initialisers because they must be registered before the
     * fragment is started. A null or empty result means the picker was cancelled, and nothing is
     * uploaded.
     */
    internal val selectFileLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (!uris.isNullOrEmpty()) {
            SendChildTaskAttachmentWorker.startWorker(requireContext(), uris, taskResponseId, MTGalleryItemModel.TYPE_FILE)
        }
    }

    /**
     * The system photo picker lets the user pick up to MAX_ADDING_PHOTO_GALLERY_COUNT (50) items.
     * An empty list means nothing was chosen.
     */
    internal val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(maxItems = MAX_ADDING_PHOTO_GALLERY_COUNT)
    ) { uris ->
        if (uris.isNotEmpty()) {
            SendChildTaskAttachmentWorker.startWorker(requireContext(), uris, taskResponseId, MTGalleryItemModel.TYPE_IMAGE)
        }
    }

    /**
     * A true result means the camera wrote the photo to the URI built in
     * dispatchTakePictureIntent. That single file is wrapped in a list and uploaded as an image,
     * with the trailing flag set to true, unlike the two picker launchers.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
        if (result && mCurrentPhotoPath != null) {
            val files = mutableListOf<File>()
            files.add(mCurrentPhotoPath!!)
            SendChildTaskAttachmentWorker.startWorker(requireContext(), files, taskResponseId, MTGalleryItemModel.TYPE_IMAGE, true)
        }
    }

    /**Лаунчер для обработки результата печати ценников*/
    internal val pricePrintLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an OK result whose extras yield a non-null PricePrintingActivity.getResult
            // leads to a sync. Any other outcome is ignored.
            result.data?.let { data ->
                PricePrintingActivity.getResult(data.extras!!)?.let {

                    // A new sync starts only when no ManualTaskSyncWorker run is already in
                    // progress, so repeated prints do not queue duplicate runs.
                    if (!ManualTaskSyncWorker.isWorkInProgress(requireContext()) &&
                        context != null &&
                        activity != null
                    ) {
                        ManualTaskSyncWorker.startWorker(requireContext())
                        syncIndicatorUpdate()
                    }
                }
            }
        }
    }

    /**
     * The executor's grid adapter is built with the flag false and the author's with true. Both
     * are created lazily on first use in onViewCreated.
     */
    internal val adapterAttExecutor: AttachmentExecutorAdapter by lazy {
        AttachmentExecutorAdapter(false, ExecutorAttachmentCallbacks(this))
    }

    internal val adapterAttAuthor by lazy {
        AttachmentExecutorAdapter(true, AuthorAttachmentCallbacks(this))
    }

    /**
     * Result listeners are registered once per fragment instance, before any view exists. Results
     * from child screens are delivered once this fragment is started again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUnsoldGoodsResultListener()
        setRecountResultListener()
        setEquipmentsResultListener()
        setAddExpirationDatesResultListener()
        setSendExpirationDatesGoodsResultListener()
        setExpirationDatesResultListener()
        setMetersDataResultListener()
        setTaskFinishedOfflineDataResultListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentExecutorTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // While the ViewModel reports the task is closing, back presses are swallowed and a
        // snackbar asks the user to wait. Otherwise the callback disables itself and
        // re-dispatches, so the press reaches the next handler instead of looping back here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.isTaskClosing()) {
                    showSnack(R.string.fpa_wait_until_task_close)
                } else {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

                // Clears whatever the menu already holds, so only the sync menu is shown while
                // this screen is visible.
                menu.clear()
                menuInflater.inflate(R.menu.fpa_menu_sync, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // The sync item uses a custom ImageButton action view, which takes the clicks
                // itself. This listener routes those clicks into onMenuItemSelected so they behave
                // like a normal item selection.
                menu.findItem(R.id.actionSync)?.let { menuItem ->
                    (menuItem.actionView as ImageButton?)?.setOnClickListener {
                        onMenuItemSelected(menuItem)
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // The toolbar's up arrow is sent through the back dispatcher, so the
                    // task-closing guard above applies to it too.
                    android.R.id.home -> {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        true
                    }
                    R.id.actionSync -> {
                        // If a sync is already running, the sync progress dialog is shown instead
                        // of starting a second run.
                        if (appSettings.syncStatus != AppSettings.SyncStatus.progress) {
                            ManualTaskSyncWorker.startWorker(requireContext())
                            syncIndicatorUpdate()
                            setSyncStepPadding()
                        } else {
                            SyncProgressDialog
                                .createInstance()
                                .show(parentFragmentManager, "SyncProgressDialog")
                        }
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)

        binding.attachmentExecutorTask.apply {
            // Four-column grid. SingleSpanSizeLookup decides how many columns each cell takes.
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 4).apply {
                spanSizeLookup = SingleSpanSizeLookup()
            }
            recyclerView.adapter = adapterAttExecutor
        }

        // The author's attachments use the same four-column grid but a different span-size lookup.
        binding.manualTask.apply {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 4).apply {
                spanSizeLookup = SingleSpanSizeLookupSecond()
            }
            recyclerView.adapter = adapterAttAuthor
        }

        // The two attachment cards open the same screen. They differ only in which id slot is
        // filled: here manualTaskId with -1L for the response, below taskResponseId with -1L for
        // the task.
        binding.manualTask.cardImages.setOnSingleClickListener {
            parentFragmentManager.beginTransaction()
                .replace(R.id.nest, TaskAttachmentsFragment.getInstance(manualTaskId,  -1L, false))
                .addToBackStack("MANUAL_TASK_ATTACHMENTS")
                .commit()
        }

        binding.attachmentExecutorTask.cardImages.setOnSingleClickListener {
            parentFragmentManager.beginTransaction()
                .replace(R.id.nest, TaskAttachmentsFragment.getInstance(-1L, taskResponseId, false))
                .addToBackStack("MANUAL_TASK_ATTACHMENTS")
                .commit()
        }

        binding.startTask.setOnSingleClickListener {
            viewModel.onStartClick()
        }

        binding.finishTask.setOnSingleClickListener {
            viewModel.onStopClick()
        }

        binding.fillForm.setOnSingleClickListener {
            viewModel.openSubtask()
        }

        binding.attachmentExecutorTask.apply {
            tvSelectedReason.setOnSingleClickListener {
                viewModel.onSelectedReasonClick()
            }
            btnAddPhotoFromCamera.setOnSingleClickListener {
                viewModel.onAddPhotoFromCamera()
            }
            btnAddImageFromGallery.setOnSingleClickListener {
                viewModel.onAddImageFromGallery()
            }
            btnAddFiles.setOnSingleClickListener {
                viewModel.onPickFile()
            }
        }

        // Pull-to-refresh starts a sync and hides the spinner straight away, leaving progress to
        // the sync indicator. If a sync is already running, nothing in this block runs.
        binding.swipeRefreshLayout.setOnRefreshListener {
            if (appSettings.syncStatus != AppSettings.SyncStatus.progress) {
                ManualTaskSyncWorker.startWorker(requireContext())
                syncIndicatorUpdate()
                binding.swipeRefreshLayout.isRefreshing = false
                setSyncStepPadding()
            }
        }

        // The comment field is made clickable even in the OPEN state, but a tap moves focus into
        // it only when the ViewModel allows editing.
        binding.attachmentExecutorTask.etResponsibleComment.apply {
            setOnClickListener {
                if (viewModel.canEditComment()) {
                    binding.attachmentExecutorTask.etResponsibleComment.requestFocus()
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // do nothing
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                // Every change, typed or set from code, pushes the full current text to the
                // ViewModel.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.updateComment(s.toString())
                }
            })
        }

        // All three collectors start after every view listener is attached, so the first emitted
        // state lands on fully wired views.
        initExecutorTaskUiState()
        initScreenEvents()
        initExecutorTaskState()
    }

    override fun onResume() {
        super.onResume()
        // Removes the provider from the previous resume before adding a fresh one that is bound to
        // the view lifecycle.
        resumeMenuProvider?.let { requireActivity().removeMenuProvider(it) }
        resumeMenuProvider = object : MenuProvider {
            override fun onCreateMenu(_menu: Menu, menuInflater: MenuInflater) {
                // Проверяется меню фрагмента, а не переданное активностью
                val menuItem = menu?.findItem(R.id.syncStep)
                if (menuItem != null && menuItem.isVisible) {
                    setSyncStepPadding()
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem) = false
        }.also { requireActivity().addMenuProvider(it, viewLifecycleOwner) }

        // The flag restores the toolbar only once after it was hidden, then resets itself.
        if (viewModel.toolbarWasHided) {
            showToolbar()
            viewModel.toolbarWasHided = false
        }

        // While this screen is resumed the window resizes for the keyboard; onPause switches it
        // back to pan mode.
        KeyboardUtil.hideKeyboard(view)
        KeyboardUtil.setSoftInputMode(requireActivity(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val mainActivity = activity as ChecklistsListActivity?

        requireActivity().runOnUiThread { mainActivity?.hideFab() }
        requireActivity().runOnUiThread { mainActivity!!.title = "№ $manualTaskId" }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtil.setSoftInputMode(requireActivity(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, while the fragment itself may stay alive on the back stack.
        _binding = null
    }

    /**
     * Установка слушателя результата на экран завершить обходом.
     */
    private fun setUnsoldGoodsResultListener() {
        // A missing flag counts as false, so only an explicit success closes the task, with
        // onCloseTask(true). The equipment listener below passes false.
        setFragmentResultListener("UNSOLD_GOODS_REQUEST_KEY") { requestKey, bundle ->
            val result = bundle.getBoolean("UNSOLD_GOODS_RESULT_KEY", false)
            LoggingManager.log("Возврат результата по ключу UNSOLD_GOODS_REQUEST_KEY, isSendToSapSuccess: $result")
            if (result) {
                viewModel.onCloseTask(true)
            }
        }
    }

    /**
     * Установка слушателя результата на экран завершить пересчет.
     */
    private fun setRecountResultListener() {
        // On API 33 and later the typed getSerializable overload is used, and the deprecated cast
        // form is used below that. Only whether a Pair arrived matters; its contents are not read.
        setFragmentResultListener("SEND_RECOUNT_GOODS_FRAGMENT_REQUEST_KEY") { requestKey, bundle ->
            val resultId = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("SEND_RECOUNT_GOODS_FRAGMENT_RESULT_KEY", Pair::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("SEND_RECOUNT_GOODS_FRAGMENT_RESULT_KEY") as? Pair<*, *>
            }
            val result = resultId != null

            LoggingManager.log("Возврат результата по ключу SEND_RECOUNT_GOODS_FRAGMENT_REQUEST_KEY, result isNotNull: $result")
            if (result) viewModel.onCloseRecountTask()
        }
    }

    /**Установка слушателя когда на экране оборудования нажали отправить данные */
    private fun setEquipmentsResultListener() {
        setFragmentResultListener("SEND_EQUIPMENTS_DATA_REQUEST_KEY") { requestKey, bundle ->
            val result = bundle.getBoolean("SEND_EQUIPMENTS_DATA_RESULT_KEY", false)
            LoggingManager.log("Возврат результата по ключу SEND_EQUIPMENTS_DATA_RESULT_KEY, result: $result")
            if (result) {
                viewModel.onCloseTask(false)
            }
        }
    }

    /** Установка слушателя результата на экран добавить срок годности */
    private fun setAddExpirationDatesResultListener() {
        setFragmentResultListener("ADD_EXPIRATION_DATES_REQUEST_KEY") { requestKey, bundle ->
            val resultIds = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("ADD_EXPIRATION_DATES_RESULT_KEY", Pair::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("ADD_EXPIRATION_DATES_RESULT_KEY") as? Pair<*, *>
            }
            // Both components must be Numbers, so either Int or Long works: Pair(12, 34) gives
            // parentTaskId 12L and taskId 34L. A missing Pair gives -1L for both, and the
            // ViewModel is still called.
            val parentTaskId = resultIds?.let { (it.first as Number).toLong() } ?: -1L
            val taskId = resultIds?.let { (it.second as Number).toLong() } ?: -1L
            LoggingManager.log("Возврат результата по ключу ADD_EXPIRATION_DATES_REQUEST_KEY, taskIdsPair: $resultIds")
            viewModel.closeTaskAfterSendingTaskData(parentTaskId, taskId)
        }
    }

    /** Установка слушателя результата на экран отправки данных о товарах с истекающим сроком */
    private fun setSendExpirationDatesGoodsResultListener() {
        setFragmentResultListener("SEND_EXPIRATION_DATE_GOODS_REQUEST_KEY") { requestKey, bundle ->
            val resultIds = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("SEND_EXPIRATION_DATE_GOODS_RESULT_KEY", Pair::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("SEND_EXPIRATION_DATE_GOODS_RESULT_KEY") as? Pair<*, *>
            }
            // Same decoding as the add-expiration-dates listener: a present Pair's numbers become
            // Longs, and an absent one yields -1L for both ids before the ViewModel call.
            val parentTaskId = resultIds?.let { (it.first as Number).toLong() } ?: -1L
            val taskId = resultIds?.let { (it.second as Number).toLong() } ?: -1L
            LoggingManager.log("Возврат результата по ключу SEND_EXPIRATION_DATE_GOODS_REQUEST_KEY, taskIdsPair: $resultIds")
            viewModel.closeTaskAfterSendingTaskData(parentTaskId, taskId)
        }
    }

    /** Установка слушателя результата на экран добавления сроков годности */
    private fun setExpirationDatesResultListener() {
        setFragmentResultListener("FINISH_EXPIRATION_DATE_REQUEST_KEY") { key, bundle ->
            LoggingManager.log("Возврат результата по ключу FINISH_EXPIRATION_DATE_REQUEST_KEY, bundle: $bundle")
            // Without a SAP task id the result is dropped silently. A payload that is not a List
            // shows a snackbar and is dropped too.
            val sapTaskId = bundle.getString("SAP_RESULT_KEY") ?: return@setFragmentResultListener
            val items = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("ITEMS_RESULT_KEY", Serializable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("ITEMS_RESULT_KEY")
            }
            @Suppress("UNCHECKED_CAST")
            val goodsWithExpirationDate = items as? List<CountItems> ?: run {
                showSnack(R.string.fpa_expiration_dates_goods_empty)
                return@setFragmentResultListener
            }
            // getLong returns 0 for either id if it is missing from the bundle.
            val adhocTaskId = bundle.getLong("PARENT_TASK_ID")
            val taskId = bundle.getLong("TASK_ID")

            // The localized expiration-date label is resolved here and passed in, so the ViewModel
            // does not need a context for it.
            viewModel.insertExpirationDateGoods(
                adhocTaskId,
                taskId,
                sapTaskId,
                goodsWithExpirationDate,
                getString(R.string.fpa_expires_expiration_date)
            )
        }
    }

    /** Установка слушателя результата на экран отправки показаний счетчиков */
    private fun setMetersDataResultListener() {
        // After meter readings are sent, the task is reloaded so the card shows the updated state.
        setFragmentResultListener("SEND_METERS_DATA_REQUEST_CODE"){ key, bundle ->
            LoggingManager.log("Возврат результата по ключу SEND_METERS_DATA_REQUEST_CODE}")
            viewModel.getTask()
        }
    }

    /** Установка слушателя результата на экран завершения задания оффлайн */
    private fun setTaskFinishedOfflineDataResultListener() {
        // An offline finish also reloads the task, which then shows the finished-offline status
        // text.
        setFragmentResultListener("OFFLINE_FINISH_REQUEST_CODE"){ _, _ ->
            viewModel.getTask()
        }
    }

    /**
     * repeatOnLifecycle runs the collector while the view is at least STARTED, cancels it on stop
     * and restarts it on start. Because it is scoped to the view lifecycle, collection ends before
     * onDestroyView clears the binding.
     */
    private fun initExecutorTaskUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeExecutorTaskUiState()
            }
        }
    }

    private fun initScreenEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectScreenEvents()
            }
        }
    }

    private fun initExecutorTaskState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeExecutorTaskState()
            }
        }
    }

    /**
     * Matches the status by its text. OPEN shows only the start button and CLOSED shows neither
     * button, with an offline-finish label where it applies. Any other status shows finish only
     * when stopping is allowed and price printing is off: if isVisibleButtonStopTask is true and
     * isPricePrinting is true, finish stays hidden.
     */
    internal fun configureStatusViews(taskInfo: ExecutorTaskInfo) {
        with(binding) {
            when(taskInfo.status) {
                TaskState.OPEN.text -> {
                    finishTask.isVisible = false
                    startTask.isVisible = true
                    manualTask.tvStatus.setText(R.string.fpa_new_task)
                }

                TaskState.CLOSED.text -> {
                    finishTask.isVisible = false
                    startTask.isVisible = false
                    if (taskInfo.isFinishedOffline) {
                        manualTask.tvStatus.setText(R.string.fpa_task_finished_offline)
                    } else {
                        manualTask.tvStatus.setText(R.string.fpa_closed_task)
                    }
                }

                else -> {
                    finishTask.isVisible =
                        taskInfo.isVisibleButtonStopTask && !taskInfo.isPricePrinting
                    startTask.isVisible = false
                    manualTask.tvStatus.setText(R.string.fpa_in_progress)
                }
            }
        }
    }

    /**
     * The "show all" card appears only when there are more than COUNT_VISIBLE_ATT (4) author
     * attachments: 5 shows it, 4 hides it.
     */
    internal fun configureManualTaskView(taskInfo: ExecutorTaskInfo) {
        binding.manualTask.apply {
            tvStatusImage.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    taskInfo.statusColorRes
                )
            )
            tvNameTask.text = taskInfo.name
            tvCalendar.text = getString(
                taskInfo.deadlineDateRes,
                taskInfo.date
            )
            tvShop.text = taskInfo.shop
            progressBar.isVisible = false
            descriptionView.setDescription(taskInfo.description)
            tvAuthorName.text = taskInfo.author
            tvDateCreation.text = getString(
                R.string.fpa_from_date,
                taskInfo.dateCreation
            )
            cardImages.apply {
                isVisible = taskInfo.attachmentAuthor.size > COUNT_VISIBLE_ATT
                text = taskInfo.attachmentAuthorStill
            }
        }
    }

    internal fun configureAttachmentsView(taskInfo: ExecutorTaskInfo) {
        binding.attachmentExecutorTask.apply {
            tvRequiredComment.isVisible = taskInfo.isVisibleRequiredComment
            tvSelectedReason.text = taskInfo.answerVideoMonitoring
            groupReason.isVisible = taskInfo.isVisibleGroupReason
            tvRequiredAttachments.isVisible = taskInfo.isVisibleRequiredAttachment

            // When the minimum is shown, the text carries both the current count and the required
            // count, for example 2 and 3. Otherwise it carries only the current count.
            if (taskInfo.isVisibleAttachmentsCount) {
                tvAttachments.text = getString(
                    R.string.fpa_attachment_executor,
                    taskInfo.attachmentsCount, taskInfo.minExAttachmentsCount
                )
            } else {
                tvAttachments.text = getString(
                    R.string.fpa_attachment_count_executor,
                    taskInfo.attachmentsCount
                )
            }
            cardImages.apply {
                // Same rule as the author's grid: the executor's card appears from the fifth
                // attachment onward.
                isVisible = taskInfo.attachmentExecutor.size > COUNT_VISIBLE_ATT
                text = taskInfo.attachmentExecutorStill
            }
        }
    }

    /**
     * OPEN and CLOSED both block focus, but OPEN stays clickable so a tap still reaches the
     * canEditComment check. IN_PROGRESS enables focus in touch mode, which also makes the view
     * focusable. A null state leaves the current flags unchanged.
     */
    internal fun configureEnterCommentView(state: TaskState?) {
        when(state) {
            TaskState.OPEN -> {
                binding.attachmentExecutorTask.etResponsibleComment.apply {
                    isFocusable = false
                    isClickable = true
                    isCursorVisible = false
                }
            }
            TaskState.IN_PROGRESS -> {
                binding.attachmentExecutorTask.etResponsibleComment.apply {
                    isFocusableInTouchMode = true
                    isClickable = true
                    isCursorVisible = true
                }
            }
            TaskState.CLOSED -> {
                binding.attachmentExecutorTask.etResponsibleComment.apply {
                    isFocusable = false
                    isClickable = false
                    isCursorVisible = false
                }
            }
            null -> Unit
        }
    }

    companion object {
        private const val ALL_PATH = "all_path"
        private const val MANUAL_TASK_ID_KEY = "MANUAL_TASK_ID_KEY"
        private const val TASK_RESPONSE_ID_KEY = "TASK_RESPONSE_ID_KEY"
        private const val COUNT_VISIBLE_ATT = 4
        private const val MAX_ADDING_PHOTO_GALLERY_COUNT = 50

        /**
         * The only way to get valid arguments. Both ids are stored under the keys the lazy
         * properties read back.
         */
        @JvmStatic
        fun newInstance(workTrackingId: Long, taskResponseId: Long): FragmentExecutorTasks {
            val args = Bundle().apply {
                putLong(MANUAL_TASK_ID_KEY, workTrackingId)
                putLong(TASK_RESPONSE_ID_KEY, taskResponseId)
            }
            return FragmentExecutorTasks().apply {
                arguments = args
            }
        }
    }

    /**
     * Adds 10 dp of right padding to the sync-step action view, converted to pixels for the
     * current screen, so a density of 2.0 gives 20 px. The action view is expected to be a
     * TextView.
     */
    private fun setSyncStepPadding() {
        menu?.findItem(R.id.syncStep)?.let {
            val px = convertDpToPx(requireContext(), 10)
            (it.actionView as TextView).setPadding(0, 0, px, 0)
        }
    }

    /**
     * Called with database change events and reloads only the attachments.
     */
    @Suppress("unused")
    fun onEventMainThread(event: TaskDbChanged?) {
        viewModel.getAttachment()
    }

    /**
     * Called with sync events and reloads the whole task.
     */
    @Suppress("unused")
    fun onEventMainThread(event: TaskDbSync?) {
        viewModel.getTask()
    }

    /**
     * The file is created and its path stored before the camera is launched, so the result
     * callback can find it. If creating the file throws IOException, the error is only printed and
     * the camera is not opened.
     */
    internal fun dispatchTakePictureIntent() {
        checkCameraPermission {
            try {
                val photoFile = viewModel.createImageFile(requireContext())
                mCurrentPhotoPath = photoFile
                val photoURI = FileUtil.getUriFromFile(context, photoFile)
                takePictureLauncher.launch(photoURI)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * The title is set only when it is non-null. The single close button just dismisses the
     * dialog.
     */
    internal fun showError(title: String?, textMessage: String?) {
        val builder = AlertDialog.Builder(requireContext())
        title?.let { builder.setTitle(title) }
        builder.setMessage(textMessage)
            .setPositiveButton(R.string.fpa_word_close) { dialog: DialogInterface, id: Int ->
                dialog.dismiss()
            }
        builder.show()
    }
}

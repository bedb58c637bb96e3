/*
 * Adds a sync button and a step counter to the host activity's menu, starts a full sync when the
 * button is tapped, and keeps both views in step with the stored sync status and with two
 * WorkManager workers. The menu provider saves the menu and its action views in fields.
 * syncIndicatorUpdate redraws those views from appSettings.syncStatus. The two worker observers
 * write failure state and step progress into the same views. A view-model flag for bad connection
 * shows a message dialog while the fragment is started.
 */
package ru.privitro.wrs.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.WorkInfo
import androidx.work.WorkManager
import de.greenrobot.event.EventBus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.legacy.eventbus.SyncStatusChanged
import ru.privitro.wrs.core.util.recordException
import ru.privitro.wrs.core.util.showMessageDialogFragment
import ru.privitro.wrs.event.FabClick
import ru.privitro.wrs.event.GoToCreate
import ru.privitro.wrs.manualTasks.ManualTaskSyncWorker
import ru.privitro.wrs.net.SyncWorker
import ru.privitro.wrs.net.sync.SyncStep

open class ASyncFragment : ACommonFragment() {
    /**
     * Rotating sync button taken from the actionSync item's action view in onPrepareMenu; stays
     * null until the menu is prepared.
     */
    private var iv: ImageButton? = null
    /**
     * Menu saved by onCreateMenu; syncIndicatorUpdate does nothing while this is null.
     */
    protected var menu: Menu? = null

    private val appSettings: AppSettings by inject()
    private val systemPropertyRepository: SystemPropertyRepository by inject()
    private val viewModel: ASyncFragmentViewModel by inject()

    /**
     * Step counter view from the syncStep item; both worker observers and syncIndicatorUpdate
     * write to it.
     */
    private var syncStepText: TextView? = null
    /**
     * Starts as true and is replaced in onViewCreated by the forms.enabled property; it is passed
     * to SyncStep to choose the ordinal and the count.
     */
    private var isFormsEnabled: Boolean? = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the same fragment instance across configuration changes, so the injected fields
        // and cached views are not rebuilt.
        setRetainInstance(true)
    }

    override fun onResume() {
        super.onResume()
        // Redraws the indicator on resume because the sync status may have changed while the
        // fragment was paused.
        syncIndicatorUpdate()
        observeSyncWorker()
        observeManualTaskSyncWorker()
    }

    override fun onPause() {
        // Stops the rotation so the button does not keep animating while paused.
        if (iv != null) {
            iv!!.clearAnimation()
        }
        // Empties the saved menu; its items come back only when the menu provider inflates them
        // again.
        if (menu != null) menu!!.clear()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu comes only from the MenuProvider below, not from the old options-menu
        // callbacks.
        this.setHasOptionsMenu(false)

        // Registering with the view lifecycle owner removes the provider when the view is
        // destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                if (iv != null) iv!!.clearAnimation()
                menuInflater.inflate(R.menu.fpa_menu_sync, menu)
                this@ASyncFragment.menu = menu
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                val item = menu.findItem(R.id.actionSync)
                if (item != null) {
                    // The cast requires the actionSync action view to be an ImageButton. Any other
                    // type throws.
                    iv = item.actionView as ImageButton
                    // Taps on a custom action view do not reach normal item selection, so they are
                    // sent to onMenuItemSelected by hand.
                    iv?.setOnClickListener { view: View? ->
                        onMenuItemSelected(item)
                    }
                    syncIndicatorUpdate()
                }
                val syncItem = menu.findItem(R.id.syncStep)
                if (syncItem != null) {
                    syncStepText = syncItem.actionView as TextView
                    syncStepText?.setOnClickListener { view: View? ->
                        onMenuItemSelected(syncItem)
                    }
                    // The step counter is shown only while the manual task worker or the sync
                    // worker reports running.
                    if (!isSyncWorkersInProgress()) {
                        syncItem.setVisible(false)
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                val isSyncItem = menuItem.itemId == R.id.actionSync || menuItem.itemId == R.id.syncStep
                if (isSyncItem) {
                    // If authorized and neither worker is running, a full sync starts. If
                    // authorized, a worker is running and the status is progress, the progress
                    // dialog opens instead. Example: authorized, worker running, status changed
                    // means nothing starts and no dialog opens. Unauthorized taps do nothing.
                    if (appSettings.isAuthorized && !isSyncWorkersInProgress()) {
                        // The status is set to progress before the worker starts, so the
                        // syncIndicatorUpdate call below already shows the spinning icon.
                        appSettings.syncStatus = AppSettings.SyncStatus.progress
                        val mode = AppSettings.SyncMode.full
                        SyncWorker.startWorker(requireContext(), mode)
                        // The mode is stored for the observers, which pass it to SyncStep when
                        // counting steps.
                        appSettings.syncMode = mode
                    } else if (appSettings.isAuthorized && appSettings.syncStatus == AppSettings.SyncStatus.progress) {
                        // The tag must match the one syncIndicatorUpdate looks up when it
                        // dismisses this dialog on the changed status.
                        SyncProgressDialog.createInstance()
                            .show(parentFragmentManager, "SyncProgressDialog")
                    }

                    syncIndicatorUpdate()
                }
                // Consumes the click only for the two sync ids. Other items return false so other
                // providers can handle them.
                return isSyncItem
            }
        }, getViewLifecycleOwner())

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED and restarts on each
            // return to that state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops the handling of an older value when a newer one arrives.
                // Only true values show the dialog.
                viewModel.isBadConnection.collectLatest {
                    if (it) {
                        try {
                            val message = getString(R.string.fpa_bad_internet_connection)
                            val cancel = getString(R.string.fpa_word_close)
                            this@ASyncFragment.showMessageDialogFragment(
                                message = message,
                                iconRes = R.drawable.ic_bad_connection,
                                btnText = cancel,
                            )
                        } catch (e: Exception) {
                            // Any exception while building or showing the dialog is recorded
                            // instead of thrown, so the collection keeps running.
                            e.recordException()
                        }
                    }
                }
            }
        }
        // Read once each time the view is created; the observers use it for later step text.
        isFormsEnabled = systemPropertyRepository.getBooleanProperty("forms.enabled")

        observeSyncWorker()
        observeManualTaskSyncWorker()
    }

    /**
     * Each WorkInfo tagged for the sync worker is checked. A FAILED one marks the status as
     * changed, hides the step counter and shows the problem icon. Separately, its sync_step
     * progress, defaulting to -1, is mapped through SyncStep.from, and a non-null step is written
     * as ordinal and count. With several WorkInfos, the last one that has a valid step sets the
     * text.
     */
    private fun observeSyncWorker() {
        WorkManager.getInstance(requireContext()).getWorkInfosByTagLiveData(SyncWorker.TAG)
            .observe(viewLifecycleOwner) { workInfoList ->
                if (workInfoList != null) {
                    for (workInfo in workInfoList) {
                        if (workInfo.state === WorkInfo.State.FAILED) {
                            appSettings.syncStatus = AppSettings.SyncStatus.changed
                            syncStepText?.visibility = View.GONE
                            if (iv != null) {
                                iv?.clearAnimation()
                                iv?.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        ru.privitro.wrs.lib.R.drawable.ic_sync_problem_white_24dp
                                    )
                                )
                            }
                        }
                        val progress = workInfo.progress.getInt("sync_step", -1)
                        val step = SyncStep.from(progress)
                        if (step != null) {
                            if (syncStepText != null) {
                                syncStepText?.text = getString(
                                    R.string.fpa_sync_step,
                                    SyncStep.getOrdinal(step, appSettings.syncMode, isFormsEnabled),
                                    SyncStep.getCount(appSettings.syncMode, isFormsEnabled)
                                )
                            }
                        }
                    }
                }
            }
    }

    /**
     * Same handling as observeSyncWorker for the manual task worker's tag. Both observers write
     * the same status, icon and step text, so whichever fires last wins.
     */
    private fun observeManualTaskSyncWorker() {
        WorkManager.getInstance(requireContext()).getWorkInfosByTagLiveData(ManualTaskSyncWorker.TAG)
            .observe(viewLifecycleOwner) { workInfoList ->
                if (workInfoList != null) {
                    for (workInfo in workInfoList) {
                        if (workInfo.state === WorkInfo.State.FAILED) {
                            appSettings.syncStatus = AppSettings.SyncStatus.changed
                            syncStepText?.visibility = View.GONE
                            if (iv != null) {
                                iv?.clearAnimation()
                                iv?.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        ru.privitro.wrs.lib.R.drawable.ic_sync_problem_white_24dp
                                    )
                                )
                            }
                        }
                        val progress = workInfo.progress.getInt("sync_step", -1)
                        val step = SyncStep.from(progress)
                        if (step != null) {
                            if (syncStepText != null) {
                                syncStepText?.text = getString(
                                    R.string.fpa_sync_step,
                                    SyncStep.getOrdinal(step, appSettings.syncMode, isFormsEnabled),
                                    SyncStep.getCount(appSettings.syncMode, isFormsEnabled)
                                )
                            }
                        }
                    }
                }
            }
    }

    /**
     * The FabClick argument is ignored; each call posts a new GoToCreate on the default bus.
     */
    open fun onEvent(fc: FabClick?) {
        EventBus.getDefault().post(GoToCreate())
    }

    /**
     * Redraws the indicator whenever a status change event arrives.
     */
    open fun onEventMainThread(scc: SyncStatusChanged?) {
        syncIndicatorUpdate()
    }

    /**
     * The status is read first, but nothing is drawn until the menu exists and still holds
     * actionSync, which is not the case after onPause clears it.
     */
    fun syncIndicatorUpdate() {
        val syncStatus = appSettings.syncStatus
        if (menu == null) return
        if (menu!!.findItem(R.id.actionSync) == null) return
        when (syncStatus) {
            // Hides the step counter, stops rotation and network-speed checks. The button image is
            // left as it was.
            AppSettings.SyncStatus.syncronized -> {
                menu?.findItem(R.id.syncStep)?.setVisible(false)
                syncStepText?.text = ""
                iv?.clearAnimation()
                viewModel.stopCheckingNetworkSpeed()
            }

            // Treated as a failed or interrupted sync: stops speed checks, shows the problem icon,
            // hides the counter and dismisses an open SyncProgressDialog.
            AppSettings.SyncStatus.changed -> {
                viewModel.stopCheckingNetworkSpeed()
                iv?.clearAnimation()
                iv?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        ru.privitro.wrs.lib.R.drawable.ic_sync_problem_white_24dp
                    )
                )

                menu?.findItem(R.id.syncStep)?.setVisible(false)
                syncStepText?.text = ""
                val fm = parentFragmentManager
                val progress = fm.findFragmentByTag("SyncProgressDialog") as DialogFragment?
                progress?.dismiss()
            }

            // Only the icon changes. The step counter and the speed checks are left untouched.
            AppSettings.SyncStatus.needfirstsync -> {
                iv?.clearAnimation()
                iv?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        ru.privitro.wrs.lib.R.drawable.ic_sync_problem_white_24dp
                    )
                )
            }

            // Starts speed checks, shows the counter and sets the sync icon with an endlessly
            // repeating rotate animation.
            AppSettings.SyncStatus.progress -> {
                viewModel.startCheckingNetworkSpeed(requireContext())
                menu?.findItem(R.id.syncStep)?.setVisible(true)
                iv?.let { button ->
                    button.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            ru.privitro.wrs.lib.R.drawable.ic_sync_white_24dp
                        )
                    )
                    val anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.rotate_refresh)
                    anim.repeatCount = Animation.INFINITE
                    button.startAnimation(anim)
                }
            }

            else -> {
                // Any other status only stops the rotation.
                iv?.clearAnimation()
            }
        }
    }

    /**
     * Returns true if either worker reports work in progress, checking the manual task worker
     * first. requireContext means the fragment must be attached.
     */
    fun isSyncWorkersInProgress(): Boolean {
        if (ManualTaskSyncWorker.isWorkInProgress(requireContext())) return true
        if (SyncWorker.isWorkInProgress(requireContext())) return true
        return false
    }
}

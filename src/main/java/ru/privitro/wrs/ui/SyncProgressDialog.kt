/*
 * Shows a top-anchored dialog that tracks background sync as a column of up to five step rows,
 * each with a progress spinner and a check icon. Rows are hidden according to the sync mode and
 * the "forms.enabled" property. The dialog observes work tagged with SyncWorker's tag, and once
 * that work finishes it also observes the manual-task sync worker. Each reported "sync_step" value
 * is mapped by SyncStep.getOrdinal to a row index, and initViews redraws the rows from that index.
 */
package ru.privitro.wrs.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.work.WorkManager
import org.koin.android.ext.android.inject
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.lib.databinding.FpaSyncProgressDialogBinding
import ru.privitro.wrs.manualTasks.ManualTaskSyncWorker
import ru.privitro.wrs.net.SyncWorker
import ru.privitro.wrs.net.sync.SyncStep

class SyncProgressDialog : DialogFragment() {

    /**
     * Nullable backing field that exists only between onCreateView and onDestroyView; the binding
     * getter throws outside that window.
     */
    private var _binding: FpaSyncProgressDialogBinding? = null
    private val binding: FpaSyncProgressDialogBinding
        get() = _binding!!

    private var stepsProgressBar: List<ProgressBar> = listOf()
    private var stepsCheck: List<ImageView> = listOf()

    /**
     * Stays nullable because getBooleanProperty may return null. In that case, and while it keeps
     * its initial true, the forms rows stay visible.
     */
    private var isFormsEnabled: Boolean? = true

    private val appSettings: AppSettings by inject()
    private val systemPropertyRepo: SystemPropertyRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FpaSyncProgressDialogBinding.inflate(inflater, container, false)

        val params = dialog?.window?.attributes
        // Requires the host activity to contain a view with the toolbar id, otherwise this throws.
        // The dialog is shifted down by the toolbar's height so it opens below the toolbar.
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)!!
        val toolbarHeight = toolbar.height
        params?.y = toolbarHeight


        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setBackgroundDrawableResource(R.drawable.fpa_bg_with_circle_corners)
        // Together with the y offset set in onCreateView, this places the dialog just beneath the
        // toolbar.
        dialog?.window?.attributes?.gravity = Gravity.TOP
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            tvClose.setOnClickListener { dismiss() }

            // The list positions are the row indices that initViews addresses, so their order must
            // match the ordinals from SyncStep.getOrdinal.
            stepsProgressBar = listOf(pb1, pb2, pb3, pb4, pb5)
            stepsCheck = listOf(ivCheck1, ivCheck2, ivCheck3, ivCheck4, ivCheck5)

            when (appSettings.syncMode) {
                AppSettings.SyncMode.checklists -> {
                    tv3.visibility = View.GONE
                    pb3.visibility = View.GONE
                    ivCheck3.visibility = View.GONE

                    tv4.visibility = View.GONE
                    pb4.visibility = View.GONE
                    ivCheck4.visibility = View.GONE

                    tv5.visibility = View.GONE
                    pb5.visibility = View.GONE
                    ivCheck5.visibility = View.GONE
                }

                AppSettings.SyncMode.tasks -> {
                    tv2.visibility = View.GONE
                    pb2.visibility = View.GONE
                    ivCheck2.visibility = View.GONE

                    // Removing row 2 keeps the indices contiguous with the ordinals. For example,
                    // ordinal 1 now refers to pb3. In checklists mode the lists keep all five
                    // entries and the extra rows are only hidden.
                    stepsProgressBar = stepsProgressBar.filterIndexed { index, _ -> index != 1 }
                    stepsCheck = stepsCheck.filterIndexed { index, _ -> index != 1 }
                }

                AppSettings.SyncMode.full -> {}
            }

            isFormsEnabled = systemPropertyRepo.getBooleanProperty("forms.enabled")
            // Only an explicit false hides rows 4 and 5; null leaves them shown.
            if (isFormsEnabled == false){
                tv4.visibility = View.GONE
                pb4.visibility = View.GONE
                ivCheck4.visibility = View.GONE

                tv5.visibility = View.GONE
                pb5.visibility = View.GONE
                ivCheck5.visibility = View.GONE
            }
        }

        observeSyncWorker()
    }

    private fun observeSyncWorker() {
        WorkManager
            .getInstance(requireContext())
            .getWorkInfosByTagLiveData(SyncWorker.TAG)
            .observe(viewLifecycleOwner) { workInfoList ->
                workInfoList?.forEach { workInfo ->
                    val state = workInfo.progress.getInt("sync_step", -1)

                    // Runs on every emission that contains a finished SyncWorker entry.
                    if (workInfo.state.isFinished) {
                        observeManualTaskSyncWorker()
                    }

                    SyncStep.from(state)?.let { initViews(SyncStep.getOrdinal(it, appSettings.syncMode, isFormsEnabled)) }
                }
            }
    }

    private fun observeManualTaskSyncWorker() {
        WorkManager
            .getInstance(requireContext())
            .getWorkInfosByTagLiveData(ManualTaskSyncWorker.TAG)
            .observe(viewLifecycleOwner) { workInfoList ->
                workInfoList?.forEach { workInfo ->
                    val state = workInfo.progress.getInt("sync_step", -1)

                    if (workInfo.state.isFinished) {
                        // Once manual-task work finishes, the FINISH ordinal is used, which lets
                        // initViews mark every visible step as done.
                        initViews(SyncStep.getOrdinal(SyncStep.FINISH, appSettings.syncMode, isFormsEnabled))
                    }

                    SyncStep.from(state)?.let { initViews(SyncStep.getOrdinal(it, appSettings.syncMode, isFormsEnabled)) }
                }
            }
    }

    /**
     * The index marks the step in progress: its spinner is shown and every earlier row swaps its
     * spinner for a check. For example, 2 shows pb at index 2 and checks indices 0 and 1. An index
     * equal to the step count checks every row and shows no spinner. Larger values change nothing.
     */
    private fun initViews(progressState: Int) {
        when {
            progressState < SyncStep.getCount(appSettings.syncMode, isFormsEnabled) -> {
                // Negative values, which come from getOrdinal, are ignored so that the list is not
                // indexed with them.
                if (progressState < 0) return
                stepsProgressBar[progressState].visibility = View.VISIBLE

                for (i in 0 until progressState) {
                    stepsProgressBar[i].visibility = View.GONE
                    stepsCheck[i].visibility = View.VISIBLE
                }
            }

            progressState == SyncStep.getCount(appSettings.syncMode, isFormsEnabled) -> {

                for (i in 0 until progressState) {
                    stepsProgressBar[i].visibility = View.GONE
                    stepsCheck[i].visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The attributes are assigned back so the window applies the new width and height.
        dialog?.window?.attributes = params
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    companion object {
        const val TAG = "SyncProgressDialog"
        /**
         * Returns a new dialog with no arguments.
         */
        fun createInstance() = SyncProgressDialog()
    }
}

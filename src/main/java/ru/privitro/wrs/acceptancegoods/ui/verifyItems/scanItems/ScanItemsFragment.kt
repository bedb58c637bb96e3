/*
 * Runs the item-scanning step for one box: a continuous camera scanner passes each Data Matrix
 * code to the view model, and the fragment turns the view model's LiveData into a progress line, a
 * success flash and a series of child dialogs. A scan pauses the camera at once. The fragment
 * resumes scanning only when barcodeScannerOn emits true. Each dialog reports back through a
 * fragment result keyed by its request code, and the handler then calls the view model to go back,
 * reject, or run checkCameraPermission again. Dialogs live in childFragmentManager under fixed
 * tags, and onResume uses those tags to hold off the permission check while any dialog is open.
 */
package ru.privitro.wrs.acceptancegoods.ui.verifyItems.scanItems

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.common.RejectionType
import ru.privitro.wrs.acceptancegoods.databinding.FragmentScanItemsBinding
import ru.privitro.wrs.acceptancegoods.domain.model.ScanItemResult
import ru.privitro.wrs.acceptancegoods.ui.BaseFragment
import ru.privitro.wrs.acceptancegoods.ui.actionDialog.ActionDialog
import ru.privitro.wrs.acceptancegoods.ui.goodInfo.GoodInfoFragment
import ru.privitro.wrs.acceptancegoods.ui.rejectionReasonsDialog.RejectionReasonsFragment
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.PermissionUtils

class ScanItemsFragment : BaseFragment<FragmentScanItemsBinding>() {

    /**
     * The three constructor parameters are read from the arguments Bundle in this order: order
     * number, good local code, box code. A fragment built without newInstance passes nulls.
     */
    private val viewModel: ScanItemsViewModel by viewModel {
        parametersOf(
            arguments?.getString(ARG_ORDER_NUMBER),
            arguments?.getString(ARG_GOOD_LOCALCODE),
            arguments?.getString(ARG_BOX_DATAMATRIX)
        )
    }

    /**
     * Lazy, so requireContext() is not called before the fragment is attached. The single instance
     * is reused, and the isShowing check in the permissionsNotGrantedEvent observer keeps it from
     * being shown twice.
     */
    private val settingsDialog by lazy { PermissionUtils.createCameraSettingsDialog(requireContext()) }

    /**
     * decodeContinuous calls barcodeResult for every decode. Other formats are ignored and the
     * camera keeps running, while a Data Matrix pauses the camera before the text goes to the view
     * model so the same code is not decoded again in a loop.
     */
    private val barcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult?) {
            if (result == null) return
            if (result.barcodeFormat == BarcodeFormat.DATA_MATRIX) {
                binding.bvScanBox.pause()
                viewModel.onDataMatrixScan(result.text)
            }
        }

        // Candidate points are not drawn. Only complete results are used.
        override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScanItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTitle(): String = getString(R.string.ag_scan_items_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setupToolbar(toolbar.materialToolbar)

            // Registers the callback but does not start the camera. The preview stays idle until
            // barcodeScannerOn emits true.
            bvScanBox.decodeContinuous(barcodeCallback)
            viewFinder.setCameraPreview(bvScanBox)
            // The step indicator always shows the second step on this screen.
            tvStepCount.text = STEP_TWO
            tvScanTitle.text = getString(R.string.ag_scan_items_datamatrix_title)
            btnReject.visibility = View.VISIBLE
            binding.btnReject.setOnClickListener { viewModel.askRejectBox() }
        }

        viewModel.requestPermissionEvent.observe(viewLifecycleOwner, EventObserver { permissions ->
            requestPermissionLauncher.launch(permissions)
        })

        viewModel.permissionsNotGrantedEvent.observe(viewLifecycleOwner, EventObserver {
            if (!settingsDialog.isShowing) settingsDialog.show()
        })

        // This observer is the only place the fragment resumes the camera. onPause and each Data
        // Matrix hit only pause it.
        viewModel.barcodeScannerOn.observe(viewLifecycleOwner) { on ->
            if (on) binding.bvScanBox.resume() else binding.bvScanBox.pause()
        }

        // Refreshes the subtitle and progress whenever the good or the box contents change.
        viewModel.goodToBoxInfo.observe(viewLifecycleOwner) { pair ->
            val good = pair.first
            val boxInfo = pair.second
            requireActivity().let {
                if (it is AppCompatActivity) it.supportActionBar?.subtitle = good.simpleGood.name
            }

            val verifiedCount = boxInfo.items.count { it.verified }
            val totalCount = good.countOfItemsToCheckInBox
            // For example, with 2 verified items and a target of 5, the text is " 2/" followed by
            // the plural string formatted with 5. The target serves as both the plural quantity
            // and the format argument.
            val scanProgress = " $verifiedCount/${resources.getQuantityString(R.plurals.ag_items_to_verify_plurals, totalCount, totalCount)}"
            binding.tvVerifiedCount.text = scanProgress
            // The step icon stays enabled only while no item in the box has been verified. At 0 it
            // is enabled, and from 1 on it is disabled.
            binding.ivStep.isEnabled = (verifiedCount < 1)
        }

        viewModel.boxScanResult.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is ScanItemResult.Success -> showSuccessScanAnimation()
                is ScanItemResult.AlreadyVerified -> showSnack(R.string.ag_item_already_verified)
                is ScanItemResult.NotInThisBox -> showNotInThisBoxAlert()
            }
        })

        viewModel.verifiedAllItemsOfBoxEvent.observe(viewLifecycleOwner, EventObserver { showVerifiedAllItemsOfBoxDialog() })
        viewModel.verifiedAllBoxesEvent.observe(viewLifecycleOwner, EventObserver { showVerifiedAllBoxesDialog() })
        // Both navigation events do nothing if the fragment is already detached from its activity.
        viewModel.goBackEvent.observe(viewLifecycleOwner, EventObserver { activity?.let { router.goBack(it.supportFragmentManager, it) } })
        viewModel.goBackToGoodPageEvent.observe(viewLifecycleOwner, EventObserver {
            activity?.let {
                router.goBackTo(it.supportFragmentManager, GoodInfoFragment.TAG)
            }
        })

        viewModel.showRejectReasonsEvent.observe(viewLifecycleOwner, EventObserver { showRejectReasonsAlert() })
        viewModel.confirmRejectAllBoxesEvent.observe(viewLifecycleOwner, EventObserver { goodName -> showConfirmRejectAllAlert(goodName) })
        viewModel.boxRejectedEvent.observe(viewLifecycleOwner, EventObserver { showBoxRejectedDialog() })
    }

    /**
     * The result listener is registered on every call, which replaces any earlier listener for the
     * key, and it is bound to the view lifecycle. The tag check stops a restored dialog from being
     * duplicated, and the restored dialog still reports to the new listener. Only BUTTON_POSITIVE
     * navigates back; any other result leaves the screen as it is.
     */
    private fun showVerifiedAllItemsOfBoxDialog() {
        val resultListener = FragmentResultListener { _, bundle ->
            if (bundle.getInt("FINISH_SUCCESS_RESULT_KEY") == DialogInterface.BUTTON_POSITIVE) {
                viewModel.goBack()
            }
        }
        val fm = childFragmentManager
        fm.setFragmentResultListener(REQUEST_CODE_VERIFIED_ALL_ITEMS_OF_BOX, viewLifecycleOwner, resultListener)
        if (fm.findFragmentByTag(TAG_VERIFIED_ALL_ITEMS_OF_BOX) == null) {
            ActionDialog.newInstance(
                REQUEST_CODE_VERIFIED_ALL_ITEMS_OF_BOX,
                ActionDialog.Companion.DialogType.INFO,
                getString(R.string.ag_verified_all_items_of_box_title),
                getString(R.string.ag_verified_all_items_of_box_message),
                getString(R.string.ag_go_to_next_box)
            ).show(fm, TAG_VERIFIED_ALL_ITEMS_OF_BOX)
        }
    }

    /**
     * Same pattern as the per-box dialog, except it has no message, and the positive button
     * returns to the good page instead of the previous screen.
     */
    private fun showVerifiedAllBoxesDialog() {
        val resultListener = FragmentResultListener { _, bundle ->
            if (bundle.getInt("FINISH_SUCCESS_RESULT_KEY") == DialogInterface.BUTTON_POSITIVE) {
                viewModel.goBackToGoodPage()
            }
        }
        val fm = childFragmentManager
        fm.setFragmentResultListener(REQUEST_CODE_VERIFIED_ALL_BOXES, viewLifecycleOwner, resultListener)
        if (fm.findFragmentByTag(TAG_VERIFIED_ALL_BOXES) == null) {
            ActionDialog.newInstance(
                REQUEST_CODE_VERIFIED_ALL_BOXES,
                ActionDialog.Companion.DialogType.INFO,
                getString(R.string.ag_verified_all_boxes_title),
                null,
                getString(R.string.ag_go_to_good_info)
            ).show(fm, TAG_VERIFIED_ALL_BOXES)
        }
    }

    private fun showSuccessScanAnimation() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The fade-in, one-second hold and fade-out run once and are cancelled when the
            // view is destroyed.
            binding.ivSuccess.animate().alpha(1f)
            // animate() returns at once, so the one-second hold is timed from the start of the
            // fade-in rather than its end.
            delay(1_000)
            binding.ivSuccess.animate().alpha(0f)
        }
    }

    /**
     * Shown with the ERROR style when the scanned item belongs to another box. BUTTON_POSITIVE
     * goes back to the permission check to scan again. Any other result, including a dismissal
     * that reports a different value, calls askRejectAllBoxes.
     */
    private fun showNotInThisBoxAlert() {
        val resultListener = FragmentResultListener { _, bundle ->
            if (bundle.getInt("FINISH_SUCCESS_RESULT_KEY") == DialogInterface.BUTTON_POSITIVE) {
                viewModel.checkCameraPermission()
            } else {
                viewModel.askRejectAllBoxes()
            }
        }
        val fm = childFragmentManager
        fm.setFragmentResultListener(REQUEST_CODE_NOT_IN_THIS_BOX, viewLifecycleOwner, resultListener)
        if (fm.findFragmentByTag(TAG_NOT_IN_THIS_BOX) == null) {
            ActionDialog.newInstance(
                REQUEST_CODE_NOT_IN_THIS_BOX,
                ActionDialog.Companion.DialogType.ERROR,
                getString(R.string.ag_not_in_this_box_title),
                getString(R.string.ag_not_in_this_box_message),
                getString(R.string.ag_repeat_scanning),
                getString(R.string.ag_reject_position)
            ).show(fm, TAG_NOT_IN_THIS_BOX)
        }
    }

    /**
     * This dialog uses its own result keys: SUCCESS_RESULT_KEY compared with Activity.RESULT_OK,
     * and REASON_RESULT_KEY for the chosen text. If the result is OK but the reason is missing,
     * neither rejectBox nor checkCameraPermission runs.
     */
    private fun showRejectReasonsAlert() {
        val resultListener = FragmentResultListener { _, bundle ->
            if (bundle.getInt("SUCCESS_RESULT_KEY") == Activity.RESULT_OK) {
                val reason = bundle.getString("REASON_RESULT_KEY")
                reason?.let { viewModel.rejectBox(it) }
            } else {
                viewModel.checkCameraPermission()
            }
        }
        val fm = childFragmentManager
        fm.setFragmentResultListener(REQUEST_CODE_SELECT_REJECT_REASON, viewLifecycleOwner, resultListener)
        if (fm.findFragmentByTag(TAG_SELECT_REJECT_REASON) == null) {
            RejectionReasonsFragment.newInstance(
                REQUEST_CODE_SELECT_REJECT_REASON,
                RESPONSE_KEY,
                RejectionType.BOX,
                getString(R.string.ag_select_rejection_box_reason_title),
                getString(R.string.ag_reject)
            ).show(fm, TAG_SELECT_REJECT_REASON)
        }
    }

    /**
     * The title is formatted with the good's name. BUTTON_POSITIVE cancels the rejection and
     * returns to the permission check, and every other result calls rejectAllBoxes.
     */
    private fun showConfirmRejectAllAlert(goodName: String) {
        val fm = childFragmentManager
        fm.setFragmentResultListener(REQUEST_CODE_CONFIRM_REJECT_ALL, viewLifecycleOwner, { _, bundle ->
            if (bundle.getInt("FINISH_SUCCESS_RESULT_KEY") == DialogInterface.BUTTON_POSITIVE) {
                viewModel.checkCameraPermission()
            } else {
                viewModel.rejectAllBoxes()
            }
        })
        if (fm.findFragmentByTag(TAG_CONFIRM_REJECT_ALL) == null) {
            ActionDialog.newInstance(
                REQUEST_CODE_CONFIRM_REJECT_ALL,
                ActionDialog.Companion.DialogType.INFO,
                getString(R.string.ag_confirm_reject_all_title, goodName),
                null,
                getString(R.string.ag_no),
                getString(R.string.ag_btn_confirm_reject)
            ).show(fm, TAG_CONFIRM_REJECT_ALL)
        }
    }

    /**
     * Reuses the all-items-verified message and the next-box button. Only BUTTON_POSITIVE goes
     * back.
     */
    private fun showBoxRejectedDialog() {
        val resultListener = FragmentResultListener { _, bundle ->
            if (bundle.getInt("FINISH_SUCCESS_RESULT_KEY") == DialogInterface.BUTTON_POSITIVE) {
                viewModel.goBack()
            }
        }
        val fm = childFragmentManager
        fm.setFragmentResultListener(REQUEST_CODE_BOX_REJECTED, viewLifecycleOwner, resultListener)
        if (fm.findFragmentByTag(TAG_BOX_REJECTED) == null) {
            ActionDialog.newInstance(
                REQUEST_CODE_BOX_REJECTED,
                ActionDialog.Companion.DialogType.INFO,
                getString(R.string.ag_box_rejected_title),
                getString(R.string.ag_verified_all_items_of_box_message),
                getString(R.string.ag_go_to_next_box)
            ).show(fm, TAG_BOX_REJECTED)
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * which registerForActivityResult requires. The map links each requested permission to whether
     * it was granted.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted: Map<String, Boolean> ->
        if (isGranted.isNotEmpty()) {
            for (permission in isGranted) {
                // The first denied permission ends the loop. For example, {CAMERA=false} calls
                // permissionsNotGranted and skips the recheck below.
                if (!isGranted.getValue(permission.key)) {
                    viewModel.permissionsNotGranted()
                    return@registerForActivityResult
                }
            }
            viewModel.checkCameraPermission()
        } else {
            // An empty map, as when the request is interrupted, falls back to the same recheck as
            // the all-granted case.
            viewModel.checkCameraPermission()
        }
    }

    override fun onResume() {
        super.onResume()
        childFragmentManager.let {
            // If any of the six dialogs is present, the check is skipped. Each dialog's result
            // handler later calls checkCameraPermission or navigates away, so scanning does not
            // restart behind an open dialog.
            if (it.findFragmentByTag(TAG_NOT_IN_THIS_BOX) == null
                && it.findFragmentByTag(TAG_VERIFIED_ALL_ITEMS_OF_BOX) == null
                && it.findFragmentByTag(TAG_BOX_REJECTED) == null
                && it.findFragmentByTag(TAG_VERIFIED_ALL_BOXES) == null
                && it.findFragmentByTag(TAG_SELECT_REJECT_REASON) == null
                && it.findFragmentByTag(TAG_CONFIRM_REJECT_ALL) == null
            ) {
                viewModel.checkCameraPermission()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera whenever the fragment leaves the foreground. Resuming depends on
        // onResume and barcodeScannerOn.
        binding.bvScanBox.pause()
    }

    companion object {
        /**
         * Public so navigation code can refer to this screen by tag. The TAG_ constants below are
         * child fragment tags, and the REQUEST_CODE_ constants are fragment result keys.
         */
        val TAG: String = ScanItemsFragment::class.java.simpleName
        private const val TAG_NOT_IN_THIS_BOX = "TAG_NOT_IN_THIS_BOX"
        private const val TAG_VERIFIED_ALL_ITEMS_OF_BOX = "VERIFIED_ALL_ITEMS_OF_BOX"
        private const val TAG_BOX_REJECTED = "TAG_BOX_REJECTED"
        private const val TAG_VERIFIED_ALL_BOXES = "VERIFIED_ALL_BOXES"
        private const val TAG_SELECT_REJECT_REASON = "SELECT_REJECT_REASON"
        private const val TAG_CONFIRM_REJECT_ALL = "CONFIRM_REJECT_ALL"

        private const val ARG_ORDER_NUMBER = "ARG_ORDER_NUMBER"
        private const val ARG_GOOD_LOCALCODE = "ARG_GOOD_LOCALCODE"
        private const val ARG_BOX_DATAMATRIX = "ARG_BOX_DATAMATRIX"

        private const val STEP_TWO = "2"

        private const val REQUEST_CODE_NOT_IN_THIS_BOX = "REQUEST_CODE_NOT_IN_THIS_BOX"
        private const val REQUEST_CODE_VERIFIED_ALL_ITEMS_OF_BOX = "REQUEST_CODE_VERIFIED_ALL_ITEMS_OF_BOX"
        private const val REQUEST_CODE_BOX_REJECTED = "REQUEST_CODE_BOX_REJECTED"
        private const val REQUEST_CODE_VERIFIED_ALL_BOXES = "REQUEST_CODE_VERIFIED_ALL_BOXES"
        private const val REQUEST_CODE_SELECT_REJECT_REASON = "REQUEST_CODE_SELECT_REJECT_REASON"
        private const val RESPONSE_KEY = "RESPONSE_KEY"
        private const val REQUEST_CODE_CONFIRM_REJECT_ALL = "REQUEST_CODE_CONFIRM_REJECT_ALL"

        /**
         * Stores the three values under the keys the viewModel delegate reads back when it creates
         * the view model.
         */
        fun newInstance(orderNumber: String, goodLocalCode: String, boxDataMatrix: String) =
            ScanItemsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ORDER_NUMBER, orderNumber)
                    putString(ARG_GOOD_LOCALCODE, goodLocalCode)
                    putString(ARG_BOX_DATAMATRIX, boxDataMatrix)
                }
            }
    }
}

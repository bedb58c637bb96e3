/*
 * Verifies boxes of one good in an order by reading Data Matrix codes from a continuous camera
 * scanner, using the good local code and order number from the arguments to build the view model.
 * Each accepted read pauses the scanner and goes to the view model, which answers through
 * boxScanResult. Not-in-this-good and already-verified answers open a dialog whose OK result
 * re-runs the camera permission check. A success answer flashes an icon and then opens
 * ScanItemsFragment. The camera is resumed or paused from barcodeScannerOn, while permission
 * requests and denials travel between the view model and requestPermissionLauncher as one-shot
 * events.
 */
package ru.privitro.wrs.acceptancegoods.ui.verifyItems.scanBox

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.databinding.FragmentScanItemsBinding
import ru.privitro.wrs.acceptancegoods.domain.model.ScanBoxToVerifyResult
import ru.privitro.wrs.acceptancegoods.ui.BaseFragment
import ru.privitro.wrs.acceptancegoods.ui.actionDialog.ActionDialog
import ru.privitro.wrs.acceptancegoods.ui.verifyItems.scanItems.ScanItemsFragment
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.PermissionUtils

class ScanBoxToVerifyFragment : BaseFragment<FragmentScanItemsBinding>() {

    /**
     * Both values are read with getString, so if the arguments bundle or a key is missing, null is
     * passed to the view model instead of a code.
     */
    private val viewModel: ScanBoxToVerifyViewModel by viewModel {
        parametersOf(arguments?.getString(ARG_GOOD_LOCALCODE), arguments?.getString(ARG_ORDER_NUMBER))
    }

    /**
     * Lazy, so the dialog is built only on the first denial, when the fragment has a context, and
     * the same instance is reused afterwards.
     */
    private val settingsDialog by lazy {
        PermissionUtils.createCameraSettingsDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentScanItemsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun getTitle(): String {
        return getString(R.string.ag_scan_items_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar.materialToolbar
        setupToolbar(toolbar)

        // This only registers the callback; frames are decoded once the scanner is resumed through
        // the barcodeScannerOn observer.
        binding.bvScanBox.decodeContinuous(barcodeCallback)
        binding.viewFinder.setCameraPreview(binding.bvScanBox)
        binding.tvStepCount.text = STEP_ONE

        // The view model picks the permissions to ask for; the user's answer comes back through
        // requestPermissionLauncher.
        viewModel.requestPermissionEvent.observe(viewLifecycleOwner, EventObserver { permissions ->
            requestPermissionLauncher.launch(permissions)
        })

        viewModel.permissionsNotGrantedEvent.observe(viewLifecycleOwner, EventObserver {
            // The isShowing check keeps repeated denial events from opening the settings dialog
            // twice.
            if (!settingsDialog.isShowing) {
                settingsDialog.show()
            }
        })

        viewModel.barcodeScannerOn.observe(viewLifecycleOwner) {
            if (it) binding.bvScanBox.resume() else binding.bvScanBox.pause()
        }

        viewModel.goodInfo.observe(viewLifecycleOwner) {
            val activity = requireActivity()
            if (activity is AppCompatActivity) {
                activity.supportActionBar?.subtitle = it.simpleGood.name
            }
            // The plural form is chosen by boxesCountToVerify and formatted with the same number;
            // with 2 verified out of 5, the text is " 2/" followed by the plural string for 5.
            val goodCount = " " + it.verifiedBoxesCount.toString() + "/" + resources.getQuantityString(R.plurals.ag_boxes_to_verify_plurals, it.boxesCountToVerify, it.boxesCountToVerify)
            binding.tvVerifiedCount.text = goodCount
        }

        viewModel.boxScanResult.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is ScanBoxToVerifyResult.NotInThisGood -> {
                    showNotInThisGoodAlert()
                }
                is ScanBoxToVerifyResult.AlreadyVerified -> {
                    showAlreadyVerifiedAlert()
                }
                is ScanBoxToVerifyResult.Success -> {
                    lifecycleScope.launch {
                        // The block runs only while the view is at least STARTED. If the fragment
                        // stops during the one-second delay, the block is cancelled and starts
                        // again from the fade-in on return.
                        repeatOnLifecycle(Lifecycle.State.STARTED) {
                            binding.ivSuccess.animate().alpha(1f)
                            delay(1000)
                            binding.ivSuccess.animate().alpha(0f)
                            // If the activity is gone or the result has no data, no navigation
                            // happens and the scanner stays paused from the scan callback.
                            this@ScanBoxToVerifyFragment.activity?.let { activity ->
                                it.data?.let {
                                    router.goNext(
                                        activity.supportFragmentManager,
                                        R.id.container,
                                        ScanItemsFragment.newInstance(viewModel.orderNumber, viewModel.goodLocalcode, it),
                                        true
                                    )
                                }
                            }
                            // Cancelling the outer launch ends repeatOnLifecycle, so the animation
                            // and navigation are not repeated the next time the fragment reaches
                            // STARTED.
                            this@launch.cancel()
                        }
                    }
                }
            }
        })
    }

    private fun showAlreadyVerifiedAlert() {
        // The listener is registered again on each alert, keyed by the request code and tied to
        // the view lifecycle. The dialog's bundle is read under FINISH_SUCCESS_RESULT_KEY, and
        // only RESULT_OK resumes the permission check.
        childFragmentManager.setFragmentResultListener(REQUEST_CODE_ALREADY_VERIFIED, viewLifecycleOwner) { _, bundle ->
            if (bundle.getInt("FINISH_SUCCESS_RESULT_KEY") == Activity.RESULT_OK)
                viewModel.checkCameraPermission()
        }

        // The tag lookup keeps repeated results of the same kind from stacking several identical
        // dialogs.
        if (childFragmentManager.findFragmentByTag(TAG_ALREADY_VERIFIED) == null) {
            val dialog = ActionDialog.newInstance(
                REQUEST_CODE_ALREADY_VERIFIED,
                ActionDialog.Companion.DialogType.SUCCESS,
                getString(R.string.ag_already_verified_title),
                null,
                getString(R.string.ag_scan_another_box)
            )

            dialog.show(childFragmentManager, TAG_ALREADY_VERIFIED)
        }
    }

    private fun showNotInThisGoodAlert() {
        // This works like the already-verified alert but uses its own request code and tag, so the
        // two dialogs' results never mix.
        childFragmentManager.setFragmentResultListener(REQUEST_CODE_NOT_IN_THIS_GOOD, viewLifecycleOwner) { _, bundle ->
            if (bundle.getInt("FINISH_SUCCESS_RESULT_KEY") == Activity.RESULT_OK)
                viewModel.checkCameraPermission()
        }

        if (childFragmentManager.findFragmentByTag(TAG_NOT_IN_THIS_GOOD) == null) {
            val dialog = ActionDialog.newInstance(
                REQUEST_CODE_NOT_IN_THIS_GOOD,
                ActionDialog.Companion.DialogType.ERROR,
                getString(R.string.ag_not_in_this_good_title),
                getString(R.string.ag_not_in_this_good_message),
                getString(R.string.ag_repeat_scanning)
            )

            dialog.show(childFragmentManager, TAG_NOT_IN_THIS_GOOD)
        }
    }

    override fun onResume() {
        super.onResume()

        val fragmentManager = childFragmentManager
        // While either alert is on screen the check is skipped, so scanning stays off until the
        // dialog reports back through its result listener.
        if (fragmentManager != null
            && fragmentManager.findFragmentByTag(TAG_NOT_IN_THIS_GOOD) == null
            && fragmentManager.findFragmentByTag(TAG_ALREADY_VERIFIED) == null
        ) {
            // if alert is hided then check the camera permission
            viewModel.checkCameraPermission()
        }
    }

    override fun onPause() {
        super.onPause()
        // The scanner is paused here whatever barcodeScannerOn last said; the check in onResume
        // decides whether it comes back.
        binding.bvScanBox.pause()
    }

    private val barcodeCallback = object : BarcodeCallback {

        override fun barcodeResult(result: BarcodeResult?) {
            result?.let {
                // Other formats are ignored and the camera keeps decoding. A Data Matrix read
                // pauses the scanner before it is reported, so the same code is not sent again
                // while the view model handles it.
                if (it.barcodeFormat == BarcodeFormat.DATA_MATRIX) {
                    binding.bvScanBox.pause()
                    viewModel.onDataMatrixScan(it.text)
                }
            }
        }

        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) { }
    }

    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, @JvmSuppressWildcards Boolean> ->
            if (permissions.isNotEmpty()) {
                for (permission in permissions.entries) {
                    if (!permission.value) {
                        viewModel.permissionsNotGranted()
                        return@registerForActivityResult
                    }
                }
            }

            viewModel.checkCameraPermission()
        }

    companion object {
        val TAG: String = ScanBoxToVerifyFragment::class.java.simpleName
        private const val ARG_GOOD_LOCALCODE = "ARG_GOOD_LOCALCODE"
        private const val ARG_ORDER_NUMBER = "ARG_ORDER_NUMBER"
        /**
         * Shown in the step counter, since this screen is the first scanning step.
         */
        private const val STEP_ONE = "1"
        private const val TAG_NOT_IN_THIS_GOOD = "TAG_NOT_IN_THIS_GOOD"
        private const val TAG_ALREADY_VERIFIED = "TAG_ALREADY_VERIFIED"
        private const val REQUEST_CODE_NOT_IN_THIS_GOOD = "REQUEST_CODE_NOT_IN_THIS_GOOD"
        private const val REQUEST_CODE_ALREADY_VERIFIED = "REQUEST_CODE_ALREADY_VERIFIED"

        /**
         * The bundle written here is what the viewModel delegate reads when it builds the view
         * model on first access.
         */
        fun newInstance(goodLocalCode: String, orderNumber: String): ScanBoxToVerifyFragment {
            return ScanBoxToVerifyFragment().apply {
                arguments = bundleOf(
                    ARG_GOOD_LOCALCODE to goodLocalCode,
                    ARG_ORDER_NUMBER to orderNumber
                )
            }
        }
    }
}

/*
 * Runs a camera screen that scans DataMatrix box codes for one order and turns what the view model
 * reports into UI. Permission requests from the view model go to an activity-result launcher, and
 * the launcher's answer goes back to the view model. Scan outcomes become a success animation, a
 * snackbar or an error dialog. Scanning every box opens an info dialog whose confirmation returns
 * to the goods list. Each accepted code pauses the scanner, and it restarts only when
 * barcodeScannerOn emits true. onResume starts the permission check only while neither dialog is
 * attached.
 */
package ru.privitro.wrs.acceptancegoods.ui.scanBoxes

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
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
import ru.privitro.wrs.acceptancegoods.common.BoxStatus
import ru.privitro.wrs.acceptancegoods.databinding.FragmentScanBoxesBinding
import ru.privitro.wrs.acceptancegoods.domain.model.ScanBoxResult
import ru.privitro.wrs.acceptancegoods.ui.BaseFragment
import ru.privitro.wrs.acceptancegoods.ui.actionDialog.ActionDialog
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.PermissionUtils

class ScanBoxesFragment : BaseFragment<FragmentScanBoxesBinding>() {

    /**
     * The order number is read from the arguments that newInstance sets. A fragment created
     * without them passes null to the view model's parameters.
     */
    private val viewModel: ScanBoxesViewModel by viewModel {
        parametersOf(arguments?.getString(ARG_ORDER_NUMBER))
    }

    /**
     * Being lazy, one dialog instance is built on first use and reused, so the isShowing check
     * below can stop the same dialog from being shown twice.
     */
    private val settingsDialog: AlertDialog by lazy {
        PermissionUtils.createCameraSettingsDialog(requireContext())
    }

    override fun getTitle(): String = getString(R.string.ag_check_boxes_title)

    override fun getSubTitle(): String = getString(R.string.ag_found_subtitle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScanBoxesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.materialToolbar.let { toolbar ->
            setupToolbar(toolbar)
        }
        viewModel.requestPermissionEvent.observe(
            viewLifecycleOwner,
            EventObserver { permissions: Array<String> ->
                requestPermissionLauncher.launch(permissions)
            }
        )
        viewModel.permissionsNotGrantedEvent.observe(
            viewLifecycleOwner, EventObserver {
                if (!settingsDialog.isShowing) {
                    settingsDialog.show()
                }
            }
        )
        // Pausing and resuming the barcode view stops and restarts both the camera preview and
        // decoding.
        viewModel.barcodeScannerOn.observe(viewLifecycleOwner) { scanOn ->
            if (scanOn) binding.bvScanBox.resume() else binding.bvScanBox.pause()
        }
        // The subtitle counts boxes whose status is anything other than NEW. For example, 5 boxes
        // with 2 non-NEW give the subtitle text followed by "2/5". The update is posted to the
        // root view, so it runs later on the main thread, after this callback returns.
        viewModel.boxes.observe(viewLifecycleOwner) { boxes ->
            val numberOfActive = boxes.count { it.status != BoxStatus.NEW }
            (requireActivity() as? AppCompatActivity)?.let { activity ->
                binding.root.post {
                    activity.supportActionBar?.subtitle =
                        "${getString(R.string.ag_found_subtitle)} $numberOfActive/${boxes.size}"
                }
            }
        }
        // EventObserver delivers each result once, so the animation, snackbar or dialog is not
        // replayed when the view is recreated.
        viewModel.boxScanResult.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is ScanBoxResult.Success -> {
                    showSuccessScanAnimation()
                }
                is ScanBoxResult.AlreadyFound -> {
                    showSnack(R.string.ag_already_found)
                }
                is ScanBoxResult.NotInThisOrder -> {
                    showNotInThisOrderAlert()
                }
            }
        })
        viewModel.scannedAllBoxesEvent.observe(viewLifecycleOwner, EventObserver {
            showScannedAllBoxesDialog()
        })
        // The host activity's fragment manager and the activity itself are passed to the router.
        // Nothing happens if the fragment is already detached.
        viewModel.returnToGoodsListEvent.observe(viewLifecycleOwner, EventObserver {
            activity?.let { router.goBack(it.supportFragmentManager, it) }
        })
        // Continuous focus is set before decoding starts. The viewfinder is linked to this preview
        // so that its overlay matches the camera frame.
        binding.bvScanBox.let {
            it.cameraSettings.isContinuousFocusEnabled = true
            it.decodeContinuous(barcodeCallback)
            binding.viewFinder.setCameraPreview(it)
        }
    }

    private val barcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult?) {
            // Null results and every format other than DATA_MATRIX are ignored, and decoding
            // carries on. After this check the result is smart-cast to non-null.
            if (result?.barcodeFormat != BarcodeFormat.DATA_MATRIX) return
            // Pausing before the view model handles the code stops the same code from being
            // decoded again and again while it is still in view.
            binding.bvScanBox.pause()
            viewModel.onDataMatrixScan(result.text)
        }

        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {}
    }

    /**
     * Registered in a property initialiser, so the launcher exists before the fragment reaches the
     * created state, as the Activity Result API requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions.isNotEmpty()) {
                // The first denied permission reports not granted and ends the callback. An empty
                // map, as returned when the request is cancelled, and a map where every permission
                // is granted both lead to checkCameraPermission.
                for (grantedResult: Map.Entry<String, Boolean> in permissions) {
                    if (!grantedResult.value) {
                        viewModel.permissionsNotGranted()
                        return@registerForActivityResult
                    }
                }
                viewModel.checkCameraPermission()
            } else {
                viewModel.checkCameraPermission()
            }
        }

    private fun showSuccessScanAnimation() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once and is cancelled when the fragment's view is destroyed.
            run {
                binding.ivSuccess.animate().alpha(1f)
                // The check mark fades in, stays for about a second, and fades out again, each
                // fade using the default animation duration.
                delay(1000)
                binding.ivSuccess.animate().alpha(0f)
            }
        }
    }

    private fun showScannedAllBoxesDialog() {
        // The listener is registered before the dialog is shown and is tied to the view lifecycle,
        // so the dialog's result reaches it. A missing key reads as 0, which is not RESULT_OK
        // (-1), so nothing happens.
        childFragmentManager.setFragmentResultListener(
            REQUEST_CODE_SCANNED_ALL_BOXES,
            viewLifecycleOwner
        ) { _, data ->
            val result = data.getInt("FINISH_SUCCESS_RESULT_KEY")
            if (result == Activity.RESULT_OK) {
                viewModel.returnToGoodsList()
            }
        }
        childFragmentManager.let {
            // The tag check stops a second copy of the dialog from stacking on top when the event
            // fires again.
            if (childFragmentManager.findFragmentByTag(TAG_SCANNED_ALL_BOXES) == null) {
                ActionDialog.newInstance(
                    REQUEST_CODE_SCANNED_ALL_BOXES,
                    ActionDialog.Companion.DialogType.INFO,
                    getString(R.string.ag_scanned_all_boxes_title),
                    getString(R.string.ag_scanned_all_boxes_message),
                    getString(R.string.ag_return_to_goods_list)
                ).show(it, TAG_SCANNED_ALL_BOXES)
            }
        }
    }

    private fun showNotInThisOrderAlert() {
        childFragmentManager.setFragmentResultListener(
            REQUEST_CODE_NOT_IN_THIS_ORDER,
            viewLifecycleOwner
        ) { _, data ->
            val result = data.getInt("FINISH_SUCCESS_RESULT_KEY")
            if (result == Activity.RESULT_OK) {
                // Continuing to scan runs the same permission check that onResume uses to start
                // scanning.
                viewModel.checkCameraPermission()
            }
        }
        childFragmentManager.let {
            if (childFragmentManager.findFragmentByTag(TAG_NOT_IN_THIS_ORDER) == null) {
                ActionDialog.newInstance(
                    REQUEST_CODE_NOT_IN_THIS_ORDER,
                    ActionDialog.Companion.DialogType.ERROR,
                    title = getString(R.string.ag_not_in_this_order_title),
                    message = getString(R.string.ag_not_in_this_order_message),
                    positiveButton = getString(R.string.ag_continue_scanning)
                ).show(it, TAG_NOT_IN_THIS_ORDER)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialogs are shown in the child fragment manager
        childFragmentManager.let { fm ->
            if (fm.findFragmentByTag(TAG_NOT_IN_THIS_ORDER) == null
                && fm.findFragmentByTag(TAG_SCANNED_ALL_BOXES) == null
            ) {
                // While either dialog is still attached, for example after coming back from the
                // background, the check waits for that dialog's result instead.
                viewModel.checkCameraPermission()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is released whenever the fragment leaves the foreground, whatever the view
        // model's state.
        binding.bvScanBox.pause()
    }

    companion object {
        private val TAG = ScanBoxesFragment::class.java.simpleName
        /**
         * Gives callers the class's simple name to use as the fragment tag.
         */
        fun getTAG() = TAG
        private const val ARG_ORDER_NUMBER = "ARG_ORDER_NUMBER"
        private const val REQUEST_CODE_NOT_IN_THIS_ORDER = "REQUEST_CODE_NOT_IN_THIS_ORDER"
        private const val TAG_NOT_IN_THIS_ORDER = "TAG_NOT_IN_THIS_ORDER"
        private const val REQUEST_CODE_SCANNED_ALL_BOXES = "REQUEST_CODE_SCANNED_ALL_BOXES"
        private const val TAG_SCANNED_ALL_BOXES = "TAG_SCANNED_ALL_BOXES"

        /**
         * The order number passed here is the one the view model receives through parametersOf.
         */
        fun newInstance(orderNumber: String): ScanBoxesFragment {
            val fragment = ScanBoxesFragment()
            val args = Bundle()
            args.putString(ARG_ORDER_NUMBER, orderNumber)
            fragment.arguments = args
            return fragment
        }
    }
}

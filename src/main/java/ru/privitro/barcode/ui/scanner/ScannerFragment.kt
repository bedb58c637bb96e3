/*
 * Runs the camera scanner for a new label and passes each read code to the view model. Decoding
 * pauses on a read and resumes only after the resulting dialog is dismissed, after a permission
 * grant, or after the view model signals it. The view model answers through LiveData, which opens
 * non-cancelable dialogs, and through a state flow, which moves the router to the label preview or
 * to attribute entry. Camera permission is requested through the view model when it is missing,
 * and the camera starts only once permission is granted.
 */
package ru.privitro.barcode.ui.scanner

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.barcode.R
import ru.privitro.barcode.common.getSimpleDialog
import ru.privitro.barcode.databinding.FragmentScannerBinding
import ru.privitro.barcode.models.local.DataMatrixByBarcode
import ru.privitro.barcode.models.view.ProductInfo
import ru.privitro.barcode.ui.base.BaseFragment
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.PermissionUtils

/**
 * Scans a product barcode with the camera and asks for its label; the button opens manual input.
 */
class ScannerFragment : BaseFragment<FragmentScannerBinding>() {

    /**
     * Callers get a fresh fragment on each read and hold no shared one.
     */
    companion object {
        /**
         * Each read builds a new fragment; this is not a shared instance.
         */
        val instance: ScannerFragment
            get() = ScannerFragment()
    }

    /**
     * The view model is resolved by Koin and tied to this fragment.
     */
    private val viewModel: ScannerViewModel by viewModel()

    override fun getTitleId(): Int = R.string.bc_title_new_label

    /**
     * The launcher is registered while the fragment is being built, before it starts, which the
     * Activity Result API requires. A grant starts the camera, and a refusal shows the dialog
     * pointing to app settings.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                resumeScanner()
            } else {
                PermissionUtils.createCameraSettingsDialog(requireContext(), true).show()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // _binding belongs to the base fragment, and binding reads it for the rest of the view's
        // life.
        _binding = FragmentScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar.materialToolbar, true)

        // Continuous decoding would fire for every frame that reads a code. The pause inside the
        // callback limits this to one read until a resume.
        binding.barcodeView.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                // A result without text is ignored, and the scanner keeps running.
                val text = result?.text ?: return
                // Paused so one code is sent once; scanning resumes when its answer is handled.
                binding.barcodeView.pause()
                viewModel.sendBarcodeInfo(text)
            }

            override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {
            }
        })

        // routerSafe may be null, and then the button does nothing.
        binding.enterButton.setOnClickListener { routerSafe?.goToInput() }

        // A null value leaves the overlay as it is. Otherwise the overlay's visibility follows the
        // flag.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            it?.let { binding.loading.root.isVisible = it }
        }
        // The permission request is launched from here, when the view model asks for it after
        // permissionScan.
        viewModel.permissionLiveData.observe(viewLifecycleOwner, EventObserver {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        })
        // These observers open the dialogs that end a scan. Each dialog's buttons lead back to
        // resumeScanner, except the one that sends a request.
        viewModel.supportResumeLiveData.observe(viewLifecycleOwner) { resumeScanner() }
        viewModel.showBarcodeRequestLiveData.observe(viewLifecycleOwner) { showBarcodeRequestDialog() }
        viewModel.barcodeRequestSuccessLiveData.observe(viewLifecycleOwner) { showBarcodeRequestSuccessDialog() }
        viewModel.notFoundLiveData.observe(viewLifecycleOwner) { showNotFoundDialog(it) }
        viewModel.showErrorLiveData.observe(viewLifecycleOwner) { showErrorDialog() }

        viewLifecycleOwner.lifecycleScope.launch {
            // The state keeps its last result, so the value present when collection starts is
            // skipped: coming back to the scanner does not open that result again.
            viewModel.dataMatrixByBarcodeState.drop(1).collect {
                // A ready data matrix opens its preview by id. Otherwise the product's name,
                // group, barcode and sap go to attribute entry. A null state is skipped.
                when (it) {
                    is DataMatrixByBarcode.DataMatrixReady -> routerSafe?.goToPreview(it.dataMatrix.id)
                    is DataMatrixByBarcode.NeedAttributes -> routerSafe?.goToAttributes(
                        ProductInfo.WithBarcode(
                            name = it.name,
                            groupId = it.groupId,
                            barcode = it.barcode,
                            sap = it.sap
                        )
                    )
                    null -> Unit
                }
            }
        }

        // The request is not launched directly; the view model raises the permission event that
        // the observer above handles.
        if (!PermissionUtils.isPermissionGranted(requireContext(), Manifest.permission.CAMERA)) {
            viewModel.permissionScan()
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera restarts each time the fragment resumes, but only if permission is held.
        resumeScanner()
    }

    override fun onPause() {
        super.onPause()
        // The camera stops while the fragment is paused. onResume starts it again.
        binding.barcodeView.pause()
    }

    /**
     * The camera is started only once its permission is granted.
     */
    private fun resumeScanner() {
        // The view check keeps a late callback, such as a permission result or a dialog button,
        // from touching the scanner after the view is gone. Without permission the call does
        // nothing.
        if (view != null && PermissionUtils.isPermissionGranted(requireContext(), Manifest.permission.CAMERA)) {
            binding.barcodeView.resume()
        }
    }

    /**
     * The positive button sends a request to assign a code to the scanned barcode.
     */
    private fun showBarcodeRequestDialog() {
        // The dialog cannot be cancelled, so one of its two buttons must be chosen. The negative
        // button resumes scanning. The positive button leaves the camera paused while the request
        // is sent.
        requireContext().getSimpleDialog(
            R.string.bc_dialog_title_invalid_barcode,
            R.string.bc_dialog_text_invalid_barcode,
            R.string.bc_dialog_positive_invalid_barcode,
            R.string.bc_dialog_negative_invalid_barcode,
            { _, _ -> viewModel.sendBarcodeRequest() },
            { _, _ -> resumeScanner() },
            cancelable = false
        ).show()
    }

    private fun showBarcodeRequestSuccessDialog() {
        // The dialog shows only a title and one button, which restarts the camera.
        requireContext().getSimpleDialog(
            R.string.bc_dialog_text_request_applied,
            null,
            R.string.bc_dialog_positive_request_applied,
            null,
            { _, _ -> resumeScanner() },
            cancelable = false
        ).show()
    }

    private fun showNotFoundDialog(message: String?) {
        // A null or blank message, for example "  ", shows the default not-found description, and
        // any other message is shown as given. The only way out is OK, which resumes scanning.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.bc_good_not_found)
            .setMessage(
                if (message.isNullOrBlank()) getString(R.string.bc_good_not_found_description) else message
            )
            .setPositiveButton(android.R.string.ok) { _, _ -> resumeScanner() }
            .setCancelable(false)
            .show()
    }

    private fun showErrorDialog() {
        // The error text is fixed whatever failed, and OK resumes the camera.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.bc_error)
            .setMessage(R.string.bc_unknown_error)
            .setPositiveButton(android.R.string.ok) { _, _ -> resumeScanner() }
            .setCancelable(false)
            .show()
    }
}

/*
 * Scans EAN-13 and EAN-8 barcodes with the camera, turns the scanned text into a local code
 * through ScannerViewModel, and hands that code, or null for manual input, back to the caller as a
 * fragment result before popping itself. The camera preview is resumed in onResume only while the
 * CAMERA permission is granted. Otherwise the first time a permission request is launched, and
 * later times a bottom dialog offering manual input is shown. Each decoded barcode pauses the
 * preview until the view model emits either a local code, which closes the screen, or an error,
 * whose dialog resumes scanning once it posts its result. Callers create the fragment through
 * newInstance so the task type and request key are in its arguments.
 */
package ru.privitro.wrs.priceprinting.ui.scanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.Size
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.databinding.FragmentPpScannerBinding
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.ui.base.BaseFragment
import ru.privitro.wrs.priceprinting.ui.base.bottomAlertDialog.AlertBottomDialog
import ru.privitro.wrs.priceprinting.util.argument
import ru.privitro.wrs.priceprinting.util.getMessageUI

class ScannerFragment : BaseFragment(R.layout.fragment_pp_scanner) {

    /**
     * Payload returned to the caller; a null localCode means the user chose manual entry instead
     * of a scanned code.
     */
    @Parcelize
    data class ScannerResult(
        val localCode: String?,
        val taskType: PrintTaskType,
    ) : Parcelable

    /**
     * Read from the arguments under KEY_TASK_TYPE, the key newInstance writes.
     */
    private val taskType: PrintTaskType by argument(KEY_TASK_TYPE)

    private val binding: FragmentPpScannerBinding by viewBinding(FragmentPpScannerBinding::bind)
    private val viewModel: ScannerViewModel by viewModel()

    /**
     * Limits the system permission prompt to one launch per fragment instance; onResume can run
     * again after the prompt closes, and without this flag a denial would launch the request again
     * instead of showing the manual-input dialog.
     */
    private var isShownPermissionDenied = false

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                binding.barcodeView.resume()
            } else {
                showManualInputDialog()
            }
        }

    override val toolbar: Toolbar get() = binding.appBar.materialToolbar
    override val title: String get() = getString(R.string.pp_price_printing)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // While a lookup is loading, the manual-input controls are hidden so they cannot be
            // tapped mid-request.
            networkStateLiveData.observe(viewLifecycleOwner) {
                val isLoading = it is NetworkState.LOADING
                with(binding) {
                    progressBar.isVisible = isLoading
                    tvManualInput.isVisible = !isLoading
                    btnManualInput.isVisible = !isLoading
                }
            }
            showErrorEvent.observe(viewLifecycleOwner, EventObserver {
                val dialogTag = AlertBottomDialog.TAG
                // The error and manual-input dialogs share one tag, so a new dialog is skipped
                // while either is already showing.
                if (parentFragmentManager.findFragmentByTag(dialogTag) == null) {
                    // When the error dialog posts its result, the preview that was paused after
                    // the decode is resumed.
                    setFragmentResultListener(REQUEST_SHOW_ERROR) { _, _ ->
                        binding.barcodeView.resume()
                    }

                    AlertBottomDialog.newInstance(
                        requestKey = REQUEST_SHOW_ERROR,
                        dialogType = AlertBottomDialog.DialogType.INFO,
                        title = getString(R.string.pp_error_occurred),
                        positiveButtonText = getString(R.string.pp_word_ok),
                        message = it.getMessageUI(requireContext())
                    ).show(parentFragmentManager, dialogTag)
                }
            })

            localCodeEvent.observe(viewLifecycleOwner, EventObserver { sendResult(it) })
        }

        with(binding) {
            // Posted because vCameraCenter has no measured width or height until layout; the scan
            // frame is then sized to match it.
            vCameraCenter.post {
                binding.barcodeView.setFramingRectSize(
                    Size(
                        binding.vCameraCenter.width,
                        binding.vCameraCenter.height
                    )
                )
            }
            viewFinder.setCameraPreview(barcodeView)
            barcodeView.cameraSettings.isContinuousFocusEnabled = true
            // Runs for each decoded frame; pausing first stops further frames from starting
            // duplicate lookups for the same barcode.
            barcodeView.decodeContinuous { result ->
                when (result.barcodeFormat) {
                    BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8 -> {
                        binding.barcodeView.pause()
                        result.text?.let { viewModel.getLocalCode(it) }
                    }

                    else -> {
                        // Игнорировать другие типы кодов
                    }
                }
            }

            // A null local code tells the caller to fall back to manual entry.
            btnManualInput.setOnClickListener { sendResult(null) }
        }
    }

    override fun onResume() {
        super.onResume()
        if (checkCameraPermission()) {
            binding.barcodeView.resume()
        } else {
            if (!isShownPermissionDenied) {
                isShownPermissionDenied = true
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                showManualInputDialog()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }

    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun showManualInputDialog() {
        // If the dialog returns 1 under "RESULT_KEY", the scanner closes with a null code; any
        // other value, including a missing key where getInt yields 0, navigates back instead.
        setFragmentResultListener(REQUEST_MANUAL_INPUT) { _, bundle ->
            if (bundle.getInt("RESULT_KEY") == 1) {
                sendResult(null)
            } else {
                onBackPressed()
            }
        }
        val dialogTag = AlertBottomDialog.TAG
        if (parentFragmentManager.findFragmentByTag(dialogTag) == null) {
            AlertBottomDialog.newInstance(
                requestKey = REQUEST_MANUAL_INPUT,
                dialogType = AlertBottomDialog.DialogType.INFO,
                title = getString(R.string.pp_camera_permission_denied_dialog_title),
                positiveButtonText = getString(R.string.pp_word_yes),
                message = getString(R.string.pp_camera_permission_denied_dialog_text),
                negativeButtonText = getString(R.string.pp_word_cancel)
            ).show(parentFragmentManager, dialogTag)
        }
    }

    private fun sendResult(localCode: String?) {
        // The result is posted only if a request key was passed in the arguments; the scanner is
        // popped either way.
        val result = bundleOf(KEY_RESULT to ScannerResult(localCode, taskType))
        arguments?.getString(KEY_REQUEST)?.let { requestKey ->
            setFragmentResult(
                requestKey = requestKey,
                result = result
            )
        }
        // Pops the activity's fragment manager, not parentFragmentManager, so the scanner must sit
        // on the activity-level back stack.
        requireActivity().supportFragmentManager.popBackStack() // закрываем сканер
    }

    override fun onDestroyView() {
        // Dismisses any open alert so it does not outlive the view whose binding its result
        // listeners use.
        parentFragmentManager.findFragmentByTag(AlertBottomDialog.TAG)?.also {
            if (it is AlertBottomDialog) {
                it.dismiss()
            }
        }
        super.onDestroyView()
    }

    companion object {
        private const val KEY_TASK_TYPE = "keyTaskType"
        private const val KEY_REQUEST = "keyResult"
        private const val KEY_RESULT = "keyResult"
        private const val REQUEST_MANUAL_INPUT = "REQUEST_MANUAL_INPUT"
        private const val REQUEST_SHOW_ERROR = "REQUEST_SHOW_ERROR"

        /**
         * Stores the caller's request key and task type; sendResult later posts the result under
         * that request key.
         */
        fun newInstance(
            taskType: PrintTaskType,
            targetRequestKey: String,
        ): ScannerFragment = ScannerFragment().apply {
            arguments = bundleOf(
                KEY_REQUEST to targetRequestKey,
                KEY_TASK_TYPE to taskType
            )
        }

        /**
         * Uses the typed getParcelableExtra on API 33 and above and the deprecated untyped
         * overload with a safe cast below it; both return null when the extra is missing or is not
         * a ScannerResult.
         */
        fun getResult(data: Intent): ScannerResult? = if (Build.VERSION.SDK_INT >= 33) {
            data.getParcelableExtra(KEY_RESULT, ScannerResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getParcelableExtra<Parcelable>(KEY_RESULT) as? ScannerResult
        }
    }
}

/*
 * Runs a continuous camera barcode scanner, passes each EAN-13 or EAN-8 code to
 * ScannerBarcodeViewModel, and reacts to its LiveData by showing a loading overlay, navigating, or
 * showing an error dialog. The scanner pauses as soon as a code is accepted. It restarts only from
 * the error dialog's OK button, a later resume, or a newly granted permission, so one code is
 * looked up at a time. Camera permission is checked on every resume. It is requested once, and
 * again only after the user picks manual input from the denial dialog.
 */
package ru.privitro.goodinfo.ui.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.privitro.goodinfo.R
import ru.privitro.goodinfo.databinding.FragmentScannerBarcodeBinding
import ru.privitro.goodinfo.domain.models.Result
import ru.privitro.goodinfo.ui.base.BaseFragment
import ru.privitro.goodinfo.utils.safeNavigate
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding

class ScannerBarcodeFragment : BaseFragment(R.layout.fragment_scanner_barcode) {

    // Set once the camera permission has been requested, so it is not asked again on every resume
    private var permissionShowed = false

    private val binding by viewBinding(FragmentScannerBarcodeBinding::bind)
    private val viewModel by viewModel<ScannerBarcodeViewModel>()

    override fun getToolbar(): Toolbar = binding.toolbar.materialToolbar

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches the started state. A grant starts the scanner, and a denial
     * offers manual input instead.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                switchOnScanner()
            } else {
                showManualInputDialog()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.barcodeView.barcodeView.cameraSettings.isContinuousFocusEnabled = true
        binding.barcodeView.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                if (result != null) {
                    // Codes in other formats are ignored, and the scanner keeps decoding.
                    if (result.barcodeFormat == BarcodeFormat.EAN_13 || result.barcodeFormat == BarcodeFormat.EAN_8) {
                        // Pausing before the lookup stops further frames of the same barcode from
                        // starting duplicate lookups.
                        binding.barcodeView.pause()
                        viewModel.getLocalCode(result.text)
                        Toast.makeText(requireContext(), result.text, Toast.LENGTH_LONG).show()
                    }
                }
            }

            override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {
            }
        })

        binding.enterButton.setOnClickListener {
            viewModel.openInputCodeScreen()
        }

        // Only Loading shows the overlay; Success and Error both hide it, and a null value leaves
        // it unchanged.
        viewModel.localCodeEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                binding.loading.root.visibility =
                    if (it is Result.Loading) View.VISIBLE else View.GONE
            }
        })

        viewModel.openGoodInfoScreenEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().safeNavigate(ScannerBarcodeFragmentDirections.scannerToCardInfo())
        })

        viewModel.openInputScreenEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().safeNavigate(ScannerBarcodeFragmentDirections.scannerToInput())
        })

        // The dialog cannot be cancelled, so the user must press OK, and that is the only path
        // here that resumes the paused scanner after a failed lookup.
        viewModel.showErrorEvent.observe(viewLifecycleOwner, EventObserver {
            AlertDialog.Builder(requireContext())
                .setMessage(it)
                .setPositiveButton(R.string.goods_info_word_ok) { _, _ ->
                    binding.barcodeView.resume()
                }
                .setCancelable(false)
                .show()
        })
    }

    override fun onResume() {
        super.onResume()
        // With no else branch, a missing permission that has already been requested does nothing,
        // and the scanner stays off until permission is granted.
        when {
            checkCameraPermission() -> switchOnScanner()
            !permissionShowed -> {
                // The permission dialog itself pauses and resumes the fragment. Without this flag,
                // each return to onResume would launch the request again.
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                permissionShowed = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        switchOffScanner()
    }

    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun showManualInputDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.goods_info_camera_permission_denied_dialog_title)
            .setMessage(R.string.goods_info_camera_permission_denied_dialog_text)
            .setPositiveButton(R.string.goods_info_word_ok) { _, _ ->
                findNavController().safeNavigate(ScannerBarcodeFragmentDirections.scannerToInput())
                // Cleared so that coming back to this screen later asks for camera permission once
                // more.
                permissionShowed = false
            }
            .setNegativeButton(R.string.goods_info_word_cancel) { _, _ ->
                findNavController().navigateUp()
            }.show()
    }

    private fun switchOnScanner() {
        binding.barcodeView.resume()
    }

    private fun switchOffScanner() {
        binding.barcodeView.pause()
    }

    companion object {
        fun newInstance(): ScannerBarcodeFragment = ScannerBarcodeFragment()
    }
}

/*
 * Scans EAN-13 and EAN-8 barcodes with the camera and asks the view model to resolve each one. On
 * success it opens the goods info screen; on failure it shows an error dialog whose OK button
 * restarts scanning. The camera preview runs only between onResume and onPause. If camera
 * permission is missing, it is requested once per fragment instance; after a denial, or on any
 * later resume, a dialog offers manual code entry instead. The sap argument given to newInstance
 * is passed on to every router call.
 */
package ru.privitro.wrs.writingoffgoods.ui.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.google.zxing.BarcodeFormat

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.writingoffgoods.R
import ru.privitro.wrs.writingoffgoods.databinding.FragmentWogScannerBinding
import ru.privitro.wrs.writingoffgoods.ui.base.BaseFragment
import ru.privitro.wrs.writingoffgoods.utils.argument
import ru.privitro.wrs.writingoffgoods.utils.getMessageUI

class ScannerFragment : BaseFragment(R.layout.fragment_wog_scanner) {

    private var _binding: FragmentWogScannerBinding? = null
    /**
     * Throws if used outside the view lifecycle, meaning before onCreateView or after
     * onDestroyView sets _binding to null.
     */
    private val binding get() = requireNotNull(_binding)

    private val viewModel: ScannerViewModel by viewModel()

    private val sap by argument<String>(KEY_SAP)
    /**
     * Set before the first request, so later resumes without permission skip straight to the
     * manual input dialog instead of asking again.
     */
    private var isShownPermissionDenied = false

    /**
     * Created as a field initializer because launchers must be registered before the fragment is
     * created. On grant the preview starts; on denial manual input is offered.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                binding.barcodeView.resume()
            } else {
                showManualInputDialog()
            }
        }
    /**
     * Kept so that repeated onResume calls reuse one dialog instead of stacking new ones; it is
     * dismissed and cleared with the view.
     */
    private var manualInputDialog: AlertDialog? = null

    override val toolbar: Toolbar
        get() = binding.appBar.materialToolbar

    override val title: String
        get() = getString(R.string.wog_writing_off_goods)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWogScannerBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnInputManually.setOnClickListener {
            // Passes false here, whereas the permission-denied dialog passes true to the same
            // call.
            router.goToInputCode(sap, false)
        }

        binding.barcodeView.apply {
            barcodeView.cameraSettings.isContinuousFocusEnabled = true

            decodeContinuous { result ->
                // Only EAN-13 and EAN-8 barcodes are handled
                if (result.barcodeFormat == BarcodeFormat.EAN_13 || result.barcodeFormat == BarcodeFormat.EAN_8) {

                    // Decoding pauses so the same code is not sent again while the lookup runs.
                    // Only the error dialog's OK button or the next onResume restarts it.
                    binding.barcodeView.pause()
                    viewModel.getLocalCode(result.text)

                    Toast.makeText(requireContext(), result.text, Toast.LENGTH_LONG).show()
                }
            }
        }

        viewModel.networkStateLiveData.observe(viewLifecycleOwner) {
            // The progress bar and the main group are always toggled in opposite directions, so
            // SUCCESS and ERROR both bring the main content back.
            binding.progressBar.isVisible = it is NetworkState.LOADING
            binding.groupMain.isVisible = it !is NetworkState.LOADING
        }

        // The dialog cannot be cancelled, so OK is the only way out, and OK resumes the decoding
        // that was paused when the code was scanned.
        viewModel.showErrorEvent.observe(viewLifecycleOwner, EventObserver<Throwable> {
            AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setMessage(it.getMessageUI(requireContext()))
                .setPositiveButton(R.string.wog_word_ok) { _, _ ->
                    binding.barcodeView.resume()
                }
                .show()
        })
        viewModel.openGoodInfoScreenEvent.observe(viewLifecycleOwner, EventObserver<String> {
            // The value here is the local code the view model found for the scanned barcode.
            router.goToGoodsInfo(sap, it)
        })
    }

    override fun onResume() {
        super.onResume()

        if (checkCameraPermission()) {
            binding.barcodeView.resume()
        } else {
            // The permission is requested only once, after that manual input is offered
            if (!isShownPermissionDenied) {
                isShownPermissionDenied = true
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                showManualInputDialog()
            }
        }
    }

    override fun onPause() {
        binding.barcodeView.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Dismissed here so it does not outlive the view; the null check in showManualInputDialog
        // then builds a fresh dialog for the next view.
        manualInputDialog?.dismiss()
        manualInputDialog = null
        super.onDestroyView()
        // Cleared only after super so that binding still works during super.onDestroyView.
        _binding = null
    }

    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun showManualInputDialog() {
        if (manualInputDialog == null) {
            manualInputDialog = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(R.string.wog_camera_permission_denied_dialog_title)
                .setMessage(R.string.wog_camera_permission_denied_dialog_text)
                .setPositiveButton(R.string.wog_word_yes) { _, _ ->
                    router.goToInputCode(sap, true)
                }
                .setNegativeButton(R.string.wog_word_cancel) { _, _ ->
                    onBackPressed()
                }
                .create()
        }
        // onResume can call this again while the dialog is already open, so it is shown only when
        // not already visible.
        if (manualInputDialog?.isShowing == false) {
            manualInputDialog?.show()
        }
    }

    companion object {

        val TAG: String = ScannerFragment::class.java.simpleName

        private const val KEY_SAP = "sap"

        fun newInstance(sap: String): ScannerFragment {
            return ScannerFragment().apply {
                // Storing sap in arguments keeps it across fragment recreation; the argument
                // delegate reads it back under KEY_SAP.
                arguments = bundleOf(KEY_SAP to sap)
            }
        }
    }
}

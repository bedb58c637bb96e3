/*
 * Scans barcodes with the camera, turns an EAN-13 or EAN-8 result into a local code through the
 * view model, and then opens the inventory data input screen. If camera permission is missing, it
 * requests it; on denial a dialog offers manual good selection instead. A scan pauses the camera
 * and calls getLocalCode, and the fragment then collects the localCode flow: Success navigates
 * onward, while Error shows a toast and resumes scanning. The enter button and the dialog both go
 * through openSelectGoodScreen, whose event flow drives navigation to good selection. The binding
 * is only valid between onCreateView and onDestroyView.
 */
package ru.privitro.wrs.inventory.ui.barcodeScanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.privitro.wrs.core.ui.isLoading
import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.inventory.R
import ru.privitro.wrs.inventory.databinding.IpFragmentBarcodeScannerInventoryBinding

class BarcodeScannerFragment : Fragment() {

    private var _binding: IpFragmentBarcodeScannerInventoryBinding? = null
    /**
     * Throws if read outside the view lifecycle, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: BarcodeScannerViewModel by viewModel()
    private val args: BarcodeScannerFragmentArgs by navArgs()


    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. A grant starts the scanner, and a denial offers the
     * manual-input dialog.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                switchOnScanner()
            } else {
                showManualInputDialog()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = IpFragmentBarcodeScannerInventoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With permission already granted the scanner starts at once; otherwise the launcher
        // callback decides what happens.
        if (checkCameraPermission()) {
            switchOnScanner()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }

        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.let {
            it.subtitle = getString(R.string.ip_tag_inventory)
        }

        binding.barcodeView.setStatusText("")
        binding.barcodeView.barcodeView.cameraSettings.isContinuousFocusEnabled = true
        // Results in any other format, such as a QR code, fall through with no effect, and
        // continuous decoding carries on.
        val callback = object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                result?.let {
                    // Only EAN-13 and EAN-8 codes are looked up
                    if (it.barcodeFormat == BarcodeFormat.EAN_13 || it.barcodeFormat == BarcodeFormat.EAN_8) {
                        // Pausing before the lookup stops continuous decoding from firing repeated
                        // lookups while the request is pending.
                        switchOffScanner()
                        viewModel.getLocalCode(it.text)
                        return
                    }
                }
            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
            }
        }
        // Keeps delivering results to the callback until the view is paused.
        binding.barcodeView.decodeContinuous(callback)


        binding.enterButton.setOnClickListener { viewModel.openSelectGoodScreen() }

        // Collects only while the view is at least STARTED. Null values are skipped, and the
        // loading overlay is visible only while the state is loading.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.localCode.collect { localCode ->
                    if (localCode == null) return@collect
                    binding.loading.root.visibility = if (localCode.isLoading()) View.VISIBLE else View.GONE
                    when (localCode) {
                        is LoadState.Success -> {
                            // Clears any pending select-good event, so it cannot trigger a second
                            // navigation from this screen.
                            viewModel.openSelectGoodScreeEventClear()
                            // A null code is passed on as an empty string, and boxCode is always
                            // empty; the task arguments are forwarded unchanged.
                            findNavController().navigate(
                                BarcodeScannerFragmentDirections.actionBarcodeScannerFragmentToInputDataInventory(
                                    localCode = localCode.data ?: "",
                                    boxCode = "",
                                    shopId = args.shopId,
                                    sap = args.sap,
                                    responseId = args.responseId,
                                    isClosedTask = args.isClosedTask
                                )
                            )
                        }

                        is LoadState.Error -> {
                            Toast.makeText(
                                requireContext(),
                                localCode.getErrorText(requireContext()),
                                Toast.LENGTH_LONG
                            ).show()
                            // Resumes the camera so the user can scan again after a failed lookup.
                            switchOnScanner()
                        }

                        else -> {}
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.openSelectGoodScreeEvent.collect { event ->
                    if (event == null) return@collect
                    // Clearing the event before navigating means the null check swallows it if it
                    // is collected again, so navigation happens once per event.
                    viewModel.openSelectGoodScreeEventClear()
                    findNavController().navigate(
                        BarcodeScannerFragmentDirections.actionBarcodeScannerFragmentToGoodSelectFragment(
                            isClosedTask = args.isClosedTask,
                            shopId = args.shopId,
                            sap = args.sap,
                            responseId = args.responseId,
                            isNextToInput = true
                        )
                    )
                }
            }
        }

        // When a result arrives under this key on the parent fragment manager, this screen pops
        // itself off the back stack. The listener is scoped to the view lifecycle.
        parentFragmentManager.setFragmentResultListener(
            "SCROLL_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, _ ->
            findNavController().popBackStack()
        }

    }

    fun switchOnScanner() {
        binding.barcodeView.resume()
    }

    private fun switchOffScanner() {
        binding.barcodeView.pause()
    }

    /**
     * Releases the camera whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        switchOffScanner()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Without permission the scanner stays off here; it is started only by the launcher
        // callback once the grant arrives.
        if (checkCameraPermission()) {
            switchOnScanner()
        }
    }

    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun showManualInputDialog() {
        // The positive button routes to manual good selection through the view model event. The
        // negative button triggers a back press, which leaves this screen.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ip_camera_permission_denied_dialog_title)
            .setMessage(R.string.ip_camera_permission_denied_dialog_text)
            .setPositiveButton(R.string.ip_camera_permission_denied_positive) { dialog, _ ->
                viewModel.openSelectGoodScreen()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.ip_camera_permission_denied_negative) { dialog, _ ->
                activity?.onBackPressedDispatcher?.onBackPressed()
                dialog.dismiss()
            }
            .show()
    }
}

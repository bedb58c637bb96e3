/*
 * Scans barcodes with the camera and asks the view model to turn an EAN-13 or EAN-8 code into a
 * local code. On success it opens the input screen with that code and the navigation arguments it
 * was given. The camera permission is checked on every resume, and the system request is shown
 * only while permissionShowed is false. If the request is denied, a dialog offers manual selection
 * of the good or leaving the screen. The scanner is paused while a lookup runs and whenever the
 * fragment pauses, and it is resumed after a failed lookup.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods.barcodeScanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.recountgoods.R
import ru.privitro.wrs.recountgoods.databinding.RgFragmentBarcodeScannerRecountBinding
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.recountgoods.domain.model.isLoading
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.recountgoods.utils.exception.EmptyLocalCodeException
import ru.privitro.wrs.recountgoods.utils.exception.LocalCodeNotFoundException
import ru.privitro.wrs.recountgoods.utils.exception.NotFoundException
import ru.privitro.wrs.recountgoods.utils.setActionBarSubtitle
import java.net.UnknownHostException

class BarcodeScannerFragment : Fragment(R.layout.rg_fragment_barcode_scanner_recount),
    DecoratedBarcodeView.TorchListener {

    private val binding: RgFragmentBarcodeScannerRecountBinding by viewBinding(
        RgFragmentBarcodeScannerRecountBinding::bind
    )
    /**
     * shopId, sap, responseId, isManualTask and isClosedTask pass unchanged to both destinations;
     * only isNextToInput and localCode are set here.
     */
    private val args: BarcodeScannerFragmentArgs by navArgs()

    private val viewModel: BarcodeScannerViewModel by viewModel()

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches the started state.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            switchOnScanner()
        } else {
            showManualInputDialog()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarSubtitle(title = getString(R.string.recount_goods_recount))
        binding.barcodeView.barcodeView.cameraSettings.setContinuousFocusEnabled(true)
        binding.barcodeView.setTorchListener(this)
        // Continuous decoding keeps reporting the same barcode for as long as it is in view.
        // Pausing before the lookup is what stops one scan from starting many lookups.
        binding.barcodeView.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                if (result != null) {
                    // Barcodes in any other format are ignored, and the camera keeps decoding.
                    if (result.barcodeFormat == BarcodeFormat.EAN_13 || result.barcodeFormat == BarcodeFormat.EAN_8) {
                        switchOffScanner()
                        viewModel.getLocalCode(result.text)
                    }
                }
            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {}

        })

        binding.enterButton.setOnClickListener { viewModel.openSelectGoodScreen() }

        viewModel.localCode.observe(viewLifecycleOwner, EventObserver {
            // The overlay shows only while the result is loading, so both Success and Error hide
            // it again.
            binding.loading.root.isVisible = it.isLoading()
            when (it) {
                is Result.Success -> {
                    // A null code becomes an empty string rather than stopping the navigation.
                    findNavController().navigate(
                        BarcodeScannerFragmentDirections.actionBarcodeScannerFragmentToInputDataRecountGoods(
                            localCode = it.data.orEmpty(),
                            shopId = args.shopId,
                            sap = args.sap,
                            responseId = args.responseId,
                            isManualTask = args.isManualTask,
                            isClosedTask = args.isClosedTask
                        )
                    )
                }

                is Result.Error -> {
                    // Each known exception maps to its own message, and anything else gets the
                    // generic unknown-error text.
                    val message = when (val exception = it.exception) {
                        is NotFoundException -> R.string.recount_good_not_found_local_code
                        is UnknownHostException -> R.string.recount_network_error_msg
                        is HttpException -> R.string.recount_message_common_server_error
                        is EmptyLocalCodeException -> R.string.recount_barcode_retrieve_error
                        is LocalCodeNotFoundException -> R.string.recount_good_not_found_description
                        else -> R.string.recount_unknown_error
                    }
                    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                    // Scanning resumes only after an error, so the user can try again. After a
                    // success the scanner stays paused because the screen is being left.
                    switchOnScanner()
                }

                else -> {}
            }
        })

        viewModel.openSelectGoodScreeEvent.observe(viewLifecycleOwner, EventObserver {
            // This is the manual path, shared by the enter button and the permission dialog. It
            // always opens the goods list, which goes on to input for the chosen good.
            findNavController().navigate(
                BarcodeScannerFragmentDirections.actionBarcodeScannerFragmentToGoodSelectFragment(
                    isClosedTask = args.isClosedTask,
                    shopId = args.shopId,
                    sap = args.sap,
                    responseId = args.responseId,
                    isManualTask = args.isManualTask,
                    isNextToInput = true
                )
            )
        })
    }

    override fun onResume() {
        super.onResume()
        // Returning from the system permission dialog also triggers onResume, so a grant made
        // there starts the camera here as well.
        if (checkCameraPermission()) {
            switchOnScanner()
        } else if (!permissionShowed) {
            // The flag is set before launching, so the resume that follows a denial does not ask
            // again. The denial dialog takes over instead.
            permissionShowed = true
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * This is a plain field and is not put into saved state, so a newly created fragment instance
     * starts with it false.
     */
    private var permissionShowed = false

    override fun onPause() {
        // The camera is released before the fragment finishes pausing.
        switchOffScanner()
        super.onPause()
    }

    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun showManualInputDialog() {
        // Because the dialog cannot be cancelled, the user has to pick one of the two buttons.
        MaterialDialog.Builder(requireContext())
            .title(R.string.recount_camera_permission_denied_dialog_title)
            .content(R.string.recount_camera_permission_denied_dialog_text)
            .cancelable(false)
            .positiveText(R.string.recount_camera_permission_denied_positive)
            .onPositive { dialog, _ ->
                permissionShowed = false
                // Resetting permissionShowed just before this means that returning to this screen
                // without the permission asks for it again.
                viewModel.openSelectGoodScreen()
                dialog.dismiss()
            }
            .negativeText(R.string.recount_camera_permission_denied_negative)
            .onNegative { dialog, _ ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The fragment is registered as the torch listener but does nothing when the torch changes
     * state.
     */
    override fun onTorchOn() {}

    override fun onTorchOff() {}

    private fun switchOnScanner() {
        // Starts the camera preview and decoding again after a pause.
        binding.barcodeView.resume()
    }

    private fun switchOffScanner() {
        binding.barcodeView.pause()
    }

}

/*
 * Shows a camera preview that keeps decoding barcodes, and returns the first non-empty CODE_128
 * text to the caller through the Fragment Result API, under the request key stored by newInstance.
 * Once it has sent a result, it pops the activity back stack. Each time the fragment resumes, it
 * checks the camera permission; while the fragment stays started it asks for permission at most
 * once. If the user refuses, a dialog offers to open the app settings or to leave. The binding is
 * usable only between onCreateView and onDestroyView, so every callback that touches the camera
 * view must run inside that window.
 */
package ru.privitro.wrs.supplies.ui.registerCar.stepSelectSupplies

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.Size

import ru.privitro.wrs.core.util.PermissionUtils
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.databinding.SuppliesFragmentScannerBinding

class ScannerFragment : Fragment(R.layout.supplies_fragment_scanner) {

    private var _binding: SuppliesFragmentScannerBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    /**
     * Stops onResume from launching the permission request again while the fragment stays started;
     * onStop resets it.
     */
    private var isShownPermissionDenied = false

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            binding.barcodeView.resume()
        } else {
            showToSettingDialog()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SuppliesFragmentScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting defers sizing until vCameraCenter has been laid out; read earlier, its width and
        // height would still be 0.
        binding.vCameraCenter.post {
            binding.barcodeView.setFramingRectSize(
                Size(
                    binding.vCameraCenter.width,
                    binding.vCameraCenter.height
                )
            )
        }

        binding.viewFinder.setCameraPreview(binding.barcodeView)
        // The callback can fire on many frames, so the view is paused before the result is sent;
        // otherwise a second match could send the result and pop the back stack again.
        binding.barcodeView.decodeContinuous { result ->
            if (
                result.barcodeFormat == BarcodeFormat.CODE_128 &&
                !result.text.isNullOrEmpty()
            ) {
                binding.barcodeView.pause()
                sendResult(result.text)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (checkCameraPermission()) {
            binding.barcodeView.resume()

        } else {
            // If the user refuses, the request callback shows the settings dialog instead of
            // resuming the camera.
            if (!isShownPermissionDenied) {
                isShownPermissionDenied = true
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        binding.barcodeView.pause()
    }

    override fun onStop() {
        super.onStop()
        // After the fragment stops, for example while the settings screen is open, the next
        // onResume may ask again if the permission is still missing.
        isShownPermissionDenied = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun sendResult(number: String) {
        val bundle = Bundle().apply {
            putString(KEY_RESULT, number)
        }

        // With no arguments or no request key, the scan is dropped, but the screen still closes.
        arguments?.let { args ->
            args.getString(KEY_REQUEST)?.let { requestKey ->
                setFragmentResult(requestKey, bundle)
            }
        }

        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Choosing settings stops the fragment, which resets the flag; returning resumes it, so the
     * permission is checked again and requested if still missing. Choosing cancel leaves the
     * scanner.
     */
    private fun showToSettingDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.supplies_camera_permission_denied_dialog_title)
            .setPositiveButton(R.string.supplies_to_settings) { _, _ ->
                PermissionUtils.openApplicationSettings(requireContext())
            }
            .setNegativeButton(R.string.supplies_word_cancel) { _, _ ->
                requireActivity().supportFragmentManager.popBackStack()
            }
            .show()
    }

    companion object {
        const val TAG = "ScannerFragment"
        const val KEY_RESULT = "keyResult"

        private const val KEY_REQUEST = "keyRequest"

        /**
         * The caller listens for a result under targetRequestKey and reads the scanned text from
         * it with KEY_RESULT.
         */
        fun newInstance(targetRequestKey: String): ScannerFragment =
            ScannerFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_REQUEST, targetRequestKey)
                }
            }
    }
}

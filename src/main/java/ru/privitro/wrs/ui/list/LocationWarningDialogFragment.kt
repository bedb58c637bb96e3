/*
 * Shows a dialog with one accept button that the user cannot cancel. Tapping accept publishes true
 * as a fragment result under the request key and then dismisses the dialog. A listener on
 * LOCATION_WARNING_DIALOG_REQUEST_KEY reads LOCATION_WARNING_DIALOG_RESULT_KEY. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package ru.privitro.wrs.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import kotlin.jvm.JvmStatic
import ru.privitro.wrs.lib.databinding.DialogBackgroundLocationWarningBinding

class LocationWarningDialogFragment : DialogFragment() {

    private var _binding: DialogBackgroundLocationWarningBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, because _binding is null
     * then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogBackgroundLocationWarningBinding.inflate(inflater, container, false)
        // Back presses and taps outside the dialog do not close it, so accept is the only control
        // here that dismisses it.
        isCancelable = false
        init()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume because the dialog window exists by then, so the dialog is sized to its
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept while the fragment
        // instance lives on.
        _binding = null
    }

    private fun init() {
        binding.accept.setOnClickListener {
            // The result is posted before dismiss so that the listener receives it.
            setFragmentResult(LOCATION_WARNING_DIALOG_REQUEST_KEY, bundleOf(LOCATION_WARNING_DIALOG_RESULT_KEY to true))
            dismiss()
        }
    }

    companion object {
        const val LOCATION_WARNING_DIALOG_REQUEST_KEY = "LOCATION_WARNING_DIALOG_REQUEST_KEY"
        const val LOCATION_WARNING_DIALOG_RESULT_KEY = "LOCATION_WARNING_DIALOG_RESULT_KEY"
        const val LOCATION_WARNING_DIALOG_TAG = "LOCATION_WARNING_DIALOG_TAG"

        @JvmStatic
        fun newInstance(): LocationWarningDialogFragment {
            return LocationWarningDialogFragment()
        }
    }
}

/*
 * Shows a fixed bottom-sheet delete confirmation whose only argument is the caller's request key.
 * Either button dismisses the sheet. If that key is present, it then posts a fragment result with
 * RESULT_KEY set to RESULT_POSITIVE (1) or RESULT_NEGATIVE (-1), and no payload goes back.
 */
package ru.privitro.wrs.priceprinting.ui.base.bottomAlertDialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.databinding.DialogPpDeleteBinding
import ru.privitro.wrs.priceprinting.ui.base.BaseBottomSheetDialogFragment

class DeleteBottomDialog : BaseBottomSheetDialogFragment(R.layout.dialog_pp_delete) {

    private val binding by viewBinding(DialogPpDeleteBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnNegative.setOnClickListener {
                dismiss()
                arguments?.getString(REQUEST_KEY)?.let {
                    setFragmentResult(it, bundleOf(RESULT_KEY to RESULT_NEGATIVE))
                }
            }
            btnPositive.setOnClickListener {
                dismiss()
                arguments?.getString(REQUEST_KEY)?.let {
                    setFragmentResult(it, bundleOf(RESULT_KEY to RESULT_POSITIVE))
                }
            }
        }
    }

    companion object {
        val TAG: String = DeleteBottomDialog::class.java.simpleName
        /**
         * Listeners read the tapped button's outcome from the result bundle under this key.
         */
        const val RESULT_KEY = "RESULT_KEY"
        const val RESULT_POSITIVE = 1
        const val RESULT_NEGATIVE = -1

        private const val REQUEST_KEY = "RESULT_KEY"

        /**
         * The arguments bundle holds only the request key, stored under the private REQUEST_KEY
         * name that both click handlers read back.
         */
        fun newInstance(
            requestKey: String,
        ) = DeleteBottomDialog().apply {
            Bundle().apply {
                putString(REQUEST_KEY, requestKey)
            }.also {
                arguments = it
            }
        }
    }
}

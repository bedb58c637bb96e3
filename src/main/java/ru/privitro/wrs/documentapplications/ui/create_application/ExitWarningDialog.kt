/*
 * Bottom sheet that asks whether to leave the application screen. The host passes a listener
 * through attachDelegate. The exit button calls onExitSelected and then dismisses the sheet, while
 * the other button only dismisses it.
 */
package ru.privitro.wrs.documentapplications.ui.create_application

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.privitro.wrs.documentapplications.R
import ru.privitro.wrs.documentapplications.databinding.FragmentExitWarningBinding
import ru.privitro.wrs.documentapplications.util.viewBinding

class ExitWarningDialog : BottomSheetDialogFragment() {

    interface WarningDialogListener {
        fun onExitSelected()
    }

    private val binding by viewBinding(FragmentExitWarningBinding::bind)

    /**
     * Stays null until attachDelegate is called; if it is never set, the exit button only closes
     * the sheet.
     */
    private var delegate: WarningDialogListener? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // On show, the sheet opens fully expanded, and skipCollapsed makes a swipe down dismiss it
        // without stopping at a collapsed height.
        dialog?.setOnShowListener { dialog ->
            (dialog as BottomSheetDialog).behavior.run {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return inflater.inflate(R.layout.fragment_exit_warning, container, false)
    }

    fun attachDelegate(delegate: WarningDialogListener) {
        this.delegate = delegate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding wraps the view inflated in onCreateView, so it is first used here, once that
        // view exists.
        binding.run {
            warningDismiss.setOnClickListener {
                dismiss()
            }
            warningExit.setOnClickListener {
                // The listener is notified before dismiss, so the host receives the exit choice
                // while the sheet is still attached.
                delegate?.onExitSelected()
                dismiss()
            }
        }
    }

    companion object {
        private val TAG = ExitWarningDialog::class.java.simpleName

        fun newInstance(): ExitWarningDialog = ExitWarningDialog()
    }
}

/*
 * Bottom-sheet dialog that lists unsold reasons for one unsold good and sends the choice back
 * through the fragment result API. A row tap goes from the adapter to the view model, which emits
 * an event holding the reason and the good id. The fragment turns that event into a result under
 * REASON_REQUEST_KEY and closes. Cancelling sends a result with REASON_RESULT_KEY set to false
 * instead. Create the fragment through newInstance so the good id argument exists.
 */
package ru.privitro.wrs.unsoldgoods.ui.reasonsDialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.unsoldgoods.R
import ru.privitro.wrs.unsoldgoods.common.NoLastItemDividerDecorator
import ru.privitro.wrs.unsoldgoods.databinding.UgFragmentUnsoldReasonsBinding

internal class UnsoldReasonsFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding { UgFragmentUnsoldReasonsBinding.bind(it) }
    private val viewModel by viewModel<UnsoldReasonsViewModel> {
        // Throws only when there is no arguments bundle; a bundle without the key gives getInt's
        // default of 0.
        parametersOf(arguments?.getInt(ARG_UNSOLD_GOOD_ID) ?: throw IllegalArgumentException("Use newInstance() fun!"))
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs once the dialog is shown, when the sheet view exists, and opens the sheet fully
        // expanded.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val sheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(sheet!!)
            // With the collapsed state skipped and hiding allowed, dragging the sheet down
            // dismisses it instead of leaving it half open.
            behavior.skipCollapsed = true
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return inflater.inflate(R.layout.ug_fragment_unsold_reasons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvReasons.adapter = adapter
        binding.rvReasons.addItemDecoration(NoLastItemDividerDecorator(ContextThemeWrapper(context, R.style.UnsoldGoodsTheme), 1))
        viewModel.unsoldReasons.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The result bundle holds true, the reason text and the good id; a listener registered for
        // REASON_REQUEST_KEY reads these keys.
        viewModel.returnReasonEvent.observe(viewLifecycleOwner, EventObserver {
            setFragmentResult(
                REASON_REQUEST_KEY,
                bundleOf(
                    REASON_RESULT_KEY to true,
                    REASON_RESPONSE_KEY to it.first.reason,
                    REASON_UNSOLD_GOOD_ID to it.second
                )
            )
            // dismiss does not call onCancel, so only this positive result is sent.
            dismiss()
        })
    }

    @Suppress("TooGenericExceptionThrown")
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult(
            REASON_REQUEST_KEY,
            bundleOf(
                REASON_RESULT_KEY to false
            )
        )
    }

    /**
     * The click lambda reads viewModel only when a row is tapped, after the view exists.
     */
    private val adapter = UnsoldReasonsAdapter {
        viewModel.onReasonSelected(it)
    }

    companion object {
        const val TAG = "UNSOLD_REASONS_DIALOG_TAG"

        const val REASON_REQUEST_KEY = "UNSOLD_REASON_REQUEST_KEY"
        const val REASON_RESULT_KEY = "UNSOLD_REASON_RESULT_KEY"
        const val REASON_RESPONSE_KEY = "UNSOLD_REASON_RESPONSE_KEY"
        const val REASON_UNSOLD_GOOD_ID = "UNSOLD_REASON_UNSOLD_GOOD_ID"

        private const val ARG_UNSOLD_GOOD_ID = "ARG_UNSOLD_GOOD_ID"

        fun newInstance(unsoldGoodId: Int) = UnsoldReasonsFragment().apply {
            // Lets back press and a touch outside the sheet cancel the dialog, which triggers
            // onCancel.
            isCancelable = true
            arguments = bundleOf(
                ARG_UNSOLD_GOOD_ID to unsoldGoodId
            )
        }
    }
}

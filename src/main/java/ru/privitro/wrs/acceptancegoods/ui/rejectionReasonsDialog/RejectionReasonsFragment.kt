/*
 * A bottom sheet lets the user pick a rejection reason from a list and confirm it, and it reports
 * back through fragment results under the request key given to newInstance. The view model is
 * built with the rejection type from the arguments. It supplies the list and the current
 * selection, and it receives taps on rows. Its LiveData drives the list contents, whether the
 * confirm button is enabled, and the reason result sent before the sheet closes. A user cancel
 * sends a cancelled result instead.
 */
package ru.privitro.wrs.acceptancegoods.ui.rejectionReasonsDialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.common.RejectionType
import ru.privitro.wrs.acceptancegoods.databinding.FragmentReasonsDialogBinding
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding
import java.io.Serializable

class RejectionReasonsFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentReasonsDialogBinding::bind)

    private val viewModel by viewModel<RejectionReasonsViewModel> {
        // The rejection type comes back as a plain Serializable and becomes the view model's
        // parameter; it is null when there are no arguments.
        parametersOf(arguments?.run {
            // The getSerializable overload that takes a class exists only from API 33, so older
            // devices use the untyped call with a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(REJECTION_TYPE, Serializable::class.java)
            } else {
                getSerializable(REJECTION_TYPE) as? Serializable
            }
        })
    }

    /**
     * The lambda touches the view model only when a row is tapped, so building the adapter during
     * fragment construction does not create the view model early.
     */
    private val adapter = RejectionReasonsAdapter { viewModel.onReasonSelected(it) }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment has already built the dialog before onCreateView runs, so the show
        // listener can be attached here; it adjusts the sheet's behavior each time the dialog is
        // shown.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Because the sheet opens fully expanded and skips the collapsed state, a downward
            // drag hides it instead of stopping at a peek height.
            behavior.skipCollapsed = true
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return inflater.inflate(R.layout.fragment_reasons_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.rejections.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // Confirm stays disabled whenever the selection is null.
        viewModel.selectedReason.observe(viewLifecycleOwner) { reason ->
            binding.btnPositive.isEnabled = reason != null
        }
        // The event carries the chosen reason, and its name is sent under REASON_RESULT_KEY.
        // Without a REQUEST_KEY argument nothing is sent, but the sheet still closes.
        viewModel.returnReasonEvent.observe(viewLifecycleOwner, EventObserver { reason ->
            arguments?.getString(REQUEST_KEY)?.let {
                setFragmentResult(
                    it,
                    bundleOf(REASON_RESULT_KEY to reason.name)
                )
            }
            dismiss()
        })
        // The positive-button result is sent first, then the view model is told to confirm, and
        // then the sheet closes.
        binding.btnPositive.setOnClickListener {
            arguments?.getString(REQUEST_KEY)?.let {
                setFragmentResult(
                    it,
                    bundleOf(SUCCESS_RESULT_KEY to DialogInterface.BUTTON_POSITIVE)
                )
            }
            viewModel.onConfirmReject()
            dismiss()
        }
        // The button text and the title are set and made visible only when the caller passed them
        // to newInstance.
        arguments?.getString(POSITIVE_BUTTON)?.let {
            binding.btnPositive.text = it
            binding.btnPositive.visibility = View.VISIBLE
        }
        arguments?.getString(TITLE)?.let {
            binding.tvTitle.text = it
            binding.tvTitle.visibility = View.VISIBLE
        }

        binding.rvReasons.adapter = adapter

        // The decoration gets a context wrapped in AcceptanceGoodsTheme, so theme attributes
        // resolved through that context come from that theme.
        binding.rvReasons.addItemDecoration(
            ReasonsItemDecorator(
                ContextThemeWrapper(context, R.style.AcceptanceGoodsTheme), RecyclerView.VERTICAL
            )
        )
    }

    /**
     * This runs for a back press, an outside tap or a swipe-away, but not for the dismiss() calls
     * above, so RESULT_CANCELED is sent only when the user cancels.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        arguments?.getString(REQUEST_KEY)?.let {
            setFragmentResult(
                it,
                bundleOf(SUCCESS_RESULT_KEY to Activity.RESULT_CANCELED)
            )
        }
    }

    companion object {

        /**
         * These are the keys a caller reads from the result bundle: SUCCESS_RESULT_KEY holds
         * BUTTON_POSITIVE or RESULT_CANCELED, and REASON_RESULT_KEY holds the reason's name.
         */
        const val SUCCESS_RESULT_KEY = "SUCCESS_RESULT_KEY"
        const val REASON_RESULT_KEY = "REASON_RESULT_KEY"
        private const val REQUEST_KEY = "REQUEST_KEY"
        private const val REJECTION_TYPE = "REJECTION_TYPE"
        private const val KEY_REASON_ID = "KEY_REASON_ID"
        private const val TITLE = "TITLE"
        private const val POSITIVE_BUTTON = "POSITIVE_BUTTON"

        /**
         * Packs the arguments the sheet reads later. The title and the positive button text are
         * stored only when they are non-null, so a sheet created without them keeps those views as
         * the layout defines them.
         */
        fun newInstance(
            requestKey: String,
            keyResponse: String,
            rejectionType: RejectionType,
            title: String? = null,
            positiveButton: String? = null
        ): RejectionReasonsFragment {
            val fragment = RejectionReasonsFragment().apply {
                isCancelable = true
            }
            val args =
                Bundle().apply {
                    putString(REQUEST_KEY, requestKey)
                    putSerializable(REJECTION_TYPE, rejectionType)
                    putString(KEY_REASON_ID, keyResponse)
                    title?.let { putString(TITLE, it) }
                    positiveButton?.let { putString(POSITIVE_BUTTON, it) }
                }
            fragment.arguments = args
            return fragment
        }
    }
}

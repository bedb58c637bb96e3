/*
 * Shows a bottom sheet with the progress and outcome of completing a car registration. It gets
 * CompleteRegistrationViewModel from Koin, passing in the registration host's shared view model
 * and the activity's isRC flag. The back and retry buttons are wired to that view model, and each
 * Result from completeRegistrationResult is drawn as a loading, success or error state. The sheet
 * is held fully expanded, and the user can dismiss it only after an error.
 */
package ru.privitro.wrs.supplies.ui.registerCar.completeRegistration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.common.exceptions.RfcException
import ru.privitro.wrs.supplies.databinding.SupFragmentCompleteRegistrationBinding
import ru.privitro.wrs.supplies.ui.SuppliesViewModel
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostViewModel

class CompleteRegistrationFragment : BottomSheetDialogFragment() {

    /**
     * Binds to the view that onCreateView inflates, so it can be used only from onViewCreated
     * onward.
     */
    private val binding by viewBinding(SupFragmentCompleteRegistrationBinding::bind)
    private val activityViewModel: SuppliesViewModel by activityViewModels()
    /**
     * The owner is the parent fragment, not the activity, so this sheet shares the host's instance
     * only when shown as that host's child; requireParentFragment throws otherwise.
     */
    private val sharedViewModel: RegisterCarHostViewModel by activityViewModel(ownerProducer = { requireParentFragment() })
    /**
     * Created lazily on first access, receiving the shared view model and the activity's isRC
     * flag as constructor parameters.
     */
    private val viewModel by viewModel<CompleteRegistrationViewModel>(parameters = {
        parametersOf(
            sharedViewModel,
            activityViewModel.isRC
        )
    })

    /**
     * onCreateDialog passes this style to the BottomSheetDialog it builds.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog already exists by onCreateView, so the listener can be attached here; the
        // sheet's internal views can only be changed once it is shown.
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog

            // design_bottom_sheet is the frame in which BottomSheetDialog wraps this fragment's
            // content.
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // With collapsing skipped, dragging down from expanded hides the sheet instead of
            // stopping halfway.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Keep the sheet expanded instead of letting it collapse
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })

            // WRAP_CONTENT makes the sheet as tall as its content rather than its parent.
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomSheet.layoutParams = layoutParams
        }
        return inflater.inflate(R.layout.sup_fragment_complete_registration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons only forward to the view model; any navigation or resend happens there.
        binding.btnBackToMain.setOnClickListener { viewModel.backToMain() }
        binding.btnRetry.setOnClickListener { viewModel.retry() }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never touched without a view.
        viewModel.completeRegistrationResult.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Loading -> {
                    // While data is being sent, back presses and outside taps cannot close the
                    // sheet.
                    dialog?.setCancelable(false)
                    // Title text and colour are set only while attached to an activity, which
                    // supplies the context for the colour lookup.
                    activity?.let { contextActivity ->
                        binding.tvTitle.setText(R.string.supplies_data_is_sending_title)
                        binding.tvTitle.setTextColor(
                            ContextCompat.getColor(
                                contextActivity,
                                R.color.supplies_blue
                            )
                        )
                    }
                    binding.pbLoading.setVisibility(View.VISIBLE)
                    // INVISIBLE keeps the icon's space reserved, so swapping it with the progress
                    // bar does not shift the layout; retry and error use GONE and collapse.
                    binding.ivIcon.setVisibility(View.INVISIBLE)
                    binding.btnRetry.setVisibility(View.GONE)
                    binding.tvError.setVisibility(View.GONE)
                }
                is Result.Success -> {
                    // Success also stays non-cancelable, so leaving goes through the back-to-main
                    // button.
                    dialog?.setCancelable(false)
                    activity?.let { contextActivity ->
                        binding.tvTitle.setText(R.string.supplies_data_sent_successful_title)
                        binding.tvTitle.setTextColor(
                            ContextCompat.getColor(
                                contextActivity,
                                R.color.supplies_blue
                            )
                        )
                    }
                    binding.pbLoading.setVisibility(View.INVISIBLE)
                    binding.ivIcon.setVisibility(View.VISIBLE)
                    binding.ivIcon.setImageResource(R.drawable.sup_ic_done)
                    binding.btnRetry.setVisibility(View.GONE)
                    binding.tvError.setVisibility(View.GONE)
                }
                is Result.Error -> {
                    // Error is the only state the user can dismiss, besides retrying.
                    dialog?.setCancelable(true)
                    activity?.let { contextActivity ->
                        binding.tvTitle.setText(R.string.supplies_data_sending_error_title)
                        binding.tvTitle.setTextColor(
                            ContextCompat.getColor(
                                contextActivity,
                                R.color.supplies_red
                            )
                        )
                    }
                    binding.pbLoading.setVisibility(View.INVISIBLE)
                    binding.ivIcon.setVisibility(View.VISIBLE)
                    binding.ivIcon.setImageResource(R.drawable.sup_ic_error2)
                    binding.btnRetry.setVisibility(View.VISIBLE)
                    binding.tvError.setVisibility(View.VISIBLE)
                    // An RfcException's own message is shown as is; for example, a network failure
                    // of any other type shows the generic loading-error string instead.
                    binding.tvError.text = if (it.exception is RfcException)
                        it.exception.message else getString(R.string.supplies_error_loading_data)
                }
            }
        }
    }

    companion object {
        const val TAG_COMPLETE_REGISTRATION = "TAG_COMPLETE_REGISTRATION"

        /**
         * Takes no arguments, because all inputs come from the shared view models.
         */
        fun newInstance() = CompleteRegistrationFragment()
    }
}

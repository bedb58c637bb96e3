/*
 * Shows a bottom sheet where the user enters a four-digit PIN for the order number passed in the
 * arguments. The user can submit the PIN, ask for a new code, and finally return to the order
 * list. Typed text goes from a hidden EditText through a TextWatcher into the view model. The view
 * model's pinCode LiveData then fills the four digit boxes and highlights the first empty one. The
 * screen LiveData picks which of three included layouts is visible, and completeOrderState sets
 * progress, error text and whether input is enabled. Going back to orders posts RESULT_OK under
 * the caller's request key and then dismisses the sheet.
 */
package ru.privitro.wrs.onlineorders.ui.completeOrder

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.onlineorders.R
import ru.privitro.wrs.onlineorders.common.focusAndShowKeyboard
import ru.privitro.wrs.onlineorders.common.hideKeyboard
import ru.privitro.wrs.onlineorders.databinding.OoFragmentCompleteOrderBinding
import ru.privitro.wrs.onlineorders.domain.exceptions.CompleteOrderException
import ru.privitro.wrs.onlineorders.domain.exceptions.PinLengthException
import ru.privitro.wrs.onlineorders.domain.exceptions.RemoteException
import ru.privitro.wrs.onlineorders.domain.exceptions.SendCodeAgainException

/**
 * Фрагмент завершения заказа
 **/
class CompleteOrderFragment : BottomSheetDialogFragment() {
    /**
     * Built from the root view with bind, so it is usable only after onCreateView has returned the
     * inflated layout.
     */
    private val binding by viewBinding(OoFragmentCompleteOrderBinding::bind)
    /**
     * The order number from the arguments is the view model's constructor parameter; it is null if
     * the fragment was made without newInstance.
     */
    private val viewModel by viewModel<CompleteOrderViewModel> {
        parametersOf(arguments?.getString(ORDER_NUMBER))
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Uses the same theme that getTheme returns, so the bottom sheet style reaches the dialog
     * window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered before the dialog is shown. On show, the sheet opens fully expanded and skips
        // the collapsed state, so dragging it down goes straight to hidden. Its height is set to
        // WRAP_CONTENT so it fits the visible layout.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // The cast assumes the Material sheet container is a FrameLayout; if the container is
            // missing or of another type, this throws when the dialog shows.
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                bottomSheet.layoutParams = this
            }
        }
        return inflater.inflate(R.layout.oo_fragment_complete_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vPinCode.etPinCode.focusAndShowKeyboard()

        // The keyboard's Send action submits the same way as the Next button, and returning true
        // consumes the action.
        binding.vPinCode.etPinCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                viewModel.completeOrder()
                true
            } else {
                false
            }
        }
        // This view lies over the digit boxes, so a tap anywhere on them refocuses the hidden
        // input and reopens the keyboard.
        binding.vPinCode.vPinClickable.setOnClickListener {
            binding.vPinCode.etPinCode.focusAndShowKeyboard()
        }

        binding.vPinCode.etPinCode.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change, including clearing the field, is forwarded; a null or empty
                // sequence becomes an empty string.
                val pinCodeString = if (s.isNullOrEmpty()) "" else s.toString()
                viewModel.updatePinCode(pinCodeString)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.vPinCode.btnNext.setOnClickListener { viewModel.completeOrder() }

        binding.vPinCode.btnSendCodeAgain.setOnClickListener { viewModel.askSendCodeAgain() }

        binding.vConfirmSendCodeAgain.btnCancel.setOnClickListener { viewModel.cancelSendingAgain() }

        binding.vConfirmSendCodeAgain.btnSend.setOnClickListener { viewModel.sendCodeAgain() }

        binding.vCodeAccepted.btnBack.setOnClickListener { viewModel.goBackToOrders() }

        // The keys 0 to 3 match the index keys the pinCode map is read with below.
        val pinViews = mapOf(0 to binding.vPinCode.tvPin0,
            1 to binding.vPinCode.tvPin1,
            2 to binding.vPinCode.tvPin2,
            3 to binding.vPinCode.tvPin3)

        viewModel.pinCode.observe(viewLifecycleOwner) { pinCode ->
            val pinCodeString = pinCode.values.map { it ?: "" }.joinToString("")
            // setText fires onTextChanged, which calls updatePinCode and triggers this observer
            // again. The comparison stops that loop once the field already holds the joined
            // digits.
            if (binding.vPinCode.etPinCode.text.toString() != pinCodeString) {
                binding.vPinCode.etPinCode.setText(pinCodeString)
            }
            var isFocusedSet = false
            // Example: with digits 1 and 2 entered, boxes 0 and 1 show them on the default
            // background, box 2 gets the focused background and box 3 the default. When all four
            // are filled, no box is highlighted.
            repeat(pinViews.size) { index ->
                val digit = (pinCode[index] ?: "").toString()
                pinViews[index]?.text = digit

                // выставляем фокус на первом пустом блоке ввода цифры, остальные по умолчанию
                if (digit.isEmpty() && !isFocusedSet) {
                    isFocusedSet = true
                    pinViews[index]?.setBackgroundResource(R.drawable.oo_background_pin_code_focused)
                } else {
                    pinViews[index]?.setBackgroundResource(R.drawable.oo_background_pin_code_default)
                }
            }
        }

        viewModel.codeSentAgainEvent.observe(viewLifecycleOwner, EventObserver {
            // The snackbar is attached to the root layout of the sheet, so it appears inside the
            // dialog.
            Snackbar.make(binding.clCompleteOrder, R.string.oo_code_sent_again, LENGTH_SHORT).show()
        })

        viewModel.goBackToOrdersEvent.observe(viewLifecycleOwner, EventObserver {
            // The result goes out only if a request key was given, but the sheet is dismissed
            // either way.
            arguments?.getString(REQUEST_KEY)?.let { requestKey ->
                setFragmentResult(
                    requestKey,
                    bundleOf(RESULT_KEY to Activity.RESULT_OK)
                )
            }
            dismiss()
        })

        viewModel.screen.observe(viewLifecycleOwner) { screen ->
            when (screen) {
                CompleteOrderViewModel.CompleteScreen.CODE_ACCEPTED -> {
                    binding.vCodeAccepted.root.isVisible = true
                    binding.vPinCode.root.isVisible = false
                    binding.vConfirmSendCodeAgain.root.isVisible = false
                    // On the accepted screen the sheet cannot be cancelled, so it closes only
                    // through the back button, which sends the result.
                    isCancelable = false
                    binding.vPinCode.etPinCode.hideKeyboard()
                }
                CompleteOrderViewModel.CompleteScreen.SEND_CODE_AGAIN -> {
                    binding.vConfirmSendCodeAgain.root.isVisible = true
                    binding.vPinCode.root.isVisible = false
                    binding.vCodeAccepted.root.isVisible = false
                    binding.vPinCode.etPinCode.hideKeyboard()
                }
                else -> {
                    // Every screen value other than the two above shows the PIN entry layout.
                    binding.vPinCode.root.isVisible = true
                    binding.vCodeAccepted.root.isVisible = false
                    binding.vConfirmSendCodeAgain.root.isVisible = false
                }
            }
        }

        viewModel.completeOrderState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CompleteOrderViewModel.CompleteOrderUiState.Default -> {
                    // isInvisible keeps the error line's space reserved, so the layout does not
                    // jump when an error appears.
                    binding.vPinCode.tvError.isInvisible = true
                    binding.vPinCode.pbCompleteOrder.isVisible = false
                    binding.vPinCode.etPinCode.isEnabled = true
                    binding.vPinCode.vPinClickable.isEnabled = true
                }
                is CompleteOrderViewModel.CompleteOrderUiState.Loading -> {
                    binding.vPinCode.pbCompleteOrder.isVisible = true
                    binding.vPinCode.tvError.isInvisible = true
                    // Typing and the tap overlay are disabled while the request runs, so the PIN
                    // cannot change mid-request.
                    binding.vPinCode.etPinCode.isEnabled = false
                    binding.vPinCode.vPinClickable.isEnabled = false
                }
                is CompleteOrderViewModel.CompleteOrderUiState.Error -> {
                    binding.vPinCode.tvError.isVisible = true
                    binding.vPinCode.etPinCode.isEnabled = true
                    binding.vPinCode.vPinClickable.isEnabled = true
                    binding.vPinCode.pbCompleteOrder.isVisible = false
                    // The first matching type decides the message. A RemoteException shows its own
                    // message text as is, and any unlisted error shows the network message.
                    when (state.throwable) {
                        is PinLengthException -> binding.vPinCode.tvError.text = getString(R.string.oo_error_pin_length)
                        is RemoteException -> binding.vPinCode.tvError.text = state.throwable.message
                        is CompleteOrderException -> binding.vPinCode.tvError.text = getString(R.string.oo_error_checking_code)
                        is SendCodeAgainException -> binding.vPinCode.tvError.text = getString(R.string.oo_error_sending_code)
                        else -> binding.vPinCode.tvError.text = getString(R.string.oo_error_network)
                    }
                    // All four boxes get the failure background. The next pinCode emission
                    // repaints them to default or focused.
                    pinViews.values.forEach { textView ->
                        textView.setBackgroundResource(R.drawable.oo_background_pin_code_failure)
                    }
                }
                is CompleteOrderViewModel.CompleteOrderUiState.Success -> {
                    binding.vPinCode.tvError.isInvisible = true
                    // Input stays disabled after success; switching to the accepted layout is left
                    // to the screen observer.
                    binding.vPinCode.etPinCode.isEnabled = false
                    binding.vPinCode.vPinClickable.isEnabled = false
                    binding.vPinCode.pbCompleteOrder.isVisible = false
                }
            }
        }
    }

    companion object {
        /**
         * Public so the caller can read the result bundle; the value stored under it is
         * Activity.RESULT_OK.
         */
        const val RESULT_KEY = "RESULT_KEY"

        private const val REQUEST_KEY = "REQUEST_KEY"
        private const val ORDER_NUMBER = "ORDER_NUMBER"

        /**
         * Stores the request key and order number that the view model and the back-to-orders
         * handler read. The sheet starts cancelable until the accepted screen turns that off.
         */
        fun newInstance(requestKey: String, orderNumber: String) = CompleteOrderFragment().apply {
            isCancelable = true
            arguments = Bundle().apply {
                putString(REQUEST_KEY, requestKey)
                putString(ORDER_NUMBER, orderNumber)
            }
        }
    }
}

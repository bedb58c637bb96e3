/*
 * Bottom sheet with one text field for a shop identifier. When the keyboard's Go action is
 * pressed, it either shows an empty-input error or navigates to the act preview with the entered
 * text. The sheet is both the editor-action and the text-change listener, so typing clears any
 * error a failed check left.
 */
package ru.privitro.wrs.acceptanceacts.ui.sapenter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.FragmentSapEnterBinding
import ru.privitro.wrs.acceptanceacts.ui.BaseBottomSheetFragment
import ru.privitro.wrs.core.util.viewBinding

class SapEnterBottomSheetDialog : BaseBottomSheetFragment(R.layout.fragment_sap_enter), TextWatcher, TextView.OnEditorActionListener {
    private val binding: FragmentSapEnterBinding by viewBinding(FragmentSapEnterBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The editText is nullable, so focus and both listeners are attached only when the layout
        // holds an edit text.
        binding.sapEnterTextInputLayout.editText?.let {
            it.requestFocus()
            it.setOnEditorActionListener(this@SapEnterBottomSheetDialog)
            it.addTextChangedListener(this@SapEnterBottomSheetDialog)
        }
    }

    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) = Unit

    /**
     * Any edit clears the error set by checkAndContinue; the other two TextWatcher callbacks do
     * nothing.
     */
    override fun afterTextChanged(editable: Editable?) {
        binding.sapEnterTextInputLayout.error = null
    }

    /**
     * Only IME_ACTION_GO is consumed; other actions return false so their default handling still
     * runs.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            checkAndContinue()
            return true
        }
        return false
    }

    private fun checkAndContinue() {
        val shopId = binding.sapEnterTextInputLayout.editText?.text

        // Covers a missing edit text, empty text and whitespace-only text such as "  ".
        if (shopId.isNullOrBlank()) {
            binding.sapEnterTextInputLayout.error = getText(R.string.aa_enter_sap_error_empty)
        } else {
            // The text is passed untrimmed, so " 42" reaches the preview as " 42".
            val action = SapEnterBottomSheetDialogDirections.sapEnteToActPreview(shopId.toString())
            findNavController().navigate(action)
        }
    }
}

/*
 * Shows a message that can only be closed with its positive button. The button reports RESULT_OK
 * or RESULT_CANCELED to the caller through the Fragment Result API, under the request key passed
 * to newInstance.
 */
package ru.privitro.wrs.goodsordering.ui.common

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.privitro.wrs.goodsordering.R

class MessageDialogFragment : DialogFragment() {

    /**
     * Read from arguments on every access, so it survives recreation. It throws if the fragment
     * was built without newInstance.
     */
    private val message: String
        get() = arguments?.getString(KEY_MESSAGE) ?: throw IllegalArgumentException("Use newInstance() fun!")

    /**
     * getBoolean falls back to false if arguments exist but lack the key.
     */
    private val isSuccess: Boolean
        get() = arguments?.getBoolean(KEY_SUCCESS) ?: throw IllegalArgumentException("Use newInstance() fun!")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not dismiss the dialog, so the button is the only way
        // out.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.goods_ord_positive_button) { _, _ ->
                val result = if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED
                // If no request key was stored, the dialog closes without sending any result.
                arguments?.getString(KEY_REQUEST)?.let { requestKey ->
                    setFragmentResult(requestKey, bundleOf(KEY_RESULT to result))
                }
            }
            .create()
    }

    companion object {
        val TAG: String = MessageDialogFragment::class.java.simpleName

        private const val KEY_MESSAGE = "keyMessage"
        private const val KEY_SUCCESS = "keySuccess"
        private const val KEY_REQUEST = "keyRequest"
        /**
         * Callers read the Activity result code from the result bundle under this key.
         */
        const val KEY_RESULT = "keyMessage"

        /**
         * Arguments are stored in a Bundle so the dialog can be rebuilt after process or
         * configuration recreation.
         */
        fun newInstance(
            message: String,
            success: Boolean,
            requestKey: String
        ): MessageDialogFragment {

            val fragment = MessageDialogFragment()
            fragment.arguments =
                bundleOf(
                    KEY_REQUEST to requestKey,
                    KEY_MESSAGE to message,
                    KEY_SUCCESS to success
                )
            return fragment
        }
    }
}

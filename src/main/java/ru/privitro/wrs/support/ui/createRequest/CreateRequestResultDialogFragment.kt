/*
 * Shows a non-cancelable result dialog for a support request. newInstance packs a request key, a
 * success flag and a message into arguments. onCreateDialog inflates a binding and picks the icon,
 * tint and title from the flag. Pressing OK posts a fragment result under the request key, with
 * the outcome stored under KEY_RESULT. Arguments are read on every access, so a fragment built
 * without newInstance fails with IllegalArgumentException once the dialog is created.
 */
package ru.privitro.wrs.support.ui.createRequest

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.DialogCreateRequestResultBinding

class CreateRequestResultDialogFragment : DialogFragment() {

    private var _binding: DialogCreateRequestResultBinding? = null
    /**
     * Throws outside the span from onCreateDialog to onDestroyView, where _binding is null.
     */
    val binding: DialogCreateRequestResultBinding get() = _binding!!

    /**
     * Throws only when arguments is null; a bundle without the key reads as false.
     */
    private val isSuccessful: Boolean
        get() =
            arguments?.getBoolean(KEY_IS_SUCCESSFUL) ?: throw IllegalArgumentException("Use newInstance() fun!")

    /**
     * Throws when arguments is null or the key is absent.
     */
    private val message: String
        get() =
            arguments?.getString(KEY_MESSAGE) ?: throw IllegalArgumentException("Use newInstance() fun!")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not dismiss the dialog, leaving the OK button as the
        // user's way out.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because AlertDialog hosts the view through setView.
        _binding = DialogCreateRequestResultBinding.inflate(LayoutInflater.from(context), null, false)

        @DrawableRes val icon = if (isSuccessful) R.drawable.ic_baseline_check_24 else R.drawable.ic_baseline_close_24
        val color = if (isSuccessful) R.color.colorPrimary else R.color.red
        @StringRes val title = if (isSuccessful) R.string.support_request_sent else R.string.support_request_sent_error

        binding.apply {
            ivIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), icon)?.apply {
                    DrawableCompat.setTint(this, ContextCompat.getColor(requireContext(), color))
                }
            )
            tvTitle.setText(title)
            tvDescription.text = message
        }

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setPositiveButton(R.string.support_ok) { _, _ ->
                val result = if (isSuccessful) RESULT_SUCCESSFUL else RESULT_FAILED
                // Without a request key no result is delivered; newInstance always supplies one.
                arguments?.getString(KEY_REQUEST)?.let { request ->
                    setFragmentResult(request, bundleOf(KEY_RESULT to result))
                }
            }.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val KEY_RESULT = "KEY_RESULT"
        private const val RESULT_FAILED = 0
        private const val RESULT_SUCCESSFUL = -1

        private const val KEY_REQUEST = "KEY_REQUEST"
        private const val KEY_IS_SUCCESSFUL = "isSuccessful"
        private const val KEY_MESSAGE = "message"


        /**
         * Tag to pass when showing the dialog, so it can be found by tag later.
         */
        val TAG: String = CreateRequestResultDialogFragment::class.java.simpleName

        fun newInstance(requestKey: String, isSuccessful: Boolean, message: String): CreateRequestResultDialogFragment {
            return CreateRequestResultDialogFragment().apply {
                arguments = bundleOf(
                    KEY_REQUEST to requestKey,
                    KEY_IS_SUCCESSFUL to isSuccessful,
                    KEY_MESSAGE to message
                )
            }
        }
    }
}

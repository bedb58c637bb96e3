/*
 * Shows a bottom-sheet alert that cannot be cancelled. Its title, colour, icon, message and
 * buttons all come from the arguments bundle that newInstance builds. The private getters read
 * that bundle on each access, and the required ones throw if it was built any other way. A button
 * tap dismisses the sheet and posts a fragment result under the caller's request key, holding the
 * outcome and any payload the caller passed in.
 */
package ru.privitro.wrs.priceprinting.ui.base.bottomAlertDialog

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.databinding.DialogPpAlertBottomBinding
import ru.privitro.wrs.priceprinting.ui.base.BaseBottomSheetDialogFragment

class AlertBottomDialog : BaseBottomSheetDialogFragment(R.layout.dialog_pp_alert_bottom) {

    private val binding by viewBinding(DialogPpAlertBottomBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With cancel turned off, neither the back button nor a tap outside closes the sheet, so
        // it only closes through a button click.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            tvTitle.text = title
            // SUCCESS and INFO both colour the title with colorAccent, and ERROR uses pp_red.
            tvTitle.setTextColor(ContextCompat.getColor(requireContext(), getTitleColor(type)))
            // The message view is made visible only when a message was passed; otherwise it keeps
            // the visibility set in the layout.
            message?.run {
                tvMessage.visibility = View.VISIBLE
                tvMessage.text = this
            }
            // INFO has no drawable, so its icon view keeps the layout's visibility; SUCCESS shows
            // the green check and ERROR the red cross.
            getStatusDrawable(type)?.run {
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(), this))
            }
            btnPositive.text = positiveButtonText
            btnPositive.setOnClickListener {
                dismiss()
                val result = Bundle().apply {
                    putInt(RESULT_KEY, RESULT_POSITIVE)
                    // Copying the payload into the result gives the listener back the same bundle
                    // it handed to newInstance.
                    arguments?.getBundle(KEY_PAYLOAD)?.let {
                        putBundle(KEY_PAYLOAD, it)
                    }
                }
                // If the arguments hold no request key, no result is posted, but the dialog is
                // still dismissed.
                arguments?.getString(REQUEST_KEY)?.let {
                    setFragmentResult(it, result)
                }
            }
            // The negative button is shown and wired only when negative text was given; its
            // handler matches the positive one but posts RESULT_NEGATIVE.
            negativeButtonText?.run {
                btnNegative.visibility = View.VISIBLE
                btnNegative.text = this
                btnNegative.setOnClickListener {
                    dismiss()
                    val result = Bundle().apply {
                        putInt(RESULT_KEY, RESULT_NEGATIVE)
                        arguments?.getBundle(KEY_PAYLOAD)?.let {
                            putBundle(KEY_PAYLOAD, it)
                        }
                    }
                    arguments?.getString(REQUEST_KEY)?.let {
                        setFragmentResult(it, result)
                    }
                }
            }
        }
    }

    @ColorRes
    private fun getTitleColor(type: DialogType) = when (type) {
        DialogType.SUCCESS,
        DialogType.INFO -> R.color.colorAccent
        DialogType.ERROR -> R.color.pp_red
    }

    @DrawableRes
    private fun getStatusDrawable(type: DialogType) = when (type) {
        DialogType.SUCCESS -> R.drawable.ic_pp_check_green
        DialogType.INFO -> null
        DialogType.ERROR -> R.drawable.ic_pp_close_red
    }

    /**
     * Reads the arguments on each access; a missing value or one that is not a DialogType makes
     * requireNotNull throw IllegalArgumentException.
     */
    private val type: DialogType
        get() {
            val args = arguments
            // The typed getSerializable overload exists only from API 33
            val dialogType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args?.getSerializable(KEY_TYPE, DialogType::class.java)
            } else {
                @Suppress("DEPRECATION")
                args?.getSerializable(KEY_TYPE) as? DialogType
            }
            return requireNotNull(dialogType) { "Use newInstance() fun!" }
        }

    /**
     * Title and positive text are required and throw the same way when missing, while message and
     * negative text below are optional and give null.
     */
    private val title
        get() = requireNotNull(arguments?.getString(KEY_TITLE)) { "Use newInstance() fun!" }

    private val positiveButtonText
        get() =
            requireNotNull(arguments?.getString(KEY_POSITIVE_BUTTON)) { "Use newInstance() fun!" }

    private val message: String?
        get() = arguments?.getString(KEY_MESSAGE)

    private val negativeButtonText: String?
        get() = arguments?.getString(KEY_NEGATIVE_BUTTON)

    enum class DialogType {
        SUCCESS, ERROR, INFO
    }

    companion object {
        val TAG: String = AlertBottomDialog::class.java.simpleName
        /**
         * Listeners read the outcome under this key: 1 means the positive button was tapped and -1
         * means the negative one.
         */
        const val RESULT_KEY = "RESULT_KEY"
        const val RESULT_POSITIVE = 1
        const val RESULT_NEGATIVE = -1

        private const val REQUEST_KEY = "REQUEST_KEY"

        private const val KEY_TYPE = "keyType"
        private const val KEY_TITLE = "keyTitle"
        private const val KEY_MESSAGE = "keyMessage"
        private const val KEY_POSITIVE_BUTTON = "keyPositiveButton"
        private const val KEY_NEGATIVE_BUTTON = "keyNegativeButton"
        private const val KEY_PAYLOAD = "keyPayload"

        fun newInstance(
            requestKey: String,
            dialogType: DialogType,
            title: String,
            positiveButtonText: String,
            message: String? = null,
            negativeButtonText: String? = null,
            payload: Bundle? = null
        ) = AlertBottomDialog().apply {
            // Optional values are added only when non-null, so their keys are simply absent and
            // the getters return null for them.
            arguments = bundleOf(
                REQUEST_KEY to requestKey,
                KEY_TYPE to dialogType,
                KEY_TITLE to title,
                KEY_POSITIVE_BUTTON to positiveButtonText
            ).apply {
                message?.run {
                    putString(KEY_MESSAGE, this)
                }
                negativeButtonText?.run {
                    putString(KEY_NEGATIVE_BUTTON, this)
                }
                payload?.let {
                    putBundle(KEY_PAYLOAD, it)
                }
            }
        }

        /**
         * Reads the payload bundle from an Intent's extras, under the same key used in the
         * arguments and result bundles.
         */
        fun getPayload(data: Intent) = data.getBundleExtra(KEY_PAYLOAD)
    }
}

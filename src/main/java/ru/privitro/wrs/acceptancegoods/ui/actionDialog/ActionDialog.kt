/*
 * Shows a non-cancelable bottom sheet whose title, message, buttons and icon come from an
 * arguments bundle built by newInstance. It reports the pressed button back through the Fragment
 * Result API. The caller picks a request key and listens for a result under it; the result bundle
 * holds Activity.RESULT_OK or RESULT_CANCELED under RESULT_KEY. The dialog type only chooses the
 * title color and falls back to INFO when it cannot be read.
 */
package ru.privitro.wrs.acceptancegoods.ui.actionDialog

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.databinding.FragmentActionDialogBinding
import ru.privitro.wrs.core.util.viewBinding

class ActionDialog : BottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentActionDialogBinding::bind)

    companion object {
        // Public because listeners read the outcome from the result bundle with this key; the
        // other keys only address this dialog's own arguments.
        const val RESULT_KEY = "FINISH_SUCCESS_RESULT_KEY"
        private const val REQUEST_KEY = "REQUEST_KEY"
        private const val DIALOG_TYPE = "DIALOG_TYPE"
        private const val TITLE = "TITLE"
        private const val MESSAGE = "MESSAGE"
        private const val POSITIVE_BUTTON = "POSITIVE_BUTTON"
        private const val NEGATIVE_BUTTON = "NEGATIVE_BUTTON"
        private const val ICON = "ICON"

        enum class DialogType { SUCCESS, INFO, ERROR }

        // Only non-null optional values go into the bundle, and onViewCreated leaves a view as the
        // layout has it when its key is absent. Example: newInstance("k", ERROR, title = "Failed")
        // stores REQUEST_KEY, DIALOG_TYPE and TITLE only, so the message, the buttons and the icon
        // keep their layout visibility.
        fun newInstance(
            requestKey: String,
            dialogType: DialogType,
            title: String? = null,
            message: String? = null,
            positiveButton: String? = null,
            negativeButton: String? = null,
            @DrawableRes icon: Int? = null
        ): ActionDialog {
            return ActionDialog().apply {
                // Back presses and outside taps do not close the sheet, so the user closes it
                // through a button.
                isCancelable = false
                // The enum goes in as a Serializable value, which is why onViewCreated reads it
                // with getSerializable.
                arguments = bundleOf(
                    REQUEST_KEY to requestKey,
                    DIALOG_TYPE to dialogType,
                ).apply {
                    title?.run { putString(TITLE, this) }
                    message?.run { putString(MESSAGE, this) }
                    positiveButton?.run { putString(POSITIVE_BUTTON, this) }
                    negativeButton?.run { putString(NEGATIVE_BUTTON, this) }
                    icon?.run { putInt(ICON, this) }
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Passes the theme from getTheme so the sheet uses BottomSheetDialogTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_action_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //отработка нажатия клавиш
        arguments?.getString(REQUEST_KEY)?.let { key ->
            binding.btnPositive.setOnClickListener {
                // The result is set before dismiss and is delivered to whichever listener is
                // registered under the same request key.
                setFragmentResult(key, bundleOf(RESULT_KEY to Activity.RESULT_OK))
                dismiss()
            }
            binding.btnNegative.setOnClickListener {
                setFragmentResult(key, bundleOf(RESULT_KEY to Activity.RESULT_CANCELED))
                dismiss()
            }
        }

        // On API 33 and above the typed getSerializable is used; older versions use the deprecated
        // untyped call. A missing or foreign value fails the cast and becomes INFO.
        val dialogType =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arguments?.getSerializable(DIALOG_TYPE, DialogType::class.java)
            else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable(DIALOG_TYPE)
            }
                    as? DialogType) ?: DialogType.INFO
        val titleTextColor = when (dialogType) {
            DialogType.SUCCESS -> R.color.ag_title_success
            DialogType.INFO -> R.color.title_info
            DialogType.ERROR -> R.color.title_error
        }
        binding.tvTitle.setTextColor(ContextCompat.getColor(view.context, titleTextColor))

        // Each button, the title and the message become visible only when their string was
        // supplied.
        arguments?.getString(POSITIVE_BUTTON)?.let {
            binding.btnPositive.text = it
            binding.btnPositive.visibility = View.VISIBLE
        }
        arguments?.getString(NEGATIVE_BUTTON)?.let {
            binding.btnNegative.text = it
            binding.btnNegative.visibility = View.VISIBLE
        }
        arguments?.getString(TITLE)?.let {
            binding.tvTitle.text = it
            binding.tvTitle.visibility = View.VISIBLE
        }

        arguments?.getString(MESSAGE)?.let {
            binding.tvMessage.text = it
            binding.tvMessage.visibility = View.VISIBLE
        }

        // getInt returns 0 for an absent key, and 0 is Android's null resource id, so 0 means no
        // icon.
        arguments?.getInt(ICON)?.let {
            if (it != 0) {
                binding.ivIcon.visibility = View.VISIBLE
                binding.ivIcon.setImageResource(it)
            }
        }
    }
}

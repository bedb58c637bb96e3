/*
 * Bottom sheet that asks for a comment before a task is returned to work, then hands the typed
 * text to the caller's callback. newInstance stores the comment-required flag in the arguments.
 * When that flag is set, onViewCreated keeps the return button disabled until the text is
 * non-blank. Clicking the button invokes the callback with the current text and then dismisses the
 * sheet.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.DialogReturnToWorkBinding

class ReturnToWorkDialog(
    val onReturnClick: (String) -> Unit = {} // функция, принимаемая в аргументы.
) : BottomSheetDialogFragment() {

    private var _binding: DialogReturnToWorkBinding? = null
    // Non-null view of the binding that is valid only between onCreateView and onDestroyView;
    // reading it outside that window throws.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            STYLE_NORMAL,
            R.style.PhotoReportBottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogReturnToWorkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.run {
            // возможность вернуть задание в работу с вводом комментария (комментарий обязательный)
            if (isCommentRequired()) {
                setCommentRequired()
            }

            btnReturn.setOnClickListener {
                onReturnClick.invoke(returnCommentary.text.toString())
                dismiss()
            }
        }
    }

    // Falls back to false when no arguments were set or the key is missing, so in those cases the
    // comment is optional.
    private fun isCommentRequired() = arguments?.getBoolean(IS_COMMENT_REQUIRED, false) ?: false

    private fun setCommentRequired() {
        // Starts disabled because the field is empty at first; the listener below re-enables it,
        // so typing "ok" enables the button while "  " keeps it disabled.
        binding.btnReturn.isEnabled = false
        binding.returnCommentary.doOnTextChanged { text, _, _, _ ->
            binding.btnReturn.isEnabled = !text.isNullOrBlank()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        const val TAG = "returnToWorkDialog"
        private const val IS_COMMENT_REQUIRED = "isCommentRequired"

        @JvmStatic
        fun newInstance(
            isCommentRequired: Boolean,
            onReturnClick: (String) -> Unit
        ): ReturnToWorkDialog {
            return ReturnToWorkDialog(onReturnClick).apply {
                arguments = Bundle().apply {
                    putBoolean(IS_COMMENT_REQUIRED, isCommentRequired)
                }
            }
        }
    }
}

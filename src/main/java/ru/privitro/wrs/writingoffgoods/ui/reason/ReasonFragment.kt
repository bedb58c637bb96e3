/*
 * Shows a bottom sheet where the user picks a write-off reason from a list and enters a
 * non-negative count, then returns the chosen reason to the caller. Arguments stored by
 * newInstance supply the preselected reason id to the view model and the starting value of the
 * count field. List taps, count edits and button presses all go to ReasonViewModel. Its LiveData
 * switches between the loading, content and error groups and enables the confirm button. When the
 * view model emits a confirm event, the fragment posts a result under the caller's request key and
 * dismisses itself; getResult reads the same KEY_RESULT entry back from an Intent.
 */
package ru.privitro.wrs.writingoffgoods.ui.reason

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.writingoffgoods.R
import ru.privitro.wrs.writingoffgoods.databinding.FragmentWogReasonBinding
import ru.privitro.wrs.writingoffgoods.domain.model.ui.ConfirmWriteOffReason
import ru.privitro.wrs.writingoffgoods.utils.argument
import ru.privitro.wrs.writingoffgoods.utils.getMessageUI
import ru.privitro.wrs.writingoffgoods.utils.truncateLeadingZero

class ReasonFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentWogReasonBinding::bind)

    /**
     * Arguments are re-read on every access. The value is -1 when no id was given, because
     * newInstance stores the id only when it is non-null.
     */
    private val selectedReasonId: Int get() = arguments?.getInt(KEY_REASON_ID, -1) ?: -1

    /**
     * The reason id is passed as a Koin parameter when the view model is created, which happens on
     * first access, after arguments are set.
     */
    private val viewModel by viewModel<ReasonViewModel> { parametersOf(selectedReasonId) }

    /**
     * Row taps only report to the view model; the list is redrawn from reasonLiveData, not by the
     * adapter itself.
     */
    private val adapter = ReasonAdapter {
        viewModel.setSelectedReason(it)
    }

    private val initialCount by argument<Int>(KEY_INITIAL_COUNT)

    override fun getTheme(): Int = R.style.WritingOffGoods_RoundedCornerBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This cast relies on the super call returning a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.apply {
            // запрещаем скрывать
            isHideable = false
            // запрещаем промежуточные шаги
            skipCollapsed = true
            // запрещаем "тянуть"
            isDraggable = false
            // With hiding, the collapsed step and dragging all off, the sheet stays fully expanded
            // until it is dismissed.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_wog_reason, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnConfirm.setOnClickListener { viewModel.confirmWriteOff() }
        binding.btnRetry.setOnClickListener { viewModel.loadData() }
        binding.btnPlus.setOnClickListener {
            // The current text is parsed, with non-numbers counting as 0, and the new text passes
            // through afterTextChanged. For example, "0" minus one gives "-1", which the watcher
            // rewrites to 0.
            binding.etCount.setText("${(getInputCount(binding.etCount) + 1)}")
            // Puts the cursor after the last digit, since setText otherwise places it at the
            // start.
            binding.etCount.setSelection(binding.etCount.length())
        }
        binding.btnMinus.setOnClickListener {
            binding.etCount.setText("${(getInputCount(binding.etCount) - 1)}")
            binding.etCount.setSelection(binding.etCount.length())
        }
        binding.etCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Normalises every edit. The text is parsed, negatives are clamped to 0, and the field
            // is rewritten with the result, so an empty field becomes "0". Only the cleaned value
            // reaches the view model.
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString().parseInt()
                val value = input.validateInput()
                binding.etCount.removeTextChangedListener(this) // убираем рекурсию
                s?.replace(0, s.length, value.toString())
                binding.etCount.addTextChangedListener(this)
                viewModel.setWriteOffCount(value)
            }
        })
        // This is set after the watcher is attached, so the initial count also reaches the view
        // model through afterTextChanged.
        binding.etCount.setText("$initialCount")
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ReasonFragment.adapter
            isNestedScrollingEnabled = false
        }

        viewModel.reasonLiveData.observe(viewLifecycleOwner) { state ->
            binding.apply {
                // Each state makes exactly one of the progress bar, the main group and the error
                // group visible.
                progressBar.isVisible = state is Result.Loading
                groupMain.isVisible = state is Result.Success
                groupError.isVisible = state is Result.Error
            }
            when (state) {
                is Result.Error -> {
                    binding.tvError.text = state.exception.getMessageUI(requireContext())
                }
                is Result.Loading -> Unit
                is Result.Success -> {
                    // The scroll runs in the commit callback, after the new list is applied, so
                    // the selected row's position already exists. Nothing scrolls when no item is
                    // selected.
                    adapter.submitList(state.data) {
                        state.data.firstOrNull { it.isSelected }?.let {
                            binding.recyclerView.scrollToPosition(state.data.indexOf(it))
                        }

                    }
                }
            }

        }
        viewModel.isConfirmEnabled.observe(viewLifecycleOwner) { binding.btnConfirm.isEnabled = it }
        // If the fragment was created without a request key, no result is posted, but the sheet is
        // still dismissed.
        viewModel.confirmEvent.observe(viewLifecycleOwner, EventObserver { reason ->
            arguments?.getString(REASON_REQUEST_KEY)?.let { requestKey -> setFragmentResult(requestKey, createResult(reason)) }
            dismiss()
        })
    }

    private fun createResult(reason: ConfirmWriteOffReason): Bundle {
        val bundle = Bundle()
        // The payload given to newInstance comes back unchanged, or null if none was given, so the
        // caller can match the result to its own context.
        bundle.putParcelable(KEY_RESULT, ConfirmResult(reason, arguments?.getBundle(KEY_PAYLOAD)))
        return bundle
    }

    private fun getInputCount(et: EditText) = et.text?.toString().parseInt()
    /**
     * The output of truncateLeadingZero is parsed, with an empty string counting as 0. A null
     * input, or text that toInt rejects (for example, an overflowing "99999999999"), yields 0.
     */
    private fun String?.parseInt(): Int = try {
        this?.truncateLeadingZero()?.ifEmpty { "0" }?.toInt() ?: 0
    } catch (e: NumberFormatException) {
        0
    }

    /**
     * Values are clamped only from below; there is no upper limit on the count.
     */
    private fun Int.validateInput(): Int = if (this < 0) 0 else this


    /**
     * This is the value stored under KEY_RESULT. Parcelize generates the parceling code for the
     * reason and the optional Bundle.
     */
    @Parcelize
    data class ConfirmResult(
        val reason: ConfirmWriteOffReason,
        val payload: Bundle?
    ) : Parcelable

    companion object {
        val TAG: String = ReasonFragment::class.java.simpleName

        private const val KEY_REASON_ID = "keyReasonId"
        private const val KEY_INITIAL_COUNT = "keyInitialCount"
        private const val KEY_PAYLOAD = "keyPayload"

        const val REASON_REQUEST_KEY: String = "REASON_REQUEST_KEY"
        const val KEY_RESULT: String = "keyResult"

        /**
         * The request key and initial count are always stored. The reason id and payload are
         * stored only when they are non-null.
         */
        fun newInstance(requestKey: String, initialCount: Int = 0, reasonId: Int? = null, payload: Bundle? = null) = ReasonFragment().apply {
            arguments = Bundle().apply {
                putString(REASON_REQUEST_KEY, requestKey)
                if (payload != null) putBundle(KEY_PAYLOAD, payload)
                if (reasonId != null) putInt(KEY_REASON_ID, reasonId)
                putInt(KEY_INITIAL_COUNT, initialCount)
            }
        }

        @Suppress("DEPRECATION")
        fun getResult(data: Intent): ConfirmResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra(KEY_RESULT, ConfirmResult::class.java)
        } else {
            data.getParcelableExtra(KEY_RESULT) as? ConfirmResult
        }
    }
}

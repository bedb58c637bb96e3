/*
 * Runs the pallet-count step of car registration, with three counters (got, sent, remained) and a
 * free-text comment. Each counter has minus and plus buttons and a range-filtered text field.
 * Every text change goes to StepPalletsViewModel through changePalletsCount or updateComment. The
 * registration LiveData flows back and rewrites a field only when its text differs, so the loop
 * from watcher to view model to observer settles after one pass. The finish button calls
 * completeRegistration, and a one-shot event then opens the completion dialog.
 */
package ru.privitro.wrs.supplies.ui.registerCar.stepPallets

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.common.InputFilterRange
import ru.privitro.wrs.supplies.common.hideKeyboard
import ru.privitro.wrs.supplies.databinding.SupFragmentStepPalletsBinding
import ru.privitro.wrs.supplies.domain.model.PalletsStep
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostViewModel
import ru.privitro.wrs.supplies.ui.registerCar.completeRegistration.CompleteRegistrationFragment

class StepPalletsFragment : Fragment(R.layout.sup_fragment_step_pallets) {

    private val binding by viewBinding(SupFragmentStepPalletsBinding::bind)
    /**
     * Scoped to the parent fragment rather than the activity, so this fragment must be hosted
     * inside another fragment or requireParentFragment throws.
     */
    private val sharedViewModel: RegisterCarHostViewModel by activityViewModel(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Koin passes the host view model in as a parameter, so creating this view model first
     * resolves sharedViewModel.
     */
    private val viewModel: StepPalletsViewModel by viewModel {
        parametersOf(sharedViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpUI()
        bindViewModel()
    }

    private fun setUpUI() {
        // Runs on every view creation, so the subtitle is set again when the user returns to this
        // step.
        sharedViewModel.setToolbarSubtitle(getString(R.string.supplies_car_pallets_subtitle))

        binding.vPalletsGot.tvTitle.text = getString(R.string.supplies_pallets_got_label)
        binding.vPalletsSent.tvTitle.text = getString(R.string.supplies_pallets_sent_label)
        binding.vPalletsRemained.tvTitle.text = getString(R.string.supplies_pallets_remained_label)
        // Each stepper button clears focus from all four fields and hides the keyboard before
        // changing the value. The resulting setText fires the field's watcher, which reports the
        // new count to the view model.
        binding.vPalletsGot.btnLeft.setOnClickListener {
            clearFocus()
            hideKeyboard()
            decreasePallets(binding.vPalletsGot.etPallets)
        }
        binding.vPalletsGot.btnRight.setOnClickListener {
            clearFocus()
            hideKeyboard()
            increasePallets(binding.vPalletsGot.etPallets)
        }
        // Appends an InputFilterRange over 0..100 to any filters the field already has, using the
        // same bounds the stepper buttons enforce.
        binding.vPalletsGot.etPallets.filters += InputFilterRange(MIN_PALLETS..MAX_PALLETS)
        binding.vPalletsGot.etPallets.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Empty or non-numeric text makes toInt throw, and the failure branch sends 0 instead.
            // Clearing the field therefore records 0 even though the field itself stays empty
            // until the observer writes the count back. runCatching also catches an exception from
            // changePalletsCount itself, which triggers a second call with 0.
            override fun afterTextChanged(s: Editable?) {
                val got = binding.vPalletsGot.etPallets.text.toString()
                runCatching {
                    viewModel.changePalletsCount(got.toInt(), PalletsStep.Got)
                }.onFailure {
                    viewModel.changePalletsCount(0, PalletsStep.Got)
                }
            }
        })
        binding.vPalletsSent.btnLeft.setOnClickListener {
            clearFocus()
            hideKeyboard()
            decreasePallets(binding.vPalletsSent.etPallets)
        }
        binding.vPalletsSent.btnRight.setOnClickListener {
            clearFocus()
            hideKeyboard()
            increasePallets(binding.vPalletsSent.etPallets)
        }
        binding.vPalletsSent.etPallets.filters += InputFilterRange(MIN_PALLETS..MAX_PALLETS)
        binding.vPalletsSent.etPallets.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val sent = binding.vPalletsSent.etPallets.text.toString()
                runCatching {
                    viewModel.changePalletsCount(sent.toInt(), PalletsStep.Sent)
                }.onFailure {
                    viewModel.changePalletsCount(0, PalletsStep.Sent)
                }
            }
        })
        binding.vPalletsRemained.btnLeft.setOnClickListener {
            clearFocus()
            hideKeyboard()
            decreasePallets(binding.vPalletsRemained.etPallets)
        }
        binding.vPalletsRemained.btnRight.setOnClickListener {
            clearFocus()
            hideKeyboard()
            increasePallets(binding.vPalletsRemained.etPallets)
        }
        binding.vPalletsRemained.etPallets.filters += InputFilterRange(MIN_PALLETS..MAX_PALLETS)
        binding.vPalletsRemained.etPallets.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val remained = binding.vPalletsRemained.etPallets.text.toString()
                runCatching {
                    viewModel.changePalletsCount(remained.toInt(), PalletsStep.Remained)
                }.onFailure {
                    viewModel.changePalletsCount(0, PalletsStep.Remained)
                }
            }
        })
        // The comment is forwarded on every keystroke, with no debounce.
        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateComment(binding.etComment.text.toString())
            }
        })
        // The fragment does not open the dialog here; it waits for showFinishDialogEvent.
        binding.btnFinish.setOnClickListener {
            viewModel.completeRegistration()
        }
    }

    /**
     * Clears focus from all four editable fields, not just the one whose button was pressed.
     */
    private fun clearFocus() {
        binding.vPalletsGot.etPallets.clearFocus()
        binding.vPalletsSent.etPallets.clearFocus()
        binding.vPalletsRemained.etPallets.clearFocus()
        binding.etComment.clearFocus()
    }

    private fun bindViewModel() {
        // When isVisiblePallet is false, only the group is hidden and no field is updated from the
        // state.
        viewModel.registration.observe(viewLifecycleOwner) {
            binding.groupPallets.isVisible = it.isVisiblePallet
            if (it.isVisiblePallet) {
                val gotText = it.palletsGot.toString()
                // The comparison is needed because setText fires this field's watcher, which calls
                // changePalletsCount with the same value. Without it, each emission would replace
                // the text and move the cursor while the user is typing. setSelection puts the
                // cursor at the end after a real replacement.
                if (binding.vPalletsGot.etPallets.text.toString() != gotText) {
                    binding.vPalletsGot.etPallets.setText(gotText)
                    binding.vPalletsGot.etPallets.setSelection(binding.vPalletsGot.etPallets.text.toString().length)
                }

                val sentText = it.palletsSent.toString()
                if (binding.vPalletsSent.etPallets.text.toString() != sentText) {
                    binding.vPalletsSent.etPallets.setText(sentText)
                    binding.vPalletsSent.etPallets.setSelection(binding.vPalletsSent.etPallets.text.toString().length)
                }

                val remainedText = it.palletsRemained.toString()
                if (binding.vPalletsRemained.etPallets.text.toString() != remainedText) {
                    binding.vPalletsRemained.etPallets.setText(remainedText)
                    binding.vPalletsRemained.etPallets.setSelection(binding.vPalletsRemained.etPallets.text.toString().length)
                }

                val commentText = it.comment
                // The comment is synced only while the pallet group is visible, because this block
                // sits inside the isVisiblePallet branch.
                if (binding.etComment.text.toString() != commentText) {
                    binding.etComment.setText(commentText)
                    binding.etComment.setSelection(binding.etComment.text.toString().length)
                }
            }
        }
        viewModel.showFinishDialogEvent.observe(viewLifecycleOwner, EventObserver {
            // The tag lookup stops a second dialog from opening if the event fires again while one
            // is already shown.
            if (parentFragmentManager.findFragmentByTag("TAG_COMPLETE_REGISTRATION") == null) {
                CompleteRegistrationFragment
                    .newInstance().show(parentFragmentManager, "TAG_COMPLETE_REGISTRATION")
            }
        })
    }

    /**
     * Parses the current text and adds 1, writing the result only if it stays within MAX_PALLETS.
     * For example, 99 becomes 100, while 100 is left unchanged. Text that does not parse, such as
     * an empty field, is replaced by "0". Each write goes through the field's watcher to the view
     * model.
     */
    private fun increasePallets(text: EditText) {
        runCatching {
            val number = text.text.toString().toInt()
            val resultNumber = number + 1
            if (resultNumber <= MAX_PALLETS) {
                text.setText(resultNumber.toString())
            }
        }.onFailure {
            text.setText(0.toString())
        }
    }

    /**
     * The mirror of increasePallets: 5 becomes 4, 0 stays 0 because -1 is below MIN_PALLETS, and
     * text that does not parse becomes "0".
     */
    private fun decreasePallets(text: EditText) {
        runCatching {
            val number = text.text.toString().toInt()
            val resultNumber = number - 1
            if (resultNumber >= MIN_PALLETS) {
                text.setText(resultNumber.toString())
            }
        }.onFailure {
            text.setText(0.toString())
        }
    }

    companion object {
        /**
         * These bounds are shared by the input filters and by both stepper methods.
         */
        private const val MIN_PALLETS = 0
        private const val MAX_PALLETS = 100

        /**
         * Takes no arguments; all state comes from the view models.
         */
        fun newInstance(): StepPalletsFragment {
            return StepPalletsFragment()
        }
    }
}

/*
 * Shows a form for one price-printing item (a local code range, an optional date range, a copy
 * count and a price type), backed by a PriceItemViewModel built from the Action argument. User
 * edits flow from text watchers and click listeners into the view model. The view model's LiveData
 * then refills the views, with the watchers detached during each refill so that programmatic text
 * changes are not sent back. Date picking and save outcomes go through child dialogs, whose
 * answers return as fragment results keyed by the request codes below. After a confirmed save, the
 * print task id and a status go back to the caller under its request key, and the screen closes.
 */
package ru.privitro.wrs.priceprinting.ui.priceItem

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.databinding.FragmentPpPriceItemBinding
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceTypeUI
import ru.privitro.wrs.priceprinting.domain.model.ui.SelectDateAction
import ru.privitro.wrs.priceprinting.ui.base.BaseFragment
import ru.privitro.wrs.priceprinting.ui.base.bottomAlertDialog.AlertBottomDialog
import ru.privitro.wrs.priceprinting.ui.base.datePickerDialog.DatePickerFragment
import ru.privitro.wrs.priceprinting.util.SimpleTextWatcher
import ru.privitro.wrs.priceprinting.util.argument
import ru.privitro.wrs.priceprinting.util.format
import ru.privitro.wrs.priceprinting.util.getMessageUI
import ru.privitro.wrs.priceprinting.util.truncateLeadingZero
import ru.privitro.wrs.priceprinting.util.validateLocalCode

class PriceItemFragment : BaseFragment(R.layout.fragment_pp_price_item) {

    companion object {
        private const val REQUEST_KEY = "requestKey"
        private const val KEY_ACTION = "keyAction"
        private const val REQUEST_CODE_DATE = "REQUEST_CODE_DATE"
        private const val REQUEST_CODE_SAVE_SUCCESS = "REQUEST_CODE_SAVE_SUCCESS"
        private const val REQUEST_CODE_SAVE_ERROR = "REQUEST_CODE_SAVE_ERROR"
        private const val KEY_PRINT_TASK_ID = "keyPrintTaskId"
        const val KEY_IS_SUCCESS = "keyIsSuccess"
        private const val KEY_SELECT_DATE = "keySelectDate"

        /**
         * Copy count is kept within MIN_COPY_COUNT..MAX_COPY_COUNT, that is 0 to 9 inclusive, by
         * validateInput.
         */
        private const val MAX_COPY_COUNT = 9
        private const val MIN_COPY_COUNT = 0

        /**
         * The requestKey is stored so that handleSaveSuccessResult can later deliver the save
         * outcome to whoever opened this screen.
         */
        fun newInstance(action: PriceItemViewModel.Action, requestKey: String): PriceItemFragment =
            PriceItemFragment().apply {
                arguments = bundleOf(
                    REQUEST_KEY to requestKey,
                    KEY_ACTION to action
                )
            }

        /**
         * Returns -1 when the Intent carries no KEY_PRINT_TASK_ID extra.
         */
        fun getTaskId(data: Intent): Long = data.getLongExtra(KEY_PRINT_TASK_ID, -1L)
    }

    private val action by argument<PriceItemViewModel.Action>(KEY_ACTION)
    private val binding by viewBinding(FragmentPpPriceItemBinding::bind)
    /**
     * The Action read from arguments is handed to the view model through Koin parameters, so the
     * fragment must be created with KEY_ACTION set, as newInstance does.
     */
    private val viewModel by viewModel<PriceItemViewModel> { parametersOf(action) }

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val priceTypeAdapter by lazy {
        ArrayAdapter<PriceTypeUI>(requireContext(), android.R.layout.simple_dropdown_item_1line)
    }

    override val toolbar: Toolbar get() = binding.appBar.materialToolbar

    override val title: String get() = getString(R.string.pp_price_printing)

    /**
     * On each edit, the value returned by validateLocalCode for this field is pushed to the view
     * model.
     */
    private val localCodeFromWatcher = SimpleTextWatcher { _, watcher ->
        val localCode = validateLocalCode(binding.etLocalCodeFrom, watcher)
        viewModel.setLocalCodeFrom(localCode)
    }

    private val localCodeToWatcher = SimpleTextWatcher { _, watcher ->
        val localCode = validateLocalCode(binding.etLocalCodeTo, watcher)
        viewModel.setLocalCodeTo(localCode)
    }

    /**
     * Parses the typed text, clamps it to 0..9 and writes the clamped value back. For example,
     * typing "15" gives 15, which is clamped to 9, so the field shows "9". The watcher detaches
     * itself around the replace so that the rewrite does not re-enter it.
     */
    private val copyCountWatcher = SimpleTextWatcher { s, watcher ->
        val count = s.parseInt().validateInput()
        binding.etCopyCount.removeTextChangedListener(watcher)
        s?.replace(0, s.length, count.toString())
        binding.etCopyCount.addTextChangedListener(watcher)
        viewModel.setCopyCount(count)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerTextWatchers()
        binding.apply {
            btnRetry.setOnClickListener { viewModel.loadInitialData() }
            // Visibility follows every check change, but only a real tap (isPressed) reaches the
            // view model. The programmatic isChecked set in the priceItem observer therefore does
            // not loop back.
            cbDateUpdate.setOnCheckedChangeListener { buttonView, isChecked ->
                groupDate.isVisible = isChecked
                if (buttonView.isPressed) {
                    viewModel.setDateEnabled(isChecked)
                }
            }
            tvDateFrom.setOnClickListener {
                viewModel.selectDate(SelectDateAction.DateType.FROM)
            }
            tvDateTo.setOnClickListener {
                viewModel.selectDate(SelectDateAction.DateType.TO)
            }
            btnMinus.setOnClickListener {
                // Relies on copyCountWatcher to clamp. At 0, dec gives -1, which the watcher
                // rewrites to 0; at 9, inc gives 10, which becomes 9.
                etCopyCount.setText(etCopyCount.getInputCount().dec().toString())
                // Moves the cursor to the end after the text is replaced.
                etCopyCount.setSelection(etCopyCount.text.length)
            }
            btnPlus.setOnClickListener {
                etCopyCount.setText(etCopyCount.getInputCount().inc().toString())
                etCopyCount.setSelection(etCopyCount.text.length)
            }
            spinnerPriceType.setAdapter(priceTypeAdapter)
            spinnerPriceType.setOnItemClickListener { parent, _, position, _ ->
                parent?.getItemAtPosition(position)?.let {
                    if (it is PriceTypeUI) {
                        // An item whose id is "DEFAULT_ID" is passed as null, so the view model
                        // receives no explicit price type.
                        viewModel.setPriceType(if (it.id == "DEFAULT_ID") null else it)
                    }
                }
            }
            btnSave.setOnClickListener {
                viewModel.savePriceItem()
            }
        }
        viewModel.networkStateLiveData.observe(viewLifecycleOwner) { state ->
            binding.apply {
                // The status container shows for loading or error; the input form shows only on
                // success.
                clNetworkState.isVisible = state is NetworkState.LOADING || state is NetworkState.ERROR
                progressBar.isVisible = state is NetworkState.LOADING
                tvError.isVisible = state is NetworkState.ERROR
                btnRetry.isVisible = state is NetworkState.ERROR
                clInput.isVisible = state is NetworkState.SUCCESS

                if (state is NetworkState.ERROR) {
                    tvError.text = state.exception.getMessageUI(requireContext())
                }
            }


        }
        // Copies the list and inserts the default-price-type entry at index 0, so it is always the
        // first dropdown choice.
        viewModel.priceTypeLiveData.observe(viewLifecycleOwner) { items ->
            val priceTypeUIList = items.toMutableList()
            priceTypeUIList.add(
                0, PriceTypeUI(
                    name = getString(R.string.pp_default_price_type)
                )
            )
            priceTypeAdapter.clear()
            priceTypeAdapter.addAll(priceTypeUIList)

        }
        // Watchers are removed during the refill, so setText does not echo into the view model. A
        // field that has focus is skipped, so text the user is typing is not overwritten.
        viewModel.priceItemLiveData.observe(viewLifecycleOwner) { priceItem ->
            unregisterTextWatchers()
            binding.apply {
                if (!etLocalCodeFrom.hasFocus()) {
                    etLocalCodeFrom.setText(priceItem.localCodeFrom)
                }
                if (!etLocalCodeTo.hasFocus()) {
                    etLocalCodeTo.setText(priceItem.localCodeTo)
                    etLocalCodeTo.apply {
                        // When the flag is false, the "to" field can be neither focused nor
                        // edited.
                        isFocusable = priceItem.isLocalCodeToEnabled
                        isFocusableInTouchMode = priceItem.isLocalCodeToEnabled
                        isEnabled = priceItem.isLocalCodeToEnabled
                    }
                }
                val dateRange = priceItem.date
                tvDateFrom.text = dateRange?.first?.format()
                tvDateTo.text = dateRange?.second?.format()
                cbDateUpdate.isChecked = priceItem.isDateEnabled
                if (!etCopyCount.hasFocus()) {
                    etCopyCount.setText(priceItem.copyCount.toString())
                }

                // The spinner text is filled only while empty, so a choice already shown is kept.
                // Passing false to setText stops the dropdown from filtering on that text.
                if (spinnerPriceType.text.isNullOrEmpty()) {
                    spinnerPriceType.setText(
                        priceItem.priceType?.name ?: getString(R.string.pp_default_price_type),
                        false
                    )
                }
                btnSave.isEnabled = priceItem.isSaveButtonEnabled

            }
            // Watchers are reattached only after every field has been refilled.
            registerTextWatchers()
        }
        viewModel.selectDateEvent.observe(viewLifecycleOwner, EventObserver { data ->
            childFragmentManager.run {
                // The tag check stops a second picker from stacking on one already shown. The
                // result listener is registered before showing the picker and is bound to the view
                // lifecycle.
                if (findFragmentByTag(DatePickerFragment.TAG) == null) {
                    setFragmentResultListener(REQUEST_CODE_DATE, viewLifecycleOwner) { _, result ->
                        handleDateResult(result.getInt("isSuccess"), result)
                    }
                    // The payload carries which end of the range is being picked, so
                    // handleDateResult knows whether to set the start or the end date.
                    DatePickerFragment.newInstance(
                        initialDate = data.initialDate,
                        minDate = data.minDate,
                        maxDate = data.maxDate,
                        requestKey = REQUEST_CODE_DATE,
                        payload = bundleOf(KEY_SELECT_DATE to data.dateType)
                    ).show(this, DatePickerFragment.TAG)
                }
            }
        })

        viewModel.savePriceItemEvent.observe(viewLifecycleOwner, EventObserver { result ->
            childFragmentManager.run {
                // Only one alert dialog is shown at a time, and a save event that arrives while
                // one is open is dropped.
                if (findFragmentByTag(AlertBottomDialog.TAG) == null) {
                    when (result) {
                        is Result.Success -> {
                            // The success dialog's payload carries result.data as the print task
                            // id, which is read back in handleSaveSuccessResult.
                            setFragmentResultListener(REQUEST_CODE_SAVE_SUCCESS, viewLifecycleOwner) { _, result ->
                                handleSaveSuccessResult(result.getInt("RESULT_KEY"), result)
                            }
                            AlertBottomDialog.newInstance(
                                requestKey = REQUEST_CODE_SAVE_SUCCESS,
                                dialogType = AlertBottomDialog.DialogType.SUCCESS,
                                title = getString(R.string.pp_goods_was_added_successfully),
                                positiveButtonText = getString(R.string.pp_word_finish),
                                negativeButtonText = getString(R.string.pp_add_price_more),
                                payload = bundleOf(KEY_PRINT_TASK_ID to result.data)
                            ).show(this, AlertBottomDialog.TAG)
                        }
                        is Result.Error -> {
                            setFragmentResultListener(REQUEST_CODE_SAVE_ERROR, viewLifecycleOwner) { _, result ->
                                handleSaveErrorResult(result.getInt("RESULT_KEY"))
                            }
                            AlertBottomDialog.newInstance(
                                requestKey = REQUEST_CODE_SAVE_ERROR,
                                dialogType = AlertBottomDialog.DialogType.ERROR,
                                title = getString(R.string.pp_error_when_save_form),
                                positiveButtonText = getString(R.string.pp_return_to_list),
                                message = result.exception.getMessageUI(requireContext()),
                                negativeButtonText = getString(R.string.pp_retry_save)
                            ).show(this, AlertBottomDialog.TAG)
                        }
                        else -> Unit
                    }
                }
            }
        })
        // Closes the screen whenever the view model emits a go-back event.
        viewModel.goBackEvent.observe(viewLifecycleOwner, EventObserver {
            onBackPressed()
        })
    }

    /**
     * Acts only on Activity.RESULT_OK with data. The bundle is wrapped in an Intent for
     * DatePickerFragment.getResultDate, and the picked date goes to setDateFrom or setDateTo
     * according to the DateType stored in the payload.
     */
    private fun handleDateResult(resultCode: Int, resultData: Bundle?) {
        if (resultCode == Activity.RESULT_OK && resultData != null) {
            DatePickerFragment.getResultDate(Intent().putExtras(resultData))?.run {
                payload?.let { bundle ->
                    val dateType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33 the type-safe getSerializable overload is used; older
                        // versions use the deprecated form with a safe cast, so a mismatched type
                        // yields null and nothing is set.
                        bundle.getSerializable(KEY_SELECT_DATE, SelectDateAction.DateType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getSerializable(KEY_SELECT_DATE) as? SelectDateAction.DateType
                    }
                    dateType?.let {
                        when (it) {
                            SelectDateAction.DateType.FROM -> {
                                viewModel.setDateFrom(selectedDate)
                            }
                            SelectDateAction.DateType.TO -> {
                                viewModel.setDateTo(selectedDate)
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Dialog code 1 is reported as Activity.RESULT_CANCELED (0), and any other code as
     * Activity.RESULT_OK (-1). The task id is copied from the dialog payload into the result
     * bundle under KEY_PRINT_TASK_ID.
     */
    private fun handleSaveSuccessResult(resultCode: Int, resultData: Bundle?) {
        if (resultData == null) return
        val resultPayload = AlertBottomDialog.getPayload(Intent().putExtras(resultData))
        if (resultPayload != null) {
            val result = Bundle().apply {
                putLong(KEY_PRINT_TASK_ID, resultPayload.getLong(KEY_PRINT_TASK_ID))
                putInt(
                    KEY_IS_SUCCESS,
                    if (resultCode == 1) Activity.RESULT_CANCELED
                    else Activity.RESULT_OK
                )
            }
            // If the arguments hold no request key, no result is sent and the screen stays open.
            arguments?.getString(REQUEST_KEY)?.let { key ->
                setFragmentResult(key, result)
                onBackPressed()
            }
        }
    }

    /**
     * Code -1 retries the save. Code 1 leaves the screen: Create goes back to the scanner's
     * initiator, while Edit simply pops back. Any other code is ignored.
     */
    private fun handleSaveErrorResult(resultCode: Int) {
        when (resultCode) {
            -1 -> {
                viewModel.savePriceItem()
            }
            1 -> {
                when (action) {
                    is PriceItemViewModel.Action.Create -> router.goBackToScannerInitiator()
                    is PriceItemViewModel.Action.Edit -> onBackPressed()
                }
            }
        }
    }

    /**
     * Watchers are detached while the binding is still available, before the view is torn down.
     */
    override fun onDestroyView() {
        unregisterTextWatchers()
        super.onDestroyView()
    }

    private fun registerTextWatchers() {
        binding.apply {
            etLocalCodeFrom.addTextChangedListener(localCodeFromWatcher)
            etLocalCodeTo.addTextChangedListener(localCodeToWatcher)
            etCopyCount.addTextChangedListener(copyCountWatcher)
        }
    }

    private fun unregisterTextWatchers() {
        binding.apply {
            etLocalCodeFrom.removeTextChangedListener(localCodeFromWatcher)
            etLocalCodeTo.removeTextChangedListener(localCodeToWatcher)
            etCopyCount.removeTextChangedListener(copyCountWatcher)
        }
    }

    /**
     * Blank input, or input that is empty after truncateLeadingZero, becomes 0. Text that is not a
     * number, or that overflows Int (for example "99999999999"), throws NumberFormatException and
     * also becomes 0.
     */
    private fun Editable?.parseInt(): Int = try {
        this?.toString()?.truncateLeadingZero().let {
            if (it.isNullOrEmpty()) null else it
        }?.toInt() ?: MIN_COPY_COUNT
    } catch (e: NumberFormatException) {
        MIN_COPY_COUNT
    }

    private fun EditText.getInputCount(): Int = text.parseInt()

    /**
     * Clamps to the copy-count range: -1 becomes 0, 10 becomes 9 and 5 stays 5.
     */
    private fun Int.validateInput(): Int {
        var validatedValue = this
        when {
            this < MIN_COPY_COUNT -> {
                validatedValue = MIN_COPY_COUNT
            }
            this > MAX_COPY_COUNT -> {
                validatedValue = MAX_COPY_COUNT
            }
        }
        return validatedValue
    }
}

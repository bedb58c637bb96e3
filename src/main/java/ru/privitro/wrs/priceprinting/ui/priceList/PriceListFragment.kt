/*
 * Shows a form for a price list: a "from" and "to" local code, an optional date range behind a
 * checkbox, and a save button, all backed by PriceListViewModel. User input goes to the view model
 * through text watchers and click listeners, and the view model's LiveData redraws the form.
 * One-shot events open a date picker or an alert dialog, and their answers come back through child
 * fragment result listeners into the handle methods. After a successful save, the print task id
 * and a result code go to the caller under the request key given to newInstance, and the fragment
 * goes back.
 */
package ru.privitro.wrs.priceprinting.ui.priceList

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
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
import ru.privitro.wrs.priceprinting.databinding.FragmentPpPriceListBinding
import ru.privitro.wrs.priceprinting.domain.model.ui.SelectDateAction
import ru.privitro.wrs.priceprinting.ui.base.BaseFragment
import ru.privitro.wrs.priceprinting.ui.base.bottomAlertDialog.AlertBottomDialog
import ru.privitro.wrs.priceprinting.ui.base.datePickerDialog.DatePickerFragment
import ru.privitro.wrs.priceprinting.util.SimpleTextWatcher
import ru.privitro.wrs.priceprinting.util.argument
import ru.privitro.wrs.priceprinting.util.format
import ru.privitro.wrs.priceprinting.util.getMessageUI
import ru.privitro.wrs.priceprinting.util.validateLocalCode

class PriceListFragment : BaseFragment(R.layout.fragment_pp_price_list) {

    override val toolbar: Toolbar
        get() = binding.appBar.materialToolbar

    override val title: String
        get() = getString(R.string.pp_price_printing)

    /**
     * Read from the arguments under KEY_ACTION and passed to the view model's constructor through
     * Koin's parametersOf. It also decides where the save-error dialog leads.
     */
    private val action: PriceListViewModel.Action by argument(KEY_ACTION)

    private val viewModel: PriceListViewModel by viewModel { parametersOf(action) }

    private val binding by viewBinding(FragmentPpPriceListBinding::bind)

    /**
     * Each watcher is kept as one instance so that removeTextChangedListener can find the same
     * object later. It passes the field and itself to validateLocalCode and sends the result to
     * the view model.
     */
    private val localCodeFromWatcher = SimpleTextWatcher { _, textWatcher ->
        viewModel.setLocalCodeFrom(validateLocalCode(binding.etLocalCodeFrom, textWatcher))
    }

    private val localCodeToWatcher = SimpleTextWatcher { _, textWatcher ->
        viewModel.setLocalCodeTo(validateLocalCode(binding.etLocalCodeTo, textWatcher))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The date group follows the checkbox on every change, including changes made while
            // rendering. The view model hears only presses by the user, because isPressed is false
            // when isChecked is set in code, so a redraw cannot feed back into it.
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

            btnSave.setOnClickListener { viewModel.savePriceList() }
        }

        // Only SUCCESS shows the input form and only LOADING shows the progress block; any other
        // state hides both.
        viewModel.networkStateLiveData.observe(viewLifecycleOwner) { state ->
            binding.clNetworkState.isVisible = state is NetworkState.LOADING
            binding.clInput.isVisible = state is NetworkState.SUCCESS
        }

        viewModel.priceListLiveData.observe(viewLifecycleOwner) { ui ->
            unregisterTextWatchers()

            with(binding) {
                // A focused field is left alone so the user's typing and cursor are not
                // overwritten. For the "to" field, this also skips the change to its enabled
                // state.
                if (!etLocalCodeFrom.hasFocus()) etLocalCodeFrom.setText(ui.localCodeFrom)
                if (!etLocalCodeTo.hasFocus()) {
                    etLocalCodeTo.setText(ui.localCodeTo)
                    etLocalCodeTo.isFocusable = ui.isLocalCodeToEnabled
                    etLocalCodeTo.isFocusableInTouchMode = ui.isLocalCodeToEnabled
                    etLocalCodeTo.isEnabled = ui.isLocalCodeToEnabled
                }

                // When dates are not available, unchecking the box also hides groupDate through
                // the listener above, without notifying the view model.
                if (ui.isDateAvailable) {
                    val date = ui.date
                    // A null pair or a null end gives null text, so the view shows empty.
                    tvDateFrom.text = date?.first?.format()
                    tvDateTo.text = date?.second?.format()

                    cbDateUpdate.isChecked = ui.isDateEnabled
                    cbDateUpdate.isVisible = true
                } else {
                    cbDateUpdate.isChecked = false
                    cbDateUpdate.isVisible = false
                }

                btnSave.isEnabled = ui.isSaveButtonEnabled
            }

            registerTextWatchers()
        }

        viewModel.selectDateEvent.observe(viewLifecycleOwner, EventObserver { event ->
            // Show a dialog if it not already visible
            if (childFragmentManager.findFragmentByTag(DatePickerFragment.TAG) == null) {
                // The listener is registered before the dialog is shown and is tied to the view
                // lifecycle. The result code is read as an Int named "isSuccess", and getInt gives
                // 0 when it is absent.
                childFragmentManager.setFragmentResultListener(REQUEST_CODE_DATE, viewLifecycleOwner) { _, bundle ->
                    handleDateResult(bundle.getInt("isSuccess"), bundle)
                }
                // The payload carries which end of the range is being picked, and it comes back in
                // the result for handleDateResult.
                DatePickerFragment.newInstance(
                    initialDate = event.initialDate,
                    minDate = event.minDate,
                    maxDate = event.maxDate,
                    requestKey = REQUEST_CODE_DATE,
                    payload = bundleOf(KEY_SELECT_DATE to event.dateType)
                ).show(childFragmentManager, DatePickerFragment.TAG)
            }
        })

        viewModel.savePriceItemEvent.observe(viewLifecycleOwner, EventObserver { event ->
            // Show a dialog if it not already visible
            if (childFragmentManager.findFragmentByTag(AlertBottomDialog.TAG) == null) {
                when (event) {
                    is Result.Success -> {
                        childFragmentManager.setFragmentResultListener(REQUEST_CODE_SAVE_SUCCESS, viewLifecycleOwner) {
                            _, bundle -> handleSaveSuccessResult(bundle.getInt("RESULT_KEY"), bundle)
                        }

                        AlertBottomDialog
                            .newInstance(
                                requestKey = REQUEST_CODE_SAVE_SUCCESS,
                                dialogType = AlertBottomDialog.DialogType.SUCCESS,
                                title = getString(R.string.pp_price_list_was_added_successfully),
                                positiveButtonText = getString(R.string.pp_word_finish),
                                negativeButtonText = getString(R.string.pp_add_price_list_more),
                                payload = bundleOf(KEY_PRINT_TASK_ID to event.data)
                            )
                            .show(childFragmentManager, AlertBottomDialog.TAG)
                    }
                    is Result.Error -> {
                        childFragmentManager.setFragmentResultListener(REQUEST_CODE_SAVE_ERROR, viewLifecycleOwner) {
                            _, bundle -> handleSaveErrorResult(bundle.getInt("RESULT_KEY"))
                        }

                        AlertBottomDialog
                            .newInstance(
                                requestKey = REQUEST_CODE_SAVE_ERROR,
                                dialogType = AlertBottomDialog.DialogType.ERROR,
                                title = getString(R.string.pp_error_when_save_form),
                                message = event.exception.getMessageUI(requireContext()),
                                positiveButtonText = getString(R.string.pp_return_to_list),
                                negativeButtonText = getString(R.string.pp_retry_save)
                            )
                            .show(childFragmentManager, AlertBottomDialog.TAG)
                    }
                    else -> Unit
                }
            }
        })

        viewModel.goBackEvent.observe(viewLifecycleOwner, EventObserver {
            onBackPressed()
        })

        registerTextWatchers()
    }

    /**
     * Only Activity.RESULT_OK (-1) is acted on, and every other code is ignored. The bundle is
     * wrapped in an Intent because getResultDate reads from one. An empty result or a missing date
     * type ends the method with no change.
     */
    private fun handleDateResult(resultCode: Int, bundle: Bundle?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (bundle != null) {
                    val data = Intent().putExtras(bundle)
                    val result = DatePickerFragment.getResultDate(data) ?: return
                    // The typed getSerializable overload exists from API 33. Older versions use
                    // the deprecated call with a safe cast, which yields null on a wrong type.
                    val dateType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.payload?.getSerializable(KEY_SELECT_DATE, SelectDateAction.DateType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        result.payload?.getSerializable(KEY_SELECT_DATE) as? SelectDateAction.DateType
                    }
                    if (dateType != null) {
                        when (dateType) {
                            SelectDateAction.DateType.FROM ->
                                viewModel.setDateFrom(result.selectedDate)
                            SelectDateAction.DateType.TO ->
                                viewModel.setDateTo(result.selectedDate)
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the saved print task id and a result code back to the caller, then closes the
     * fragment.
     */
    private fun handleSaveSuccessResult(resultCode: Int, bundle: Bundle?) {
        if (bundle != null) {
            val data = Intent().putExtras(bundle)
            val extras = AlertBottomDialog.getPayload(data)
            // Bundle.getLong returns 0 for a missing key, so printTaskId is null only when the
            // payload itself is null.
            val printTaskId = extras?.getLong(KEY_PRINT_TASK_ID)

            if (printTaskId != null) {
                // The dialog code is mapped to an activity code: 1 becomes RESULT_CANCELED (0),
                // and any other value, for example -1, becomes RESULT_OK (-1).
                val isSuccess = when (resultCode) {
                    1 -> Activity.RESULT_CANCELED
                    else -> Activity.RESULT_OK
                }

                val result = Bundle().apply {
                    putLong(KEY_PRINT_TASK_ID, printTaskId)
                    putInt(KEY_IS_SUCCESS, isSuccess)
                }

                // With no request key in the arguments, no result is sent and the fragment stays
                // open.
                val requestKey = arguments?.getString(REQUEST_KEY)
                if (requestKey != null) {
                    setFragmentResult(requestKey, result)
                    onBackPressed()
                }
            }
        }
    }

    /**
     * -1 retries the save. 1 leaves the form: a Create action returns to the scanner initiator
     * through the router, and an Edit action goes back one step. Any other code does nothing.
     */
    private fun handleSaveErrorResult(resultCode: Int) {
        when (resultCode) {
            -1 -> viewModel.savePriceList()
            1 -> {
                when (action) {
                    is PriceListViewModel.Action.Create -> {
                        router.goBackToScannerInitiator()
                    }
                    is PriceListViewModel.Action.Edit -> {
                        onBackPressed()
                    }
                }
            }
        }
    }

    /**
     * Watchers are removed before the views are destroyed so they stop pushing text changes into
     * the view model.
     */
    override fun onDestroyView() {
        unregisterTextWatchers()
        super.onDestroyView()
    }

    private fun registerTextWatchers() {
        with(binding) {
            etLocalCodeFrom.addTextChangedListener(localCodeFromWatcher)
            etLocalCodeTo.addTextChangedListener(localCodeToWatcher)
        }
    }

    private fun unregisterTextWatchers() {
        with(binding) {
            etLocalCodeFrom.removeTextChangedListener(localCodeFromWatcher)
            etLocalCodeTo.removeTextChangedListener(localCodeToWatcher)
        }
    }

    companion object {
        private const val KEY_ACTION = "keyAction"
        private const val KEY_PRINT_TASK_ID = "keyPrintTaskId"
        private const val KEY_SELECT_DATE = "keySelectDate"

        private const val REQUEST_KEY = "requestKey"
        /**
         * This key is public so the caller can read the RESULT_OK or RESULT_CANCELED code from the
         * result bundle.
         */
        const val KEY_IS_SUCCESS = "keyIsSuccess"

        private const val REQUEST_CODE_DATE = "REQUEST_CODE_DATE"
        private const val REQUEST_CODE_SAVE_SUCCESS = "REQUEST_CODE_SAVE_SUCCESS"
        private const val REQUEST_CODE_SAVE_ERROR = "REQUEST_CODE_SAVE_ERROR"

        /**
         * requestKey is the key the caller must listen on with setFragmentResultListener to
         * receive the print task id.
         */
        fun newInstance(action: PriceListViewModel.Action, requestKey: String) =
            PriceListFragment().apply {
                arguments = bundleOf(
                    REQUEST_KEY to requestKey,
                    KEY_ACTION to action
                )
            }

        /**
         * Returns null only when the intent has no extras, and 0 when the extras lack the id.
         */
        fun getTaskId(data: Intent) = data.extras?.getLong(KEY_PRINT_TASK_ID)
    }
}

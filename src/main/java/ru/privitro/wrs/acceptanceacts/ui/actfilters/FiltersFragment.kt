/*
 * Edits a temporary acts filter held by FiltersViewModel: a set of statuses, a SAP text and a
 * from/to date period. The screen is refilled whenever temporaryFilterLiveData emits, and each
 * user edit goes to a model setter instead of being kept in the views. Date errors arrive through
 * two separate LiveData streams, and each one opens a dialog that can reopen the matching date
 * picker. The apply button commits the filter and leaves the screen.
 */
package ru.privitro.wrs.acceptanceacts.ui.actfilters

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.FragmentActFiltersBinding
import ru.privitro.wrs.acceptanceacts.domain.models.ActStatus
import ru.privitro.wrs.acceptanceacts.domain.models.ActsFilter
import ru.privitro.wrs.acceptanceacts.ui.BaseFragment
import ru.privitro.wrs.acceptanceacts.ui.getTextResId
import ru.privitro.wrs.acceptanceacts.ui.hideSoftwareKeyboard
import ru.privitro.wrs.acceptanceacts.ui.userReadDayFormat
import ru.privitro.wrs.core.util.viewBinding

class FiltersFragment : BaseFragment(R.layout.fragment_act_filters) {
    private val binding: FragmentActFiltersBinding by viewBinding(FragmentActFiltersBinding::bind)
    private val model: FiltersViewModel by viewModels()
    /**
     * Built once with the default locale when the fragment is created; fillView uses it to show
     * both dates.
     */
    private val dateFormat: SimpleDateFormat = userReadDayFormat(Locale.getDefault())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.materialToolbar, R.string.aa_act_filters_header)
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // never touches a stale binding.
        model.temporaryFilterLiveData.observe(viewLifecycleOwner) { fillView(it) }
        binding.statusesLayout.setOnClickListener {
            hideSoftwareKeyboard()
            getStatuses()
        }
        binding.sapTextInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Blank text, including whitespace only such as "  ", is sent as null, so it
                // clears the SAP filter instead of storing spaces.
                model.setSap(if (s.isNullOrBlank()) null else s.toString())
            }
        })
        binding.fromDateLayout.setOnClickListener {
            hideSoftwareKeyboard()
            // With no from date yet, the picker opens directly; otherwise the user first chooses
            // between setting a new date and deleting it.
            if (model.temporaryFilterLiveData.value?.period?.from == null) {
                getNewDateFrom()
            } else {
                getNewDateOrDeleteFrom()
            }
        }
        binding.toDateLayout.setOnClickListener {
            hideSoftwareKeyboard()
            // Same choice as for the from date, applied to the to date.
            if (model.temporaryFilterLiveData.value?.period?.to == null) {
                getNewDateTo()
            } else {
                getNewDateOrDeleteTo()
            }
        }
        // The emitted value is ignored: any emission shows the error dialog.
        model.fromDateErrorLiveData.observe(viewLifecycleOwner) { fromDateError() }
        model.toDateErrorLiveData.observe(viewLifecycleOwner) { toDateError() }
        binding.applyButton.setOnClickListener {
            // commitFilters runs before popBackStack, so the commit is issued while this screen's
            // model is still available.
            model.commitFilters()
            findNavController().popBackStack()
        }
    }

    private fun fillView(filter: ActsFilter?) {
        // A null status set gives null from the safe call below, and an empty set takes the else
        // branch, so both show "not taken". A set {A, B} shows the two labels joined by a comma
        // and a line break.
        val statusesText =
            if (filter?.statuses == null || filter.statuses?.isEmpty() == false) {
                filter?.statuses?.joinToString(",\n") { status ->
                    getText(status.getTextResId())
                }
            } else {
                null
            }
                ?: getText(R.string.aa_act_filters_not_taken)
        binding.statusesText.text = statusesText

        // Text is replaced only when it differs. setText fires the TextWatcher, which calls
        // setSap, so rewriting unchanged text on every emission would feed back into the model and
        // reset the cursor while the user types.
        if ((binding.sapTextInputLayout.editText?.text?.toString() ?: "") != (filter?.sap ?: "")) {
            binding.sapTextInputLayout.editText?.setText(SpannableStringBuilder(filter?.sap ?: ""))
        }

        // A missing date in either field shows "not taken" instead of a blank.
        binding.fromDateText.text = filter?.period?.from?.let { dateFormat.format(it) }
            ?: getText(R.string.aa_act_filters_not_taken)
        binding.toDateText.text = filter?.period?.to?.let { dateFormat.format(it) }
            ?: getText(R.string.aa_act_filters_not_taken)
    }

    private fun getStatuses() {
        // A missing filter or missing statuses means that no item starts checked.
        val statuses = model.temporaryFilterLiveData.value?.statuses ?: emptySet()

        // UNKNOWN is never offered. Dialog item i, checkedItems[i] and checkedStatuses[i] all
        // refer to statusesEnum[i].
        val statusesEnum = ActStatus.values().filterNot { status -> status == ActStatus.UNKNOWN }

        // This array sets the dialog's initial check state, item by item.
        val checkedItems = statusesEnum.map { statuses.contains(it) }.toBooleanArray()

        val items = statusesEnum.map { getText(it.getTextResId()) }.toTypedArray()
        // A mutable copy that the click listener updates and the dismiss listener reads.
        val checkedStatuses = checkedItems.toMutableList()

        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.aa_act_filters_status_dialog_header)
            setMultiChoiceItems(items, checkedItems) { _, which, isChecked ->
                checkedStatuses[which] = isChecked
            }
            // OK has no handler of its own. The selection is applied in the dismiss listener, so
            // it takes effect however the dialog closes, including back or an outside tap.
            setPositiveButton(android.R.string.ok, null)
            setOnDismissListener {
                val selectedStatuses = hashSetOf<ActStatus>()
                checkedStatuses.forEachIndexed { i, checked ->
                    if (checked) selectedStatuses += statusesEnum[i]
                }

                // An empty selection is stored as null, which fillView shows as "not taken".
                model.setStatuses(if (selectedStatuses.isEmpty()) null else selectedStatuses)
            }
            show()
        }
    }

    private fun getNewDateOrDeleteFrom() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.aa_act_filters_setup_date_header)
            setMessage(R.string.aa_act_filters_setup_date_message)
            setPositiveButton(R.string.aa_setup) { _, _ -> getNewDateFrom() }
            // Delete clears the from date by passing null.
            setNegativeButton(R.string.aa_delete) { _, _ -> model.setDateFrom(null) }
            show()
        }
    }

    private fun getNewDateOrDeleteTo() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.aa_act_filters_setup_date_header)
            setMessage(R.string.aa_act_filters_setup_date_message)
            setPositiveButton(R.string.aa_setup) { _, _ -> getNewDateTo() }
            // Delete clears the to date by passing null.
            setNegativeButton(R.string.aa_delete) { _, _ -> model.setDateTo(null) }
            show()
        }
    }

    private fun getNewDateFrom() {
        // The picker opens on the current from date, or on today if none is set.
        val date = model.temporaryFilterLiveData.value?.period?.from ?: Date()
        val calendar = Calendar.getInstance()
        calendar.time = date

        DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                val newDate = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // The time fields are zeroed, so picking 5 March gives 5 March 00:00:00.000 local
                // time.
                model.setDateFrom(newDate.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        ).show()
    }

    private fun getNewDateTo() {
        // The picker opens on the current to date, or on today if none is set.
        val date = model.temporaryFilterLiveData.value?.period?.to ?: Date()
        val calendar = Calendar.getInstance()
        calendar.time = date

        DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                val newDate = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                }
                // Only year, month and day are replaced, so the time of day is the current one.
                // Picking 10 March at 14:30 gives 10 March 14:30 with the current seconds and
                // milliseconds.
                model.setDateTo(newDate.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        ).show()
    }

    /**
     * Shown on each fromDateErrorLiveData emission. Change reopens the from-date picker; Cancel
     * only closes the dialog, with no call to the model.
     */
    private fun fromDateError() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.aa_error)
            setMessage(R.string.aa_act_filters_from_date_error)
            setPositiveButton(R.string.aa_change) { _, _ -> getNewDateFrom() }
            setNegativeButton(R.string.aa_cancel, null)
            show()
        }
    }

    /**
     * Shown on each toDateErrorLiveData emission. Change reopens the to-date picker; Cancel only
     * closes the dialog, with no call to the model.
     */
    private fun toDateError() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.aa_error)
            setMessage(R.string.aa_act_filters_to_date_error)
            setPositiveButton(R.string.aa_change) { _, _ -> getNewDateTo() }
            setNegativeButton(R.string.aa_cancel, null)
            show()
        }
    }
}

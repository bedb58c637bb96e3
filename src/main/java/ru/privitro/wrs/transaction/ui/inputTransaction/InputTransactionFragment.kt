/*
 * Builds the filter for the transaction report from a form. The two period fields open date
 * pickers and store the picked day, in millis, into one DatePeriod. The request button turns empty
 * text fields into null through nullIfEmpty and formats the period ends into date strings. It then
 * sets the resulting TransactionFilter on the shared view model before navigating to the
 * transaction list.
 */
package ru.privitro.wrs.transaction.ui.inputTransaction

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.transaction.R
import ru.privitro.wrs.transaction.databinding.FragmentInputTransactionBinding
import ru.privitro.wrs.transaction.domain.model.DatePeriod
import ru.privitro.wrs.transaction.domain.model.TransactionFilter
import ru.privitro.wrs.transaction.ui.base.BaseFragment
import ru.privitro.wrs.transaction.utils.hideKeyboard
import ru.privitro.wrs.transaction.utils.nullIfEmpty
import ru.privitro.wrs.transaction.utils.textString
import ru.privitro.wrs.transaction.utils.toDateString
import java.util.Calendar

/**
 * The search criteria of the loyalty-card transaction report: card number, transaction id, shop
 * number and name, and the period. "Request" hands the filter to the shared view model and opens
 * the list.
 */
class InputTransactionFragment : BaseFragment(R.layout.fragment_input_transaction) {

    override val toolbar: Toolbar
        get() = binding.toolbar.materialToolbar

    private val binding by viewBinding(FragmentInputTransactionBinding::bind)

    /**
     * Taken with inject rather than a fragment-scoped viewModel delegate, so the instance is
     * whatever Koin provides and is not tied to this fragment's lifecycle.
     */
    private val sharedViewModel: InputTransactionViewModel by inject()

    /**
     * Lives on the fragment instance, not in saved state, so the picked dates last as long as this
     * fragment object does.
     */
    private val period = DatePeriod()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each field writes only its own end of the period, and an end that is never picked stays
        // null, which gives a null date in the filter.
        binding.etPeriodFrom.pickDate(period.from) { period.from = it }
        binding.etPeriodTo.pickDate(period.to) { period.to = it }

        binding.btnRequestTransaction.setOnClickListener {
            // Closes the soft keyboard before leaving the form.
            hideKeyboard()
            sharedViewModel.setFilter(
                TransactionFilter(
                    cardNum = nullIfEmpty(binding.etCardNumber.textString()),
                    transactionId = nullIfEmpty(binding.etTransactionId.textString()),
                    shopId = nullIfEmpty(binding.etShopNumber.textString()),
                    storeName = nullIfEmpty(binding.etShopName.textString()),
                    dateFrom = period.from?.toDateString(),
                    dateTo = period.to?.toDateString()
                )
            )
            findNavController().navigate(R.id.transactionListFragment)
        }
    }

    /** The field is not typed in: a tap opens a date picker, and the picked day is shown. */
    private fun EditText.pickDate(current: Long?, onPicked: (Long) -> Unit) {
        // Starts from the value passed at setup and is updated on every pick, so reopening the
        // dialog shows the day last chosen.
        var selected = current
        // Not focusable, so a tap reaches the click listener instead of raising the keyboard, and
        // the text can only be set by the picker.
        isFocusable = false
        setOnClickListener {
            // With no earlier pick the calendar keeps the current time, so the dialog opens on
            // today.
            val calendar = Calendar.getInstance().apply { selected?.let { timeInMillis = it } }
            DatePickerDialog(
                requireContext(),
                { _, year, month, day ->
                    val picked = Calendar.getInstance().apply {
                        // clear() zeroes every field first, so the picked value is local midnight
                        // of that day. The dialog's month is zero-based like Calendar's, so it
                        // passes through unchanged.
                        clear()
                        set(year, month, day)
                    }.timeInMillis
                    onPicked(picked)
                    selected = picked
                    setText(picked.toDateString("."))
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }
}

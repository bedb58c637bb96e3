/*
 * A RecyclerView row that lets the user pick a date range for a filter attribute and reports it
 * through a callback. bind stores the callback and any earlier range, widened to whole days, and
 * fills the two text fields. Tapping the row or either field opens two date pickers, start then
 * end, seeded from the current period. notifyListener rejects an end before the start with a
 * dialog; otherwise it writes the picked dates into the period calendars and passes them on. The
 * clear button passes null instead.
 */
package ru.privitro.barcode.ui.filters

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import ru.privitro.barcode.R
import ru.privitro.barcode.databinding.ItemAttributePeriodBinding
import ru.privitro.barcode.models.local.AttributeWithParameters

class PeriodViewHolder(private val binding: ItemAttributePeriodBinding) : RecyclerView.ViewHolder(binding.root) {
    private var attribute : AttributeWithParameters? = null
    private var response : ((Pair<Date, Date>?) -> Unit)? = null
    /**
     * The default period runs from midnight today to 23:59:59.999 today. These times of day
     * persist because notifyListener later sets only year, month and date.
     */
    private var period : Pair<Calendar, Calendar> = Pair(
        Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)},
        Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)}
            .also { it.time })

    init {
        binding.root.setOnClickListener { pickDates() }
        binding.periodFromEditText.setOnClickListener { pickDates() }
        binding.periodToEditText.setOnClickListener { pickDates() }
        // Only the callback is told; period and the text fields are left as they are until the
        // next bind.
        binding.clear.setOnClickListener { response?.invoke(null) }
    }

    private fun notifyListener(fromYear : Int, fromMonth : Int, fromDay : Int, toYear : Int, toMonth : Int, toDay : Int) {
        // The end date must not be earlier than the start date
        val isToBeforeFrom = toYear < fromYear ||
            (toYear == fromYear && (toMonth < fromMonth || (toMonth == fromMonth && toDay < fromDay)))
        // Months are zero-based, as the picker delivers them. For example, from month 4 day 10 and
        // to month 4 day 9 in the same year gives 9 < 10, so the range is rejected and nothing is
        // sent.
        if (isToBeforeFrom)
        { showWrongDateMessage(); return }
        period.first.set(Calendar.YEAR, fromYear)
        period.first.set(Calendar.MONTH, fromMonth)
        period.first.set(Calendar.DATE, fromDay)
        period.second.set(Calendar.YEAR, toYear)
        period.second.set(Calendar.MONTH, toMonth)
        period.second.set(Calendar.DATE, toDay)
        // The same two Calendar objects are reused on every pick, so fresh Date values are read
        // from them here.
        response?.invoke(Pair(period.first.time, period.second.time))
    }

    private fun showWrongDateMessage()
    {
        AlertDialog.Builder(itemView.context)
            .setMessage(R.string.bc_filters_wrong_date)
            .setPositiveButton(android.R.string.ok, null)
            .create().show()
    }

    fun bind(attribute: AttributeWithParameters, pair : Pair<Date, Date>?, dateFormat: SimpleDateFormat, response : (Pair<Date, Date>?) -> Unit)
    {
        this.attribute = attribute
        // With no stored range, period keeps whatever it held before, either the default or the
        // range from an earlier bind of this recycled holder.
        if (pair!=null){
            period = Pair(
                Calendar.getInstance()
                    .apply{ time = pair.first; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)},
                Calendar.getInstance()
                    .apply{ time = pair.second; set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)})
        }
        this.response = response
        binding.name.setText(attribute.name)
        // A missing range shows both fields empty.
        val fromText = pair?.first?.let { dateFormat.format(it) } ?: ""
        val toText = pair?.second?.let { dateFormat.format(it) } ?: ""
        binding.periodFromEditText.text = SpannableStringBuilder(fromText)
        binding.periodToEditText.text = SpannableStringBuilder(toText)
    }

    // Picks the start date first, then the end date
    private fun pickDates()
    {
        // Both pickers are non-cancelable, so once opened the user must choose both dates. The end
        // picker opens only after a start is chosen and is seeded from period.second.
        DatePickerDialog(itemView.context, { _, fromYear,fromMonth,fromDay ->
            DatePickerDialog(itemView.context, { _, toYear,toMonth,toDay ->
                notifyListener(fromYear,fromMonth,fromDay, toYear,toMonth,toDay)
                }, period.second.get(Calendar.YEAR), period.second.get(Calendar.MONTH), period.second.get(Calendar.DATE))
                .apply{setCancelable(false)}
                .show()
        }, period.first.get(Calendar.YEAR), period.first.get(Calendar.MONTH), period.first.get(Calendar.DATE))
            .apply{setCancelable(false)}
            .show()
    }

    companion object {
        /**
         * The binding is inflated against parent for layout params but not attached to it, leaving
         * attachment to RecyclerView.
         */
        fun create(parent: ViewGroup): PeriodViewHolder {
            return PeriodViewHolder(
                ItemAttributePeriodBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}

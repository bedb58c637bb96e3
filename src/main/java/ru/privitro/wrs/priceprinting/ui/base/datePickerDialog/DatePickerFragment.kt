/*
 * Shows a date picker in a bottom sheet dialog fragment and reports the picked day back through
 * the fragment result API. newInstance packs a request key, optional initial, min and max dates
 * and an optional payload bundle into the arguments. The three date properties read them back.
 * onCreateDialog turns them into a bounded DatePickerDialog with this fragment as its listener.
 * onDateSet wraps the chosen day and the payload in a Result and publishes it under the request
 * key, while getResultDate reads a Result back from an Intent extra.
 */
package ru.privitro.wrs.priceprinting.ui.base.datePickerDialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize
import java.util.Calendar
import java.util.Date

class DatePickerFragment : BottomSheetDialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Null when there are no arguments or no min date was passed. The typed getSerializable exists
     * only from API 33, hence the version branch, and the older call casts with as? so a value of
     * another type also yields null.
     */
    private val minDate: Date?
        get() =
            arguments?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(KEY_MIN_DATE, Date::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(KEY_MIN_DATE) as? Date
                }
            }


    /**
     * Same lookup as minDate, for the upper bound of the picker.
     */
    private val maxDate: Date?
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(KEY_MAX_DATE, Date::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(KEY_MAX_DATE) as? Date
            }
        }


    /**
     * Same lookup again, for the day preselected when the dialog opens.
     */
    private val initialDate: Date?
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(KEY_INITIAL_DATE, Date::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(KEY_INITIAL_DATE) as? Date
            }
        }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        val now = c.time

        // Defaults: today as initial and max date, five years back as min date
        var dateToUse = now
        initialDate?.let { dateToUse = it }

        var maxDate: Date = now
        this.maxDate?.let {
            maxDate = it
        }

        // The five-year shift happens only after now and the default max date were captured,
        // because the same Calendar is reused; the fallback min date is the same day and time five
        // calendar years earlier.
        c.add(Calendar.YEAR, -5)
        var minDate: Date = c.time
        this.minDate?.let {
            minDate = it
        }

        // The calendar is moved to the initial date only after the shift, so the preselected
        // fields come from dateToUse; Calendar.MONTH is zero-based, which is what DatePickerDialog
        // expects.
        c.time = dateToUse

        var preselectedYear = c.get(Calendar.YEAR)
        var preselectedMonth = c.get(Calendar.MONTH)
        var preselectedDay = c.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(
            requireContext(), this, preselectedYear, preselectedMonth, preselectedDay
        )
        dialog.datePicker
        // Both bounds are passed as epoch milliseconds.
        dialog.datePicker.minDate = minDate.time
        dialog.datePicker.maxDate = maxDate.time

        return dialog
    }

    /**
     * The month arrives zero-based and goes straight into Calendar.MONTH without adjustment.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Starting from Date(0) rather than now gives every result the same hour, minute, second
        // and millisecond, those of the epoch in the default time zone, so only the picked day
        // differs between results.
        calendar.time = Date(0)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val result = Result(calendar.time, arguments?.getBundle(KEY_PAYLOAD))
        val bundle = bundleOf(KEY_RESULT to result, KEY_SUCCESS to Activity.RESULT_OK)
        // No result is sent when the arguments lack a request key, though newInstance always
        // writes one. The bundle carries both the Result and RESULT_OK under KEY_SUCCESS.
        arguments?.getString(KEY_REQUEST)?.let { setFragmentResult(it, bundle) }
    }

    /**
     * Parcelable so it can travel in a result Bundle; payload is whatever bundle is stored under
     * the payload key, or null.
     */
    @Parcelize
    data class Result(val selectedDate: Date, val payload: Bundle?) : Parcelable

    companion object {

        val TAG = DatePickerFragment::class.java.simpleName

        private const val KEY_REQUEST = "KEY_REQUEST"
        private const val KEY_INITIAL_DATE = "initialDate"
        private const val KEY_MIN_DATE = "minDate"
        private const val KEY_MAX_DATE = "maxDate"
        private const val KEY_PAYLOAD = "payload"
        private const val KEY_RESULT = "resultDate"

        /**
         * Public so receivers can read the success flag from the result bundle.
         */
        const val KEY_SUCCESS = "isSuccess"

        /**
         * Null dates and a null payload are left out of the bundle, so the dialog uses its own
         * defaults for them.
         */
        fun newInstance(
            initialDate: Date?,
            minDate: Date?,
            maxDate: Date?,
            requestKey: String,
            payload: Bundle? = null
        ): DatePickerFragment = DatePickerFragment().apply {
            val bundle = bundleOf()

            bundle.putString(KEY_REQUEST, requestKey)
            initialDate?.let {
                bundle.putSerializable(KEY_INITIAL_DATE, it)
            }
            minDate?.let {
                bundle.putSerializable(KEY_MIN_DATE, it)
            }
            maxDate?.let {
                bundle.putSerializable(KEY_MAX_DATE, it)
            }
            payload?.let {
                bundle.putBundle(KEY_PAYLOAD, it)
            }

            arguments = bundle
        }

        /**
         * Falls back to a Result with the current date and no payload when the extra is missing or
         * is not a Result, so callers never receive null.
         */
        @Suppress("DEPRECATION")
        @SuppressLint("NewApi")
        fun getResultDate(data: Intent): Result {
            return if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelableExtra(KEY_RESULT, Result::class.java)
            } else {
                data.getParcelableExtra(KEY_RESULT) as? Result
            }?.let {
                it
            } ?: Result(Date(), null)
        }
    }
}

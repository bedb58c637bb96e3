package ru.privitro.wrs.support.ui.createRequest.datePicker

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import java.util.Calendar
import java.util.Date
import ru.privitro.wrs.support.R

class DatePickerDialogFragment : DialogFragment(),
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {
    /** [Type] определяет, какой диалоговый селектор нужно показать: [DatePickerDialog] или [TimePickerDialog] */
    enum class Type {
        /**
         * Entries are stored as ordinals in the argument and result bundles, so reordering them
         * changes what stored values mean.
         */
        DATE,
        TIME
    }

    /** [Result] данные, полученные из диалогового окна выбора даты и времени */
    data class Result(val date: Date, val type: Type, val payload: Bundle?)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        /**
         * Both pickers open on the current local date and time.
         */
        val calendar: Calendar = Calendar.getInstance()
        return when (dateType) {
            Type.DATE -> {
                val year = calendar[Calendar.YEAR]
                // Calendar.MONTH is zero-based. DatePickerDialog takes and onDateSet returns the
                // same range, so no shift is applied here or in getResult.
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                DatePickerDialog(
                    requireContext(),
                    R.style.DatePickerDialogTheme,
                    this,
                    year,
                    month,
                    day
                )
            }
            Type.TIME -> {
                val hour = calendar[Calendar.HOUR_OF_DAY]
                val minute = calendar[Calendar.MINUTE]
                // The final true shows the picker in 24-hour mode.
                TimePickerDialog(
                    requireContext(),
                    R.style.DatePickerDialogTheme,
                    this,
                    hour,
                    minute,
                    true
                )
            }
        }
    }

    /**
     * Возвращает тип пикера даты с которыми будет отображаться диалог
     *
     * @return Тип селектора даты
     */
    private val dateType: Type
        get() {
            // A missing key falls back to DATE; only absent arguments throw. An ordinal outside
            // Type's range throws an index error.
            val ordinal = arguments?.getInt(KEY_DATE_TYPE, Type.DATE.ordinal)
            return if (ordinal != null) Type.values()[ordinal] else throw IllegalArgumentException(
                "Use newInstance() fun!"
            )
        }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val resultIntent = Bundle()
        resultIntent.putInt(KEY_IS_SUCCESS, Activity.RESULT_OK)
        resultIntent.putInt(KEY_DATE_TYPE, dateType.ordinal)
        resultIntent.putInt(KEY_YEAR, year)
        resultIntent.putInt(KEY_MONTH, month)
        resultIntent.putInt(KEY_DAY, dayOfMonth)
        // The caller's payload goes back with the result as is; when there is none, the key is
        // left out.
        arguments?.getBundle(KEY_PAYLOAD)?.let { resultIntent.putBundle(KEY_PAYLOAD, it) }
        // Without a request key, the picked value is dropped and nothing is posted.
        arguments?.getString(KEY_REQUEST)?.let {
            setFragmentResult(it, resultIntent)
        }
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val resultIntent = Bundle()
        resultIntent.putInt(KEY_IS_SUCCESS, Activity.RESULT_OK)
        resultIntent.putInt(KEY_DATE_TYPE, dateType.ordinal)
        resultIntent.putInt(KEY_HOUR, hourOfDay)
        resultIntent.putInt(KEY_MINUTE, minute)
        arguments?.getBundle(KEY_PAYLOAD)?.let { resultIntent.putBundle(KEY_PAYLOAD, it) }
        arguments?.getString(KEY_REQUEST)?.let {
            setFragmentResult(it, resultIntent)
        }
    }

    companion object {
        val TAG: String = DatePickerDialogFragment::class.java.simpleName

        /** Ключ статуса получения результата */
        const val KEY_IS_SUCCESS = "isSuccess"

        /** Ключ запроса для результатов выбранной даты и времени. */
        private const val KEY_REQUEST = "request"

        /** Ключ данных, который должен возвращаться в результате фрагмента */
        private const val KEY_PAYLOAD = "payload"
        private const val KEY_DATE_TYPE = "dateType"
        private const val KEY_YEAR = "year"
        private const val KEY_MONTH = "month"
        private const val KEY_DAY = "day"
        private const val KEY_HOUR = "hourOfDay"
        private const val KEY_MINUTE = "minute"

        /**
         * Создает новый экземпляр [DatePickerDialogFragment] с указанными параметрами
         *
         * @param requestKey Ключ результата, который будет использоваться для ожидания результата работы фрагмента
         * @param type       Тип диалогового окна выбора даты и времени: [Type.DATE] или [Type.TIME]
         * @param payload    Данные, которые будут возвращены в результате работы фрагмента. В результате могут содержать
         * любые данные
         * @return Подготовленный фрагмент, но еще не добавленный в FragmentManager
         */
        fun newInstance(
            requestKey: String,
            type: Type,
            payload: Bundle? = null
        ): DatePickerDialogFragment {
            val fragment = DatePickerDialogFragment()
            fragment.arguments = bundleOf(
                KEY_REQUEST to requestKey,
                KEY_PAYLOAD to payload,
                KEY_DATE_TYPE to type.ordinal
            )

            return fragment
        }

        /**
         * Разбирает результат выбора даты или времени, переданный в [Intent]. Возвращает [Result]
         *
         * @param data [Intent] с результатом выбора
         * @return Результат и дополнительные данные, если они были переданы в [Intent.putExtra]
         */
        fun getResult(data: Intent): Result {
            val payload = data.getBundleExtra(KEY_PAYLOAD)
            // A missing type defaults to DATE, as in dateType.
            val type =
                Type.values()[data.getIntExtra(KEY_DATE_TYPE, Type.DATE.ordinal)]

            when (type) {
                Type.DATE -> {
                    val year = data.getIntExtra(KEY_YEAR, 0)
                    val month = data.getIntExtra(KEY_MONTH, 0)
                    val day = data.getIntExtra(KEY_DAY, 0)
                    // Only the date fields are set, so hour, minute, seconds and milliseconds keep
                    // the current time of day. Missing fields read as 0. For example, day 0
                    // resolves in a lenient Calendar to the last day of the previous month.
                    val date: Date =
                        Calendar.getInstance().apply {
                            set(Calendar.YEAR, year)
                            set(Calendar.MONTH, month)
                            set(Calendar.DAY_OF_MONTH, day)
                        }.time

                    return Result(
                        date, type, payload
                    )
                }
                Type.TIME -> {
                    val hour =
                        data.getIntExtra(KEY_HOUR, 0)
                    val minute = data.getIntExtra(KEY_MINUTE, 0)
                    // Only hour and minute are set, so the date, seconds and milliseconds stay at
                    // the current moment.
                    val date: Date =
                        Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, hour)
                            set(Calendar.MINUTE, minute)
                        }.time

                    return Result(
                        date, type, payload
                    )
                }
            }
        }
    }
}

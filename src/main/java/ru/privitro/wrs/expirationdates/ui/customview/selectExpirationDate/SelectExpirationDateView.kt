/*
 * A single date row with no remove button, used for the first date; it inflates its layout, caches
 * the row and the field, and exposes setters for the text and the tap action.
 */
package ru.privitro.wrs.expirationdates.ui.customview.selectExpirationDate

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout

import ru.privitro.wrs.expirationdates.R

class SelectExpirationDateView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    private val selectDateLayout: LinearLayout
    private val dateFieldView: EditText

    init {
        inflate(context, R.layout.select_date_view, this)
        selectDateLayout = findViewById(R.id.selectDateLayout)
        dateFieldView = findViewById(R.id.dateField)
    }

    fun setExpirationDate(date: String) {
        dateFieldView.setText(date)
    }

    /**
     * Binds one action to both the row and the field, so a tap on either one triggers it.
     */
    fun setOnDateClicked(action: () -> Unit) {
        selectDateLayout.setOnClickListener {
            action()
        }
        dateFieldView.setOnClickListener {
            action()
        }
    }
}

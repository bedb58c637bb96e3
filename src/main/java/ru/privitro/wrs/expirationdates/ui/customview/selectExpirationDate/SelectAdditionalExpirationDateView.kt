/*
 * A date row with a remove button, used for each extra date after the first. The constructor
 * inflates the layout and caches its three views; callers then set the text and hook up both click
 * actions.
 */
package ru.privitro.wrs.expirationdates.ui.customview.selectExpirationDate

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout

import ru.privitro.wrs.expirationdates.R

class SelectAdditionalExpirationDateView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    private val selectDateLayout: LinearLayout
    private val dateFieldView: EditText
    private val removeDateButton: ImageButton

    init {
        inflate(context, R.layout.select_additional_date_view, this)
        selectDateLayout = findViewById(R.id.selectDateLayout)
        dateFieldView = findViewById(R.id.dateField)
        removeDateButton = findViewById(R.id.removeDate)
    }

    fun setExpirationDate(date: String) {
        dateFieldView.setText(date)
    }

    /**
     * Binds the same action to both the row layout and the field, so a tap on either one triggers
     * it.
     */
    fun setOnDateClicked(action: () -> Unit) {
        selectDateLayout.setOnClickListener {
            action()
        }
        dateFieldView.setOnClickListener {
            action()
        }
    }

    fun setOnRemoveClicked(action: () -> Unit) {
        removeDateButton.setOnClickListener {
            action()
        }
    }
}

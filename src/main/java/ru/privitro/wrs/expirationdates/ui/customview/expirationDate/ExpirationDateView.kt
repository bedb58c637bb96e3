/*
 * Shows one expiration date as read-only text on a fixed background drawable; the constructor
 * inflates the row layout and caches its text field, so setExpirationDate only swaps the text.
 */
package ru.privitro.wrs.expirationdates.ui.customview.expirationDate

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.privitro.wrs.expirationdates.R

class ExpirationDateView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    private val dateFieldView: TextView

    init {
        inflate(context, R.layout.date_view, this)
        dateFieldView = findViewById(R.id.dateField)
        background = ContextCompat.getDrawable(context, R.drawable.background_expiration_date)
    }

    /**
     * Callers in this package pass an already formatted dd.MM.yyyy string.
     */
    fun setExpirationDate(date: String) {
        dateFieldView.text = date
    }
}

/*
 * Shows expiration dates as a two-column grid of ExpirationDateView items. setExpirationDates
 * rebuilds all children from the list, and addDateView builds each item with padding, a side
 * margin that depends on its position, and its date formatted as day.month.year.
 */
package ru.privitro.wrs.expirationdates.ui.customview.expirationDate

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.GridLayout

import java.util.Date

import ru.privitro.wrs.core.util.convertDpToPx
import ru.privitro.wrs.expirationdates.R
import ru.privitro.wrs.expirationdates.ui.addDates.ExpirationDateUI
import ru.privitro.wrs.expirationdates.utils.formatToPattern

class ExpirationDatesLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : GridLayout(context, attributeSet) {

    companion object {
        private const val ITEM_MARGIN_HORIZONTAL = 5
        private const val ITEM_MARGIN_TOP = 10
    }

    init {
        columnCount = 2
        inflate(context, R.layout.expiration_dates_layout, this)
    }

    /**
     * Clears every child first, so repeated calls replace the items rather than append to them; an
     * empty list leaves the grid empty.
     */
    fun setExpirationDates(dates: List<ExpirationDateUI>) {
        removeAllViews()
        dates.forEachIndexed { index, expirationDateUI ->
            addDateView(expirationDateUI, isOdd(index))
        }
    }

    private fun addDateView(date: ExpirationDateUI?, isLeft: Boolean) {
        val expirationDateView = ExpirationDateView(context)
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = convertDpToPx(expirationDateView.context, ITEM_MARGIN_TOP)
        expirationDateView.setPadding(padding, padding, padding, padding)
        // Odd positions get a left margin and even ones a right margin: with two columns, index 0
        // gets a right margin and index 1 a left one, which leaves a gap between the columns.
        if (isLeft) {
            params.leftMargin = convertDpToPx(expirationDateView.context, ITEM_MARGIN_HORIZONTAL)
        } else {
            params.rightMargin = convertDpToPx(expirationDateView.context, ITEM_MARGIN_HORIZONTAL)
        }
        params.bottomMargin = convertDpToPx(expirationDateView.context, ITEM_MARGIN_TOP)
        expirationDateView.layoutParams = params
        // A null entry still adds an item, only without text.
        date?.let {
            expirationDateView.setExpirationDate(formatToPattern(Date(date.value), "dd.MM.yyyy"))
        }

        addView(expirationDateView)
    }

    private fun isOdd(index: Int) = index % 2 == 1
}

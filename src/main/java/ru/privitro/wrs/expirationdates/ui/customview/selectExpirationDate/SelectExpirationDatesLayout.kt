/*
 * Builds an editable list of date rows: the first date gets a SelectExpirationDateView and each
 * later one a SelectAdditionalExpirationDateView with a remove button. setExpirationDates stores
 * the select and remove callbacks and rebuilds every row from the list. The add-more view appends
 * an empty extra row using whichever callbacks are stored when it is tapped. Each row reports its
 * date id on tap, or null for a row with no date, and the caller decides what to do with it.
 */
package ru.privitro.wrs.expirationdates.ui.customview.selectExpirationDate

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import java.util.Date

import ru.privitro.wrs.core.util.convertDpToPx
import ru.privitro.wrs.expirationdates.R
import ru.privitro.wrs.expirationdates.ui.addDates.ExpirationDateUI
import ru.privitro.wrs.expirationdates.utils.formatToPattern

class SelectExpirationDatesLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    companion object {
        private const val ITEM_MARGIN_TOP = 16
    }

    private val datesLayout: LinearLayout
    private val addMoreView: LinearLayout
    /**
     * No-op defaults, so tapping add-more before setExpirationDates adds a row whose actions do
     * nothing.
     */
    private var onSelectDate: (Long?) -> Unit = { }
    private var onRemoveDate: (Long) -> Unit = { }

    init {
        orientation = VERTICAL
        inflate(context, R.layout.select_expiration_dates_layout, this)
        datesLayout = findViewById(R.id.dates)
        addMoreView = findViewById(R.id.addMore)
        addMoreView.setOnClickListener {
            addAdditionalField(null, onSelectDate, onRemoveDate)
        }
    }

    fun setExpirationDates(dates: List<ExpirationDateUI>,
                           onSelectDateClicked: (Long?) -> Unit,
                           onRemoveDateClicked: (Long) -> Unit) {
        onSelectDate = onSelectDateClicked
        onRemoveDate = onRemoveDateClicked
        // Clears all rows, including empty ones added through add-more, before rebuilding. For
        // example, three dates give one basic row and two removable rows, and an empty list gives
        // a single blank basic row, so a row to tap is still offered.
        datesLayout.removeAllViews()
        if (dates.isEmpty()) {
            addBasicField(null, onSelectDateClicked)
        } else {
            dates.forEachIndexed { index, expirationDateUI ->
                if (index == 0) {
                    addBasicField(expirationDateUI, onSelectDateClicked)
                } else {
                    addAdditionalField(expirationDateUI, onSelectDateClicked, onRemoveDateClicked)
                }
            }
        }
    }

    private fun addBasicField(
        date: ExpirationDateUI?,
        function: (Long?) -> Unit
    ) {
        val selectExpirationDateView = SelectExpirationDateView(context)
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = convertDpToPx(selectExpirationDateView.context, ITEM_MARGIN_TOP)
        selectExpirationDateView.layoutParams = params
        date?.let {
            selectExpirationDateView.setExpirationDate(formatToPattern(Date(date.value), "dd.MM.yyyy"))
        }
        // Passes the saved date's id, or null for a blank row.
        selectExpirationDateView.setOnDateClicked { function(date?.id) }
        datesLayout.addView(selectExpirationDateView)
    }

    private fun addAdditionalField(
        date: ExpirationDateUI?,
        function: (Long?) -> Unit,
        function1: (Long) -> Unit
    ) {
        val selectExpirationDateView = SelectAdditionalExpirationDateView(context)
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = convertDpToPx(selectExpirationDateView.context, ITEM_MARGIN_TOP)
        selectExpirationDateView.layoutParams = params
        date?.let {
            selectExpirationDateView.setExpirationDate(formatToPattern(Date(date.value), "dd.MM.yyyy"))
        }
        selectExpirationDateView.setOnDateClicked { function(date?.id) }
        // A field without a saved date is only removed from the screen
        selectExpirationDateView.setOnRemoveClicked {
            // For a saved date the view is left in place and only its id goes to the remove
            // callback; the row goes away when setExpirationDates rebuilds the list.
            date?.let {
                function1(it.id)
            } ?: datesLayout.removeView(selectExpirationDateView)
        }
        datesLayout.addView(selectExpirationDateView)
    }
}

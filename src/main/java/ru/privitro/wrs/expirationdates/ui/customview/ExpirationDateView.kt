/*
 * A LinearLayout that inflates its own layout and shows a single expiration date string in its
 * TextView.
 */
package ru.privitro.wrs.expirationdates.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ru.privitro.wrs.expirationdates.R

class ExpirationDateView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null
) : LinearLayout(context, set) {

    private val expirationDateView : TextView
    init {
        // Attaches the layout to this view, so the lookup below succeeds only if the layout
        // contains expirationDateTv.
        inflate(context, R.layout.expiration_date_view, this)
        expirationDateView = findViewById(R.id.expirationDateTv)
    }

    fun setExpirationDate(date: String) {
        expirationDateView.text = date
    }
}

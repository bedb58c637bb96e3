/*
 * A composite view with sold and unsold buttons plus coloured sold and unsold markers.
 * setSellStatus shows the matching marker. The two action setters bind the buttons so that a tap
 * changes the displayed status and then runs the caller's callback.
 */
package ru.privitro.wrs.expirationdates.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import ru.privitro.wrs.expirationdates.R
import ru.privitro.wrs.expirationdates.domain.models.SellStatus

class SellStatusView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null
) : LinearLayout(context, set) {

    private val soldView : FrameLayout
    private val unsoldView : FrameLayout
    private val btnSold : MaterialButton
    private val btnUnsold : MaterialButton

    init {
        inflate(context, R.layout.sell_status_view, this)
        soldView = findViewById(R.id.sold)
        unsoldView = findViewById(R.id.unsold)
        btnSold = findViewById(R.id.btnSold)
        btnUnsold = findViewById(R.id.btnUnsold)
        // Must run after the lookups, because it sets backgrounds on soldView and unsoldView.
        initViewRadius()
    }

    /**
     * Both buttons stay visible in every status. Only the markers change: SOLD shows soldView,
     * UNSOLD shows unsoldView, and UNKNOWN hides both.
     */
    fun setSellStatus(status: SellStatus) {
        when (status) {
            SellStatus.SOLD -> {
                btnSold.visibility = VISIBLE
                soldView.visibility = VISIBLE
                btnUnsold.visibility = VISIBLE
                unsoldView.visibility = GONE
            }

            SellStatus.UNSOLD -> {
                btnSold.visibility = VISIBLE
                soldView.visibility = GONE
                btnUnsold.visibility = VISIBLE
                unsoldView.visibility = VISIBLE
            }

            SellStatus.UNKNOWN -> {
                btnSold.visibility = VISIBLE
                soldView.visibility = GONE
                btnUnsold.visibility = VISIBLE
                unsoldView.visibility = GONE
            }
        }
    }

    /**
     * isSold is captured when the listener is set, not read from what is shown. With UNSOLD, every
     * tap shows SOLD until this is called again. Passing SOLD makes a tap reset the view to
     * UNKNOWN.
     */
    fun setSoldAction(isSold: SellStatus, action: () -> Unit) {
        btnSold.setOnClickListener {
            when (isSold) {
                SellStatus.UNSOLD -> setSellStatus(SellStatus.SOLD)
                SellStatus.UNKNOWN -> setSellStatus(SellStatus.SOLD)
                else -> setSellStatus(SellStatus.UNKNOWN)
            }
            // The callback runs after the view has changed its display, whatever the status was.
            action()
        }
    }

    /**
     * Mirrors setSoldAction: with SOLD or UNKNOWN a tap shows UNSOLD, and with UNSOLD a tap resets
     * the view to UNKNOWN.
     */
    fun setUnsoldAction(isSold: SellStatus, action: () -> Unit) {
        btnUnsold.setOnClickListener {
            when (isSold) {
                SellStatus.SOLD -> setSellStatus(SellStatus.UNSOLD)
                SellStatus.UNKNOWN -> setSellStatus(SellStatus.UNSOLD)
                else -> setSellStatus(SellStatus.UNKNOWN)
            }
            action()
        }
    }

    /**
     * A 50 percent radius makes each marker's corners half its height, giving fully rounded ends.
     */
    private fun initViewRadius() {
        soldView.background = CornerDrawable().apply {
            setCornerRadiusPercent(50f)
            setColor(ContextCompat.getColor(context, R.color.soldGoodColor))
        }
        unsoldView.background = CornerDrawable().apply {
            setCornerRadiusPercent(50f)
            setColor(ContextCompat.getColor(context, R.color.unsoldGoodColor))
        }
    }

}

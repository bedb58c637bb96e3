/*
 * A GradientDrawable whose corner radius follows its height, recomputed whenever its bounds
 * change.
 */
package ru.privitro.wrs.expirationdates.ui.customview

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

class CornerDrawable : GradientDrawable() {

    private var percent = 0f

    /**
     * The radius is only set here, so setCornerRadiusPercent has to be called before bounds are
     * assigned.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        cornerRadius = (bounds.height() / percent)
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        cornerRadius = (this.bounds.height() / percent)
    }

    // Corner radius is given as a percentage of the drawable's height
    fun setCornerRadiusPercent(percent: Float) {
        // Stores the divisor rather than the percentage: 50 gives 2, so a 40 px tall drawable gets
        // a 20 px radius.
        this.percent = 100 / percent
    }
}

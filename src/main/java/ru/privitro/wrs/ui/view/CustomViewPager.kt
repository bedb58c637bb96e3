/*
 * A ViewPager that lets a ZoomageView child take horizontal drags while it is scaled, so panning a
 * zoomed image does not flip pages; other children use the default scroll check.
 */
package ru.privitro.wrs.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

@Suppress("unused")
class CustomViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun canScroll(view: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean =
        when (val zoomView = view as? ZoomageView) {
            null -> super.canScroll(view, checkV, dx, x, y)
            else -> zoomView.isScaled
        }

}

/*
 * Stand-in for BaseIndicator of the "jalbeno" banner library (com.github.jalbeno, served by no
 * registry; the vendored CircleIndicator, RectIndicator and RoundRectIndicator in src/main/java
 * extend it, but it is missing): only the members those subclasses use.
 *
 * A page indicator view: subclasses size it in onMeasure from the item sizes and draw the
 * itemCount items, the currentPage one selected, horizontally (orientation 0) or vertically.
 * setDefaultValue fills in the sizes and colors left at 0 when the view is created.
 */
package com.github.jalbeno.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

abstract class BaseIndicator(context: Context) : View(context) {

    /** Width (px) of an unselected item. */
    var itemWidth = 0

    /** Width (px) of the selected item. */
    var itemSelectWidth = 0

    /** Height (px) of an unselected item. */
    var itemHeight = 0

    /** Height (px) of the selected item. */
    var itemSelectHeight = 0

    /** Gap (px) between items. */
    var itemSpace = 0

    /** Color of unselected items. */
    var defaultColor = 0

    /** Color of the selected item. */
    var selectedColor = 0

    /** Number of items (pages). */
    var itemCount = 0

    /** Index of the selected item. */
    var currentPage = 0

    /** 0 lays the items out horizontally, anything else vertically. */
    var orientation = 0

    /** The paint items are drawn with. */
    val indicatorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        @Suppress("LeakingThis")
        setDefaultValue()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (itemCount <= 0) return
        if (orientation == 0) drawHorizontal(canvas) else drawVertical(canvas)
    }

    /** Draws the items in a row. */
    abstract fun drawHorizontal(canvas: Canvas?)

    /** Draws the items in a column. */
    abstract fun drawVertical(canvas: Canvas?)

    /** Replaces sizes and colors still at 0 with defaults. */
    abstract fun setDefaultValue()
}

/*
 * Draws a row or column of dots, one per page, with the current page in a selected color and size.
 * onMeasure sizes the view from the item sizes and spacing. setDefaultValue fills in any size or
 * color left at 0. drawHorizontal or drawVertical then paint the dots left to right or top to
 * bottom with the shared indicatorPaint.
 */
package com.github.jalbeno.indicator

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.util.TypedValue
import com.github.jalbeno.R
import com.github.jalbeno.themeColor
import kotlin.math.max

/**
 * 圆形指示器
 */
class CircleIndicator(context: Context) : BaseIndicator(context) {

    /**
     * Drawing recomputes this for each dot, so the value set in onSizeChanged only holds until the
     * next draw.
     */
    var radius = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val maxWidth = max(itemWidth, itemSelectWidth)
        // The cross-axis size takes the largest of all widths and heights, so a dot fits in either
        // orientation.
        val maxHeight = max(maxWidth, max(itemHeight, itemSelectHeight))
        if (orientation == 0) {
            // This is all unselected dots with their gaps, then one selected dot. For example, 3
            // items with width 6, space 4 and selected width 6 give (6+4)*2+6 = 26 px.
            val width = (itemWidth + itemSpace) * (itemCount - 1) + itemSelectWidth
            setMeasuredDimension(width, maxHeight)
        } else {
            val height = (itemHeight + itemSpace) * (itemCount - 1) + itemSelectHeight
            setMeasuredDimension(maxWidth, height)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 取一个较大值
        radius = max(itemWidth, itemHeight) / 2.0f
    }

    override fun drawHorizontal(canvas: Canvas?) {
        var left = 0f
        for (i in 0 until itemCount) {
            if (i == currentPage) {
                // The radius comes from widths in both orientations, and the current dot uses the
                // selected width.
                radius = itemSelectWidth / 2.0f
                indicatorPaint.color = selectedColor
            } else {
                radius = itemWidth / 2.0f
                indicatorPaint.color = defaultColor
            }
            // Each dot is centered on the cross axis at half the view height.
            canvas?.drawCircle(left + radius, height / 2.0f, radius, indicatorPaint)
            if (i == currentPage) {
                // Advance by the width of the dot just drawn plus one gap, matching the sum used
                // in onMeasure.
                left += itemSelectWidth + itemSpace
            } else {
                left += itemWidth + itemSpace
            }
        }
    }

    override fun drawVertical(canvas: Canvas?) {
        var top = 0f
        for (i in 0 until itemCount) {
            if (i == currentPage) {
                radius = itemSelectWidth / 2.0f
                indicatorPaint.color = selectedColor
            } else {
                radius = itemWidth / 2.0f
                indicatorPaint.color = defaultColor
            }
            canvas?.drawCircle(width / 2.0f, top + radius, radius, indicatorPaint)
            if (i == currentPage) {
                // Vertical steps use heights, while the radii still come from widths.
                top += itemSelectHeight + itemSpace
            } else {
                top += itemHeight + itemSpace
            }
        }
    }

    override fun setDefaultValue() {
        // A value of 0 counts as unset. Sizes default to 6 dp, converted with the system display
        // metrics.
        if (itemWidth == 0) {
            itemWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
        if (itemSelectWidth == 0) {
            // The selected size falls back to the unselected size, so by default all dots are the
            // same size.
            itemSelectWidth = itemWidth
        }
        if (itemHeight == 0) {
            itemHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
        if (itemSelectHeight == 0) {
            itemSelectHeight = itemHeight
        }
        if (itemSpace == 0) {
            itemSpace = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
        // 白色默认色
        if (defaultColor == 0) {
            defaultColor = Color.WHITE
        }
        if (selectedColor == 0) {
            // The selected color falls back to the theme's colorPrimary.
            selectedColor = context.themeColor(R.attr.colorPrimary)
        }
    }

}

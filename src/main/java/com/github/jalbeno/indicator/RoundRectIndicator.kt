/*
 * Draws a row or column of rounded rectangles, one per page, with the one at currentPage in the
 * selected size and color and every corner curved by roundRadius. Measuring, pinning the fixed
 * edge in onSizeChanged and the walk over the items work the same way as for plain rectangles,
 * sharing one RectF and indicatorPaint. setDefaultValue fills settings left at 0 and derives a
 * default radius from itemWidth.
 */
package com.github.jalbeno.indicator

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.TypedValue
import com.github.jalbeno.R
import com.github.jalbeno.themeColor
import kotlin.math.max

/**
 * 圆角矩形指示器
 */
class RoundRectIndicator @JvmOverloads constructor(
    context: Context
) : BaseIndicator(context) {

    /**
     * Corner radius in pixels, used for both x and y. A value of 0 counts as unset and is replaced
     * in setDefaultValue.
     */
    var roundRadius = 0

    private val indicatorRect by lazy(LazyThreadSafetyMode.NONE) {
        RectF()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = max(itemWidth, itemSelectWidth)
        val h = max(itemHeight, itemSelectHeight)
        if (orientation == 0) {// 0: 水平
            // Example: itemCount 4, itemWidth 8, itemSpace 4 and itemSelectWidth 16 give
            // (8+4)*3+16 = 52.
            setMeasuredDimension((itemWidth + itemSpace) * (itemCount - 1) + itemSelectWidth, h)
        } else {
            setMeasuredDimension(w, (itemWidth + itemSpace) * (itemCount - 1) + itemSelectWidth)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The draw loops never write this edge, so setting it once here keeps every item aligned
        // at 0.
        if (orientation == 0) {
            indicatorRect.top = 0f
        } else {
            indicatorRect.left = 0f
        }
    }

    override fun drawHorizontal(canvas: Canvas?) {
        // 水平状态的左边的距离
        var tempLeft = 0f
        // With the numbers above and currentPage 0, the lefts are 0, 20, 32 and 44, and the last
        // right edge is 56-4 = 52, which matches the measured width.
        for (index in 0 until itemCount) {
            indicatorRect.left = tempLeft//左边
            if (index == currentPage) {// 当前项索引等于 当前页索引 此索引为选中的索引
                //底部
                indicatorRect.bottom = itemSelectHeight.toFloat()//底部高度固定
                //右边
                indicatorRect.right = indicatorRect.left + itemSelectWidth
                //选中时颜色
                indicatorPaint.color = selectedColor
            } else {
                indicatorRect.bottom = itemHeight.toFloat()//底部高度固定
                indicatorRect.right = indicatorRect.left + itemWidth
                indicatorPaint.color = defaultColor
            }
            // The same radius is used for both selected and unselected items.
            canvas?.drawRoundRect(indicatorRect, roundRadius.toFloat(), roundRadius.toFloat(), indicatorPaint)
            tempLeft += (if (index == currentPage) itemSelectWidth else itemWidth) + itemSpace
        }
    }

    override fun drawVertical(canvas: Canvas?) {
        // 垂直状态的上边的距离
        var tempTop = 0f
        for (index in 0 until itemCount) {
            indicatorRect.top = tempTop
            if (index == currentPage) {
                // Vertical mode swaps the roles: heights set the thickness across the column and
                // widths set the length down it.
                indicatorRect.right = itemSelectHeight.toFloat()
                indicatorRect.bottom = indicatorRect.top + itemSelectWidth
                indicatorPaint.color = selectedColor
            } else {
                indicatorRect.right = itemHeight.toFloat()
                indicatorRect.bottom = indicatorRect.top + itemWidth
                indicatorPaint.color = defaultColor

            }
            canvas?.drawRoundRect(indicatorRect, roundRadius.toFloat(), roundRadius.toFloat(), indicatorPaint)
            tempTop += (if (index == currentPage) itemSelectWidth else itemWidth) + itemSpace
        }
    }

    /**
     * Any field still at 0 gets a default, with dp values converted using the system display
     * metrics and truncated to whole pixels.
     */
    override fun setDefaultValue() {
        if (itemWidth == 0) {
            itemWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()// 10dp to px
        }
        if (itemSelectWidth == 0) {
            itemSelectWidth = itemWidth
        }
        if (itemHeight == 0) {
            itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()// 2dp to px
        }
        if (itemSelectHeight == 0) {
            itemSelectHeight = itemHeight
        }
        if (itemSpace == 0) {
            itemSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()// 4dp to px
        }
        if (defaultColor == 0) {
            defaultColor = Color.WHITE
        }
        if (selectedColor == 0) {
            selectedColor = themeColor(context, R.attr.colorPrimary)
        }
        if (roundRadius == 0) {
            // This must run after the itemWidth default so that the radius is half the final
            // width; for example, itemWidth 20px gives a radius of 10.
            roundRadius = itemWidth shr 1
        }
    }
}

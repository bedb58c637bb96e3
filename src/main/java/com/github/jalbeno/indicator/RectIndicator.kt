/*
 * Draws a row or column of filled rectangles, one per page, and gives the rectangle at currentPage
 * its own size and color. onMeasure sizes the view so every item fits. onSizeChanged pins the
 * rectangle's fixed edge to 0. drawHorizontal or drawVertical then walk the items, reusing one
 * RectF and the inherited indicatorPaint. setDefaultValue gives a default to any size or color
 * still at 0.
 */
package com.github.jalbeno.indicator

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import com.github.jalbeno.R
import com.github.jalbeno.themeColor
import kotlin.math.max

/**
 * 方形指示器
 */
class RectIndicator @JvmOverloads constructor(
    context: Context
) : BaseIndicator(context) {

    /**
     * One rectangle is reused for every item in each draw pass: its fixed edge is set once in
     * onSizeChanged, and the other edges are rewritten for each item.
     */
    private val indicatorRect by lazy(LazyThreadSafetyMode.NONE) {
        RectF()
    }

    /*初始化indicatorPaint的画笔风格*/
    init {//实心
        // FILL makes drawRect paint solid blocks rather than outlines.
        indicatorPaint.style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = max(itemWidth, itemSelectWidth)
        val h = max(itemHeight, itemSelectHeight)
        if (orientation == 0) {// 0: 水平
            // Along the axis there is room for the unselected items and their gaps plus one
            // selected item: itemCount 3, itemWidth 10, itemSpace 4 and itemSelectWidth 20 give
            // (10+4)*2+20 = 48.
            setMeasuredDimension((itemWidth + itemSpace) * (itemCount - 1) + itemSelectWidth, h)
        } else {
            // In vertical mode the width values act as item lengths down the column, so the height
            // uses the same formula as the horizontal width.
            setMeasuredDimension(w, (itemWidth + itemSpace) * (itemCount - 1) + itemSelectWidth)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only top (horizontal) or left (vertical) is set here, because the draw loops never write
        // that edge, so it stays 0 for every item.
        if (orientation == 0) {//水平模式，方形的上边
            indicatorRect.top = 0f
        } else {//垂直模式，方形的左边
            indicatorRect.left = 0f
        }
    }

    override fun drawHorizontal(canvas: Canvas?) {
        // 水平状态的左边的距离
        var tempLeft = 0f
        // Each step moves on by the item's own length plus itemSpace. With the numbers above and
        // currentPage 1, the lefts are 0, 14 and 38, and the last right edge lands at 48, the
        // measured width.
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
            canvas?.drawRect(indicatorRect, indicatorPaint)
            //计算下次的左边
            tempLeft += (if (index == currentPage) itemSelectWidth else itemWidth) + itemSpace
        }
    }

    override fun drawVertical(canvas: Canvas?) {
        // 垂直状态的上边的距离
        var tempTop = 0f
        for (index in 0 until itemCount) {
            indicatorRect.top = tempTop
            if (index == currentPage) {
                // In the column the heights become the horizontal thickness and the widths become
                // the length down the column, the mirror of drawHorizontal.
                indicatorRect.right = itemSelectHeight.toFloat()
                indicatorRect.bottom = indicatorRect.top + itemSelectWidth
                indicatorPaint.color = selectedColor
            } else {
                indicatorRect.right = itemHeight.toFloat()
                indicatorRect.bottom = indicatorRect.top + itemWidth
                indicatorPaint.color = defaultColor
            }
            canvas?.drawRect(indicatorRect, indicatorPaint)
            //计算下次的上边
            tempTop += (if (index == currentPage) itemSelectWidth else itemWidth) + itemSpace
        }
    }

    /**
     * Zero means unset. The dp defaults are converted with the system display metrics and
     * truncated to whole pixels; for example, 10dp at density 2.0 gives 20px.
     */
    override fun setDefaultValue() {
        if (itemWidth == 0) {
            itemWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()// 10dp to px
        }
        // The selected sizes fall back to the unselected ones, so by default the selected item
        // differs only in color.
        if (itemSelectWidth == 0) {
            itemSelectWidth = itemWidth//选中时方形的宽度 默认未选中时的宽度
        }
        if (itemHeight == 0) {
            itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()// 2dp to px
        }
        if (itemSelectHeight == 0) {
            itemSelectHeight = itemHeight // 默认高度相同
        }
        if (itemSpace == 0) {
            itemSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()// 4dp to px
        }
        // A color of 0 also counts as unset, so a fully transparent color is replaced by white
        // here, or by the theme's colorPrimary for selectedColor.
        if (defaultColor == 0) {
            defaultColor = Color.WHITE
        }
        if (selectedColor == 0) {
            selectedColor = themeColor(context, R.attr.colorPrimary)
        }
    }

}

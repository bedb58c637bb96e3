/*
 * Paints a divider after each visible list item except the one at the adapter's last position, and
 * reserves room for it. getItemOffsets adds the divider's intrinsic height below each item for
 * VERTICAL, or its intrinsic width to the right otherwise. onDraw places the drawable into exactly
 * that strip. Both methods use the theme drawable read once in the constructor and take itemCount
 * - 1, computed at each call, as the last position.
 */
package ru.privitro.wrs.unsoldgoods.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Like DividerItemDecoration (the theme's android:listDivider, HORIZONTAL = 0 or VERTICAL = 1), but
 * no divider follows the last item.
 */
class NoLastItemDividerDecorator(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * A null drawable, when the theme sets no listDivider, makes both methods reserve no space and
     * draw nothing. recycle in finally frees the TypedArray even if reading throws.
     */
    private val divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        try {
            getDrawable(0)
        } finally {
            recycle()
        }
    }

    /**
     * One Rect is reused for every child, so a draw pass allocates nothing.
     */
    private val bounds = Rect()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        // With 5 items this is 4, so the child at adapter position 4 gets no divider; with no
        // adapter or no items it is -1.
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        c.save()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == lastPosition) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Any orientation other than VERTICAL is drawn as horizontal, the same split
            // getItemOffsets makes.
            if (orientation == DividerItemDecoration.VERTICAL) {
                // Adding the translation keeps the divider moving with a child that an item
                // animation shifts.
                val bottom = bounds.bottom + Math.round(child.translationY)
                divider.setBounds(parent.paddingLeft, bottom - divider.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            } else {
                val right = bounds.right + Math.round(child.translationX)
                divider.setBounds(right - divider.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider
        val position = parent.getChildAdapterPosition(view)
        if (divider == null || position == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }
}

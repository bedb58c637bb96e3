package ru.privitro.wrs.ui.view

import android.graphics.Rect
import android.view.View
import android.widget.HorizontalScrollView

/**
 * Extension to check if View is fully visible inside the scroll view.
 */
fun View.isFullyVisible(horizontalScrollView: HorizontalScrollView): Boolean {
    val scrollBounds = Rect()
    horizontalScrollView.getDrawingRect(scrollBounds)

    val left = x
    val right = left + width
    // Strict comparisons, so a view whose edge lies exactly on the visible edge counts as not
    // fully visible.
    return scrollBounds.left < left && scrollBounds.right > right
}

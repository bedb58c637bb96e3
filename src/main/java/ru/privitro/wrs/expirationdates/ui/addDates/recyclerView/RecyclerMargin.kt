/*
 * Spaces out RecyclerView items by adapter position. The first item gets no offsets, the second
 * gets larger top and bottom gaps, and every later item gets small equal gaps. Rows from the
 * second on share the same left and right inset. Each constant is passed through convertDpToPx
 * before it is applied.
 */
package ru.privitro.wrs.expirationdates.ui.addDates.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.core.util.convertDpToPx

class RecyclerMargin : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val context = view.context
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view being removed,
        // so such a view falls to the else branch and gets ordinary item offsets.
        when (parent.getChildAdapterPosition(view)) {
            HEADER_POSITION -> {
                // The header gets no margins
            }
            FILLED_COUNT_ITEM_POSITION -> {
                outRect.top = convertDpToPx(context, FILLED_COUNT_MARGIN_TOP)
                outRect.bottom = convertDpToPx(context, FILLED_COUNT_MARGIN_BOTTOM)
                outRect.left = convertDpToPx(context, ITEM_MARGIN_HORIZONTAL)
                outRect.right = convertDpToPx(context, ITEM_MARGIN_HORIZONTAL)
            }
            else -> {
                // The offsets of neighbouring items add up: a 5 bottom plus the next item's 5 top
                // leaves 10 between rows.
                outRect.top = convertDpToPx(context, ITEM_MARGIN_TOP)
                outRect.bottom = convertDpToPx(context, ITEM_MARGIN_BOTTOM)
                outRect.left = convertDpToPx(context, ITEM_MARGIN_HORIZONTAL)
                outRect.right = convertDpToPx(context, ITEM_MARGIN_HORIZONTAL)
            }
        }
    }

    private companion object {
        private const val HEADER_POSITION = 0
        private const val FILLED_COUNT_ITEM_POSITION = 1

        private const val ITEM_MARGIN_HORIZONTAL = 16

        private const val ITEM_MARGIN_TOP = 5
        private const val ITEM_MARGIN_BOTTOM = 5

        private const val FILLED_COUNT_MARGIN_TOP = 15
        private const val FILLED_COUNT_MARGIN_BOTTOM = 10
    }
}

/*
 * Adds vertical spacing around list rows, giving the row at adapter position 0 wider gaps than
 * every other row. RecyclerView asks for these offsets per child view, and each dp constant is
 * converted to pixels with the view's context on every call.
 */
package ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.core.util.convertDpToPx

internal class RecyclerMargin: RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val context = view.context

        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that is being
        // removed, so such a view falls into the ordinary item margins.
        if (parent.getChildAdapterPosition(view) == UNSOLD_COUNT_POSITION) {
            outRect.top = convertDpToPx(context, UNSOLD_COUNT_MARGIN_TOP)
            outRect.bottom = convertDpToPx(context, UNSOLD_COUNT_MARGIN_BOTTOM)
        } else {
            outRect.top = convertDpToPx(context, ITEM_MARGIN_TOP)
            outRect.bottom = convertDpToPx(context, ITEM_MARGIN_BOTTOM)
        }
    }

    private companion object {
        /**
         * Matches the position at which both adapters in this package return their header view
         * type.
         */
        private const val UNSOLD_COUNT_POSITION = 0
        private const val UNSOLD_COUNT_MARGIN_TOP = 15
        private const val UNSOLD_COUNT_MARGIN_BOTTOM = 10
        private const val ITEM_MARGIN_TOP = 5
        private const val ITEM_MARGIN_BOTTOM = 5
    }
}

/*
 * A LinearLayoutManager whose layout pass catches IndexOutOfBoundsException from the default
 * implementation and leaves that pass unfinished; every other exception still propagates, and all
 * other behaviour is inherited.
 */
package ru.privitro.wrs.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Менеджер, игнорирующий IndexOutOfBoundsException при раскладке элементов
 */
class WrappedLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (ex: IndexOutOfBoundsException) {
            //ignore
        }
    }
}

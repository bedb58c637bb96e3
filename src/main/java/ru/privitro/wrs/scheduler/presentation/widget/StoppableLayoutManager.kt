/*
 * Provides a vertical LinearLayoutManager whose scrolling can be switched off at runtime by
 * setting enableScrolling to false.
 */
package ru.privitro.wrs.scheduler.presentation.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class StoppableLayoutManager(context: Context) : LinearLayoutManager(context) {
    var enableScrolling = true
    override fun canScrollVertically(): Boolean {
        return enableScrolling && super.canScrollVertically()
    }
}

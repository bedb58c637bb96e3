/*
 * Gives each grid position a single span, the same as SingleSpanSizeLookup.
 */
package ru.privitro.wrs.manualTasks.tasks

import androidx.recyclerview.widget.GridLayoutManager

class SingleSpanSizeLookupSecond : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}

/*
 * Makes every grid item occupy exactly one span, whatever its position.
 */
package ru.privitro.wrs.manualTasks.tasks

import androidx.recyclerview.widget.GridLayoutManager

class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}

/*
 * Converts dp to whole pixels by truncation: 10 dp at density 2.625 gives 26.25, returned as 26.
 */
package ru.privitro.wrs.core.util

import android.content.Context

fun convertDpToPx(context: Context, dp: Int): Int {
    return (dp.toFloat() * context.resources.displayMetrics.density).toInt()
}

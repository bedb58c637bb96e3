/*
 * Stand-in for the themeColor(context, attr) function of the "jalbeno" banner library
 * (com.github.jalbeno, served by no registry; only parts of it are vendored in src/main/java),
 * used by the vendored RectIndicator and RoundRectIndicator.
 */
package com.github.jalbeno

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** The color the context's theme gives the attribute attr (e.g. R.attr.colorPrimary). */
fun themeColor(context: Context, attr: Int): Int = resolveThemeColor(context, attr)

internal fun resolveThemeColor(context: Context, attr: Int): Int {
    val value = TypedValue()
    if (!context.theme.resolveAttribute(attr, value, true)) {
        return 0
    }
    return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
}

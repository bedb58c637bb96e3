/*
 * Stand-in for the Context.themeColor extension of the "jalbeno" banner library (com.github.jalbeno,
 * served by no registry; only parts of it are vendored in src/main/java), used by the vendored
 * CircleIndicator. The two-argument form is in ThemeColor.kt (same JVM signature, so another file).
 */
@file:JvmName("ContextThemeColorKt")

package com.github.jalbeno

import android.content.Context

/** The color the context's theme gives the attribute attr (e.g. R.attr.colorPrimary). */
fun Context.themeColor(attr: Int): Int = resolveThemeColor(this, attr)

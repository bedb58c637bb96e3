/*
 * Formats a Long as a decimal string using the default locale.
 */
package ru.privitro.wrs.core.util

import java.util.Locale

fun Long.toStringWithLocale(): String {
    return String.format(Locale.getDefault(), "%d", this)
}

package ru.privitro.wrs.supplies.common

import android.text.InputFilter
import android.text.Spanned

import kotlin.ranges.IntRange

class InputFilterRange(private var range: IntRange) : InputFilter {
    /**
     * Keeps the edit only if the existing text followed by the new text parses to an int inside
     * range.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): String? {
        try {
            val input = Integer.parseInt(dest.toString() + source.toString())
            if (range.contains(input)) return null
        } catch (nfe: NumberFormatException) {
            // Do nothing
        }
        // An empty result drops the typed characters, including non-numeric or overflowing input.
        return ""
    }
}

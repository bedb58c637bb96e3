package ru.privitro.wrs.supplies.common

import android.text.InputFilter
import android.text.Spanned

import kotlin.ranges.IntRange

class InputFilterRange(private var range: IntRange) : InputFilter {
    /**
     * Keeps the edit only if the text it produces parses to an int inside range, or to a leading
     * part of one.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): String? {
        try {
            val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) +
                dest.subSequence(dend, dest.length)
            val input = Integer.parseInt(result)
            if (range.contains(input) || canGrowIntoRange(input)) return null
        } catch (nfe: NumberFormatException) {
            // Do nothing
        }
        // An empty result drops the typed characters, including non-numeric or overflowing input.
        return ""
    }

    private fun canGrowIntoRange(value: Int): Boolean {
        if (value <= 0) return false
        var low = value.toLong()
        var high = value.toLong()
        while (low <= range.last) {
            if (high >= range.first) return true
            low = low * 10
            high = high * 10 + 9
        }
        return false
    }
}

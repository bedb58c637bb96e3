/*
 * Helpers for editing local codes and for showing a print task status as an icon and text on a
 * TextView.
 */
package ru.privitro.wrs.priceprinting.util

import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskStatus

private const val MAX_LOCAL_CODE_LENGTH = 7
/**
 * Trims whitespace, then strips every leading zero, so " 00123 " becomes "123" and "000" becomes
 * an empty string.
 */
fun String.truncateLeadingZero() = trim().replaceFirst(regex = Regex("^0+"), replacement = "")

/**
 * Prepends a fixed run of zeros without removing any zeros already present.
 */
fun String.addLeadingZeroForLocalCode() = "00000000000$this"

/**
 * Keeps at most the first seven characters, so "123456789" becomes "1234567", and returns shorter
 * strings unchanged.
 */
fun String.validateLocalCode(): String {
    return if (length > MAX_LOCAL_CODE_LENGTH) {
        substring(0, MAX_LOCAL_CODE_LENGTH)
    } else {
        this
    }
}

fun validateLocalCode(text: EditText?, textWatcher: TextWatcher): String? {
    return text?.text?.toString()?.validateLocalCode()?.also {
        // The watcher is detached while the text is replaced, so the replacement does not fire it
        // again and recurse. When the field or its text is null, nothing is touched and null is
        // returned.
        text.removeTextChangedListener(textWatcher)
        text.text.replace(0, text.text.length, it)
        text.addTextChangedListener(textWatcher)
    }
}

fun TextView.setStatus(status: PrintTaskStatus) {
    when (status) {
        PrintTaskStatus.NEW -> {
            setLeftCompoundDrawable(R.drawable.ic_pp_status_new)
            setText(R.string.pp_status_new)
        }
        PrintTaskStatus.IN_WORK -> {
            setLeftCompoundDrawable(R.drawable.ic_pp_status_in_work)
            setText(R.string.pp_status_in_work)
        }
        PrintTaskStatus.FINISHED -> {
            setLeftCompoundDrawable(R.drawable.ic_pp_status_finished)
            setText(R.string.pp_status_finished)
        }
    }
}

private fun TextView.setLeftCompoundDrawable(@DrawableRes id: Int) {
    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, id), null, null, null)
}

/*
 * Small helpers that hide the soft keyboard from a fragment and render a Date as day.month.year
 * text in the default locale.
 */
package ru.privitro.wrs.reporting.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no context or no view.
    context?.let { ctx -> view?.let { hideKeyboard(ctx, it) } }
}

/**
 * Creates a new formatter on each call, so no SimpleDateFormat instance is shared between threads.
 */
fun Date.format(): String = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(this)

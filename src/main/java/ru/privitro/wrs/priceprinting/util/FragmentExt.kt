/*
 * Fragment helpers: argument creates an ArgumentsProperty delegate for a bundle key, and
 * hideKeyboard closes the soft keyboard for the fragment's view.
 */
package ru.privitro.wrs.priceprinting.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun <R> argument(key: String) = ArgumentsProperty<Fragment, R>(key)

private fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no context or no view yet.
    context?.let {
        view?.let { view ->
            hideKeyboard(it, view)
        }
    }
}

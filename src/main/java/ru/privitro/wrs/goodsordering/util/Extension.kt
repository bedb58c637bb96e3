/*
 * Small view helpers: hiding the soft keyboard, running an action when the keyboard's search key
 * is pressed, and stripping leading zeros from text.
 */
package ru.privitro.wrs.goodsordering.util

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.fragment.app.Fragment

private fun hideKeyboard(context: Context, view: View) {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboard() {
    // When the fragment has no context or no view, such as before its view exists, nothing
    // happens.
    if (context != null && view != null) {
        hideKeyboard(context!!, view!!)
    }
}

fun EditText.setOnEditorActionSearchListener(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                action.invoke()
                // The keyboard is hidden only after the action has run. Returning true consumes
                // the search event, while false leaves other editor actions to default handling.
                hideKeyboard(context, this)
                true
            }
            else -> {
                false
            }
        }
    }
}

/**
 * Whitespace is trimmed first, then every leading zero is removed, so " 00420 " becomes "420" and
 * "000" becomes an empty string.
 */
fun String.truncateLeadingZero(): String {
    return trim().replaceFirst("^0+".toRegex(), "")
}

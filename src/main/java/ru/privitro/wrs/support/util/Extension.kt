/*
 * Holds small helpers used by fragments. getMessageUI turns an error into text the user can read,
 * and hideKeyboard closes the soft keyboard for a fragment's view.
 */
package ru.privitro.wrs.support.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import java.net.UnknownHostException
import retrofit2.HttpException
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.domain.exception.JiraResponseException
import ru.privitro.wrs.support.domain.exception.StringResException

fun Throwable.getMessageUI(context: Context): String {
    // The branches are checked in order and the first matching type wins. Any other error gets the
    // generic loading message.
    return when {
        // The Jira error's own message is shown as it is.
        this is JiraResponseException -> message
        this is UnknownHostException -> context.getString(R.string.support_network_error)
        this is HttpException -> context.getString(R.string.support_server_error)
        // The exception carries its own string resource id.
        this is StringResException -> context.getString(stringRes)
        else -> context.getString(R.string.support_loading_error)
    }
}

fun Fragment.hideKeyboard() {
    // Does nothing quietly if the fragment is not attached or has no view yet.
    hideKeyboard(context ?: return, view ?: return)
}

private fun hideKeyboard(context: Context, view: View) {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A flags value of 0 asks for no extra hide conditions.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/*
 * Stateless UI helpers: string normalisation, mapping errors to string resources, and dismissing
 * the soft keyboard through the activity's input method service.
 */
package ru.privitro.wrs.transaction.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import java.net.UnknownHostException
import retrofit2.HttpException
import ru.privitro.wrs.transaction.R

fun nullIfEmpty(s: String?): String? = s?.let { if(it.isEmpty()) null else it }

fun EditText.textString() = text.toString()

fun Throwable.uiMessage(context: Context): String {
    // UnknownHostException and HttpException both map to the no-internet message; every other
    // throwable gets the generic error text.
    val messageId = when (this) {
        is UnknownHostException -> R.string.trans_message_no_internet_error
        is HttpException -> R.string.trans_message_no_internet_error
        else -> R.string.trans_error_occurred
    }
    return context.getString(messageId)
}

fun Fragment.hideKeyboard() {
    // Skipped when no activity is attached; requireView throws if the fragment has no view.
    activity?.apply {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }
}

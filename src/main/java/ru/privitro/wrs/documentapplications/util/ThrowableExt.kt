package ru.privitro.wrs.documentapplications.util

import android.content.Context
import java.net.UnknownHostException
import ru.privitro.wrs.documentapplications.R
import ru.privitro.wrs.documentapplications.domain.exception.base.StringResException

/**
 * Text of an error for the user. An exception thrown with a StringResException as its cause shows
 * that cause's text.
 */
fun Throwable.getMessageUI(context: Context): String {
    val error = (cause as? StringResException) ?: this
    return when (error) {
        is StringResException -> context.getString(error.stringRes)
        is UnknownHostException -> context.getString(R.string.doc_no_internet_connection)
        else -> error.message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.core_unknown_error)
    }
}

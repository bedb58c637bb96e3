/*
 * Maps a Throwable to user-facing text. RfcException uses its string resource, MessageException
 * uses its own message, and other types get a resource picked by type, with a generic loading
 * error as the fallback.
 */
package ru.privitro.wrs.writingoffgoods.utils

import android.content.Context
import retrofit2.HttpException
import ru.privitro.wrs.writingoffgoods.R
import ru.privitro.wrs.writingoffgoods.domain.exception.MessageException
import ru.privitro.wrs.writingoffgoods.domain.exception.RfcException
import ru.privitro.wrs.writingoffgoods.domain.exception.StringResException
import java.net.UnknownHostException

fun Throwable.getMessageUI(context: Context) = when (this) {
    is RfcException -> {
        // With a message, the text is the resource string followed by the message in parentheses,
        // e.g. "timeout" gives "<resource text> (timeout)". With a null message it is just the
        // resource string.
        message?.let {
            "${context.getString(stringRes)} ($message)"
        } ?: context.getString(stringRes)
    }
    is MessageException -> message
    else -> context.getString(
        when (this) {
            is UnknownHostException -> R.string.wog_network_error
            is HttpException -> R.string.wog_server_error
            is StringResException -> stringRes
            else -> R.string.wog_loading_error
        }
    )
}

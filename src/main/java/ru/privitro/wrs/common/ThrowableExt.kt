/*
 * Turns any throwable into localized UI text by choosing a string resource according to the
 * exception type.
 */
package ru.privitro.wrs.common

import android.content.Context
import java.net.UnknownHostException
import ru.privitro.wrs.R
import ru.privitro.wrs.domain.exception.SapException
import ru.privitro.wrs.domain.exception.base.StringResException
import retrofit2.HttpException

fun Throwable.getMessageUI(context: Context): String = when (this) {
    is SapException -> context.getString(stringRes, message)
    else -> {
        context.getString(
            when (this) {
                is UnknownHostException -> R.string.meters__network_error
                is HttpException -> R.string.meters_server_error
                is StringResException -> stringRes
                else -> R.string.meters_loading_error
            }
        )
    }
}

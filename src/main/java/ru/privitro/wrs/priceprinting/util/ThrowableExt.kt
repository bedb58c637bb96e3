/*
 * Turns any Throwable into a user-facing string. A MessageException supplies its own message text,
 * and every other type is mapped to a string resource resolved through the given Context.
 */
package ru.privitro.wrs.priceprinting.util

import android.content.Context
import java.net.UnknownHostException
import retrofit2.HttpException
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.domain.exception.base.MessageException
import ru.privitro.wrs.priceprinting.domain.exception.base.StringResException

fun Throwable.getMessageUI(context: Context): String {
    return if (this is MessageException) {
        this.message
    } else context.getString(
        when ( this ) {
            is UnknownHostException -> { R.string.pp_network_error }
            is HttpException -> { R.string.pp_server_error }
            is StringResException -> { this.stringRes }
            else -> { R.string.fpa_loading_error }
        }
    )
}

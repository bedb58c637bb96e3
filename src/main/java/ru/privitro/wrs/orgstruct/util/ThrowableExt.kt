/*
 * Maps a throwable to a localized message string for the user, choosing the string resource by the
 * exception's type.
 */
package ru.privitro.wrs.orgstruct.util

import android.content.Context
import java.net.UnknownHostException
import retrofit2.HttpException
import ru.privitro.wrs.orgstruct.R
import ru.privitro.wrs.orgstruct.domain.exception.StringResException

/**
 * A StringResException supplies its own resource. Any type not listed gets the general loading
 * error.
 */
fun Throwable.getMessageUI(context: Context): String {
    return context.getString(
        when (this) {
            is UnknownHostException -> R.string.org_network_error
            is HttpException -> R.string.org_server_error
            is StringResException -> this.stringRes
            else -> R.string.org_loading_error
        })
}

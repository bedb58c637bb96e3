/*
 * Turns an error into a message for the user. A MessageException shows its own message, while
 * other errors map by type to a string resource, with a generic loading error as the fallback.
 */
package ru.privitro.wrs.goodsordering.util

import android.content.Context

import java.net.UnknownHostException

import retrofit2.HttpException

import ru.privitro.wrs.goodsordering.R
import ru.privitro.wrs.goodsordering.domain.exception.MessageException
import ru.privitro.wrs.goodsordering.domain.exception.StringResException

fun Throwable.getMessageUI(context: Context): String {
    return if (this is MessageException) {
        message
    } else {
        context.getString(
            when (this) {
                is UnknownHostException -> R.string.goods_ord_network_error
                is HttpException -> R.string.goods_ord_server_error
                is StringResException -> stringRes
                else -> R.string.goods_ord_loading_error
            }
        )
    }
}

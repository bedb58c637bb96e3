/*
 * Small extensions that map a network failure to a localized string resource, read an optional
 * integer from a text field, and unwrap Retrofit responses.
 */
package ru.privitro.wrs.inventory.utils

import android.content.Context
import android.widget.EditText
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import retrofit2.Response
import ru.privitro.wrs.inventory.R

internal fun Throwable.getMessageUI(context: Context): String = context.getString(
        when (this) {
            is UnknownHostException -> R.string.ip_network_error_msg
            is HttpException -> R.string.ip_message_common_server_error
            is SocketTimeoutException -> R.string.ip_timeout
            else -> R.string.ip_unknown_error
        }
)

/**
 * Empty text yields null; non-numeric text makes toInt throw NumberFormatException.
 */
fun EditText.getValueInt() = if (this.text.toString().isEmpty()) null else this.text.toString().toInt()

fun <T> Response<T>.getBodyIfSuccessful(): T? {
    // A successful response can still return a null body; failures throw HttpException.
    return if (isSuccessful) body() else throw HttpException(this)
}

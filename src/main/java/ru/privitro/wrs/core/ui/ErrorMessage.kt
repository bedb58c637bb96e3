/*
 * Turns an optional throwable and an optional string resource into a user-facing message.
 * getMessage tries its sources in a fixed order: the resource id first, then, for a Retrofit
 * HttpException, the error headers or a string chosen by status code. After that come the
 * throwable's own message and finally a generic unknown-error string.
 */
package ru.privitro.wrs.core.ui

import android.content.Context
import androidx.annotation.StringRes
import javax.net.ssl.HttpsURLConnection
import retrofit2.HttpException
import ru.privitro.wrs.core.R

/**
 * @param throwable используется для получения сообщения и (или) кода ошибки.
 * @param messageResId если передан, используется в первую очередь вместо сообщения ошибки.
 */
class ErrorMessage(
    private val throwable: Throwable? = null,
    @StringRes private val messageResId: Int? = null
) {

    fun getMessage(context: Context): String {
        return when {
            // A resource id overrides everything, even when a throwable is also given.
            messageResId != null -> context.getString(messageResId)
            throwable is HttpException -> {
                /*
                Если есть кастомные заголовки с описание ошибки, то подставляем их вместо
                 */
                val errorTextHeader = throwable.response()?.headers()?.get("x-error-text")
                // A missing response or header gives null here, and the checks below treat that
                // like an empty value.
                val errorMessageHeader = throwable.response()?.headers()?.get("x-error-message")
                var errorMessage = ""
                if (!errorTextHeader.isNullOrEmpty()) errorMessage += errorTextHeader
                // The headers are joined with no separator: a text header "A" and a message header
                // "B" yield "AB".
                if (!errorMessageHeader.isNullOrEmpty()) errorMessage += errorMessageHeader
                if (errorMessage.isNotEmpty()) {
                    errorMessage
                } else {
                    // Reached only when both headers are null or empty. Listed codes map to fixed
                    // strings, and any other code, such as 418, is formatted into
                    // core_http_unknown_error.
                    when (val code = throwable.code()) {
                        HttpsURLConnection.HTTP_BAD_REQUEST -> context.getString(R.string.core_http_bad_request_message)
                        HttpsURLConnection.HTTP_UNAUTHORIZED -> context.getString(R.string.core_http_unauthorized_message)
                        HttpsURLConnection.HTTP_FORBIDDEN -> context.getString(R.string.core_http_forbidden_message)
                        HttpsURLConnection.HTTP_NOT_FOUND -> context.getString(R.string.core_http_not_found_message)
                        HttpsURLConnection.HTTP_INTERNAL_ERROR -> context.getString(R.string.core_http_internal_server_error_message)
                        HttpsURLConnection.HTTP_BAD_GATEWAY -> context.getString(R.string.core_http_bad_gateway_message)
                        HttpsURLConnection.HTTP_UNAVAILABLE -> context.getString(R.string.core_http_service_unavailable_message)
                        HttpsURLConnection.HTTP_GATEWAY_TIMEOUT -> context.getString(R.string.core_http_gateway_timeout)
                        else -> context.getString(R.string.core_http_unknown_error, code)
                    }
                }
            }
            // Non-HTTP throwables with a null message, and calls where nothing was passed, fall
            // through to the generic unknown-error string.
            throwable?.message != null -> throwable.message as String
            else -> context.getString(R.string.core_unknown_error)
        }



    }
}

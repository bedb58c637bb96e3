package ru.privitro.wrs.core.util

import android.content.Context
import retrofit2.HttpException
import ru.privitro.wrs.core.R

/**
 * Converts a [Throwable] to a user-friendly error message, providing more context for certain HTTP
 * errors.
 *
 * This extension function extracts error information from the [Throwable]. If it's an
 * [HttpException], it attempts to use custom headers for a more detailed message. Otherwise, it
 * falls back to the standard error message or a default "Unknown error" string. Special handling
 * is provided for HTTP 401 (Unauthorized or Auth Error) depending on [isPostExchange].
 *
 * @param context The [Context] used to access localized strings.
 * @param isPostExchange A boolean flag that, when true, indicates that an HTTP 401 error should be
 *   treated as an auth error. Defaults to `false`.
 * @return A user-friendly error message `String`.
 */
fun Throwable.toUIMessage(context: Context, isPostExchange: Boolean = false): String {
    if (this is HttpException) {
        // The two headers are joined, and a missing one adds nothing. Server text always takes
        // priority over the status-code mapping.
        val errorMessage =
            (response()?.headers()?.get("x-error-text") ?: "") +
                (response()?.headers()?.get("x-error-message") ?: "")
        if (errorMessage.isNotEmpty()) return errorMessage

        // Codes not listed fall through to a formatted message that includes the number, for
        // example 418.
        return when (code()) {
            400 -> context.getString(R.string.core_http_bad_request_message)
            // The same 401 maps to different text depending on whether the caller sets
            // isPostExchange.
            401 ->
                if (isPostExchange) context.getString(R.string.core_http_auth_error_message)
                else context.getString(R.string.core_http_unauthorized_message)
            403 -> context.getString(R.string.core_http_forbidden_message)
            404 -> context.getString(R.string.core_http_not_found_message)
            500 -> context.getString(R.string.core_http_internal_server_error_message)
            502 -> context.getString(R.string.core_http_bad_gateway_message)
            503 -> context.getString(R.string.core_http_service_unavailable_message)
            504 -> context.getString(R.string.core_http_gateway_timeout)
            else -> context.getString(R.string.core_http_unknown_error, code())
        }
    }
    // Non-HTTP errors show their own message. Only a null message gets the generic text.
    return message ?: context.getString(R.string.core_unknown_error)
}

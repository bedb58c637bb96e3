/*
 * Turns every non-2xx HTTP response into a typed exception and maps I/O, JSON and other failures
 * into the app's exception types, so a caller gets either a successful Response or an exception.
 * The status code picks the exception, and for 5xx codes the x-error header refines it, while
 * x-error-text supplies the message.
 */
package ru.privitro.wrs.acceptanceacts.data.network

import com.squareup.moshi.JsonDataException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import ru.privitro.wrs.acceptanceacts.domain.exceptions.AccessDeniedException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ActsException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.AuthException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ClientRequestException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ConflictException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ConnectionException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.CountryCodeIsEmptyException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.NetworkException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.NotFoundException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ParsingException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ServerException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.SmrUrlNotFoundException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.UnknownNetworkException
import ru.privitro.wrs.acceptanceacts.ui.fromBase64

class ErrorsInterceptor : Interceptor {

    companion object {
        private const val SERVER_ERROR_TYPE_HEADER = "x-error"
        private const val SERVER_ERROR_HEADER = "x-error-text"
        private const val ACT_EXISTS_EXCEPTION = "ActAlreadyExists"
        private const val SAP_INTERNAL_EXCEPTION = "SapInternalServerException"
        private const val COUNTRY_CODE_EXCEPTION = "CountryCodeIsEmptyException"
        private const val SMR_URL_EXCEPTION = "SmrUrlNotFoundException"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val response = chain.proceed(chain.request())

            if (response.isSuccessful) return response

            // The x-error header names the server-side error type; it may be absent, giving null.
            val errorType = response.headers[SERVER_ERROR_TYPE_HEADER]

            // Only for the two listed error types is x-error-text passed through fromBase64; for
            // all other types the header text is used as is.
            val errorText = if (
                    errorType == ACT_EXISTS_EXCEPTION || errorType == SAP_INTERNAL_EXCEPTION
                ) {
                    val error = response.headers[SERVER_ERROR_HEADER]
                    error.fromBase64()
                } else {
                    response.headers[SERVER_ERROR_HEADER]
                }

            // The response is not returned, so it is closed here to release its body and
            // connection before throwing.
            response.close()

            when (response.code) {
                400 -> throw ClientRequestException(text = errorText)
                401 -> throw AuthException(text = errorText)
                403 -> throw AccessDeniedException(text = errorText)
                404 -> throw NotFoundException(text = errorText)
                409 -> throw ConflictException(text = errorText)
                // Any other code outside 500..599, such as 302 or 418, becomes
                // UnknownNetworkException; codes 500 to 599 go to getExceptionByType.
                !in 500..599 -> throw UnknownNetworkException(text = errorText)
                else -> throw getExceptionByType(errorType, errorText)
            }
        } catch (e: NetworkException) {
            // Caught first so that NetworkException instances thrown above pass through unchanged
            // instead of being rewrapped by the later branches.
            throw e
        } catch (e: IOException) {
            throw ConnectionException(e)
        } catch (e: JsonDataException) {
            throw ParsingException(e)
        } catch (e: Throwable) {
            // Anything else, such as an IllegalStateException, is wrapped in
            // UnknownNetworkException unless it is already an ActsException.
            throw if (e !is ActsException) UnknownNetworkException(e) else e
        }
    }

    /**
     * Example: a 503 with x-error SmrUrlNotFoundException yields SmrUrlNotFoundException, and a
     * missing or unknown type yields ServerException.
     */
    private fun getExceptionByType(errorType: String?, errorText: String?) = when (errorType) {
        COUNTRY_CODE_EXCEPTION -> CountryCodeIsEmptyException(text = errorText)
        SMR_URL_EXCEPTION -> SmrUrlNotFoundException(text = errorText)
        else -> ServerException(text = errorText)
    }
}

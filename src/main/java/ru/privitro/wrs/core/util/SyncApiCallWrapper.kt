package ru.privitro.wrs.core.util

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import ru.privitro.wrs.net.NetError

/**
 * Runs one API call of a sync step and turns its failures into NetError, as retrofitWrapper in
 * SyncWorker does for the Retrofit 1 calls.
 */
object SyncApiCallWrapper {

    private const val HEADER_ERROR_CODE = "x-error"
    private const val HEADER_ERROR_MESSAGE = "x-error-text"

    /**
     * A 401 becomes the reauth error, another HTTP error keeps the x-error code and x-error-text
     * message, and an I/O failure becomes the network error. Cancellation and other exceptions are
     * rethrown as they are.
     */
    suspend fun <T> executeApiCall(call: suspend () -> T): T {
        try {
            return call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == 401) throw NetError.errorReauthRequired()
            val headers = e.response()?.headers()
            throw NetError(
                headers?.get(HEADER_ERROR_CODE) ?: NetError.DEFAULT_ERROR_CODE,
                headers?.get(HEADER_ERROR_MESSAGE) ?: ""
            )
        } catch (e: IOException) {
            LoggingManager.log("SyncApiCallWrapper ${e.message}", true)
            throw NetError.errorNetwork()
        }
    }
}

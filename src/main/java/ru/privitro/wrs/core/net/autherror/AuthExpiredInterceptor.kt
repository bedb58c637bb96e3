/*
 * Logs any 401 response and blocks the calling OkHttp thread until the handler's auth-required
 * event is emitted. The response is still returned unchanged, so callers also see the 401.
 */
package ru.privitro.wrs.core.net.autherror

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import ru.privitro.wrs.core.util.LoggingManager

class AuthExpiredInterceptor(
    private val authHandler: AuthorizationHandler,
    ) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Only status 401 triggers the event; other error codes pass through silently.
        if (response.code == 401) {
            LoggingManager.log("AuthExpiredInterceptor response.code: ${response.code} request: ${chain.request().url}")

            // Blocks the OkHttp thread until the auth-required event is delivered
            runBlocking {
                authHandler.onAuthorizationRequired()
            }
        }

        return response
    }
}

/*
 * Watches responses for HTTP 401. Unless the request opted out, it logs the request headers with
 * tokens masked, records them as a reported exception and posts a sticky ReauthRequired event. The
 * response is always returned unchanged.
 */
package ru.privitro.wrs.core.net

import de.greenrobot.event.EventBus
import okhttp3.Interceptor
import okhttp3.Response
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.recordExceptionWithInfo

class ReAuthInterceptor : Interceptor {

    companion object {
        /**
         * A request header whose value is parsed as a boolean; the header is removed before
         * sending whatever its value.
         */
        const val HEADER_IGNORE_401 = "IGNORE_401_RE_AUTH"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val initialRequest = chain.request()

        // For example, IGNORE_401_RE_AUTH: true gives ignore401 = true, while any value other than
        // "true" (case ignored) gives false, and the header is still stripped. If the header is
        // absent, the request is sent as is.
        val (request, ignore401) = initialRequest.header(HEADER_IGNORE_401)
            ?.let { ignore ->
                val requestIgnore401 = java.lang.Boolean.parseBoolean(ignore)
                initialRequest
                    .newBuilder()
                    .removeHeader(HEADER_IGNORE_401)
                    .build() to requestIgnore401
            }
            ?: (initialRequest to false)

        val response = chain.proceed(request)

        if (!ignore401 && response.code == 401) {
           // Any failure while building or recording the log is swallowed, so the event below is
           // still posted.
           runCatching {
                val logInfo = buildString {
                    append("401 headers:\n")
                    request.headers.names().forEach { name ->
                        // Token headers are masked so credentials do not reach logs or crash reports
                        val value = if (name.equals("Authorization", ignoreCase = true) || name.equals("x-auth-token", ignoreCase = true)) "***" else request.header(name)
                        append("$name: $value\n")
                    }
                }

                LoggingManager.log("401 occurred. $logInfo")

                logInfo.recordExceptionWithInfo()
            }

            // The event is sticky, so a subscriber that registers later still receives the latest
            // one.
            EventBus.getDefault().postSticky(ReauthRequired())
        }

        return response
    }
}

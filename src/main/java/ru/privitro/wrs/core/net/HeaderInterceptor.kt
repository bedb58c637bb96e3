/*
 * Adds auth, content-type and device headers to every outgoing OkHttp request before passing it
 * on. intercept builds one modified copy of the request: the token step comes first unless the
 * request carries the IGNORE_TOKEN marker, then the default content type, then the common device
 * headers.
 */
package ru.privitro.wrs.core.net

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.privitro.wrs.core.util.LoggingManager

class HeaderInterceptor(private val tokenProvider: () -> String): Interceptor {

    companion object {
        private const val HEADER_X_AUTH_TOKEN = "x-auth-token"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val PLATFORM = "X-Device-Platform"
        private const val VERSION = "X-App-Version"
        private const val DEVICE = "X-Device-Model"
        private const val HEADER_IGNORE_TOKEN = "IGNORE_TOKEN"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val PLATFORM_NAME = "android"

        /**
         * A ready-made name:value header line that callers attach to opt a request out of token
         * headers; intercept checks only the name and then removes it.
         */
        const val IGNORE_TOKEN = "$HEADER_IGNORE_TOKEN:$HEADER_IGNORE_TOKEN"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val builder = originalRequest.newBuilder()

        // With the marker present, it is stripped so it never reaches the server and no token is
        // added; otherwise tokenProvider is called once for this request.
        if (originalRequest.header(HEADER_IGNORE_TOKEN) != null) builder.removeHeader(HEADER_IGNORE_TOKEN) else addTokenHeaders(builder, originalRequest.url.encodedPath)

        addDefaultContentType(builder, originalRequest)
        addCommonHeaders(builder)

        return chain.proceed(builder.build())
    }


    private fun addTokenHeaders(builder: Request.Builder, encodedPath: String) {
        val token = tokenProvider()
        // The token value itself is never written to the log
        LoggingManager.log("HeaderInterceptor token present = ${token.isNotEmpty()}, url = $encodedPath")
        // An empty token adds neither header, so the request goes out without auth; header()
        // replaces any value already set under these names.
        if (token.isNotEmpty()) {
            builder.header(HEADER_X_AUTH_TOKEN, token)
            builder.header(HEADER_AUTHORIZATION, token)
        }
    }

    private fun addDefaultContentType(builder: Request.Builder, originalRequest: Request) {
        // The original request is checked, so a caller-set Content-Type is kept and only requests
        // without one get application/json.
        if (originalRequest.header(HEADER_CONTENT_TYPE) == null) builder.header(HEADER_CONTENT_TYPE, "application/json")
    }

    private fun addCommonHeaders(builder: Request.Builder) {
        builder.header(PLATFORM, PLATFORM_NAME)
        // The version is a fixed literal, not read at runtime.
        builder.header(VERSION, "25.11")
        builder.header(DEVICE, "${Build.MANUFACTURER} ${Build.MODEL}")
    }



}

/*
 * Sends each request to the scheme and host of a server URL supplied at runtime, keeping the
 * original path and query.
 */
package ru.privitro.wrs.core.net

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class ServerURLInterceptor(private val serverUrl: () -> String): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val customServerUrl = serverUrl()
        val urlFinal = if (customServerUrl.isNotEmpty()) {
            customServerUrl.toHttpUrlOrNull()
                ?.let {
                    originalRequest.url.newBuilder()
                        .scheme(it.scheme)
                        .host(it.host)
                        .build()
                }
                ?: originalRequest.url
        } else originalRequest.url

        return chain.proceed(originalRequest.newBuilder().url(urlFinal).build())

    }

}

package ru.privitro.wrs.auth.frameworks

import okhttp3.Interceptor
import okhttp3.Response

class AuthUrlInterceptor(
    private val authUrlProvider: AuthUrlProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url
        // Read on every request, so assigning a new baseUrl redirects the next call without
        // rebuilding the client. Scheme, port, path and query stay from the original URL.
        val newBaseUrl = authUrlProvider.baseUrl

        // Создаем новый URL с другим хостом
        val newUrl = originalUrl
            .newBuilder()
            .scheme(originalUrl.scheme)
            .host(newBaseUrl)
            .build()

        // Создаем новый запрос с обновленным URL
        val newRequest = originalRequest
            .newBuilder()
            .url(newUrl)
            .build()

        // Продолжаем цепочку с новым запросом
        return chain.proceed(newRequest)
    }
}

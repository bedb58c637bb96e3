/*
 * Adds an Accept-Language header with the app language's text code to each request, asking the use
 * case afresh every time so a language change applies to the next call.
 */
package ru.privitro.wrs.core.net

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase

class LanguageInterceptor(private val getAppLanguageUseCase: GetAppLanguageUseCase) : Interceptor {

    private companion object {
        private const val LANGUAGE_HEADER_KEY = "Accept-Language"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        // addHeader appends, so a request that already has Accept-Language is sent with both
        // values.
        requestBuilder.addHeader(LANGUAGE_HEADER_KEY, getAppLanguageUseCase.execute().textCode)
        return chain.proceed(requestBuilder.build())
    }

}

/*
 * Adds the repository's base URL as a header to every outgoing OkHttp request, reading it again
 * for each request; a null value sends the request unchanged.
 */
package ru.privitro.wrs.onlineorders.data.remote.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ru.privitro.wrs.onlineorders.domain.CrmOriginBaseUrlRepository

class CrmOriginBaseUrlInterceptor(
    private val crmOriginBaseUrlRepository: CrmOriginBaseUrlRepository
) : Interceptor {

    private companion object {
        private const val COUNTRY_CODE_HEADER_KEY = "x-origin-base-url"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        crmOriginBaseUrlRepository.getCrmOriginBaseUrl()?.let {
            request.addHeader(COUNTRY_CODE_HEADER_KEY, it)
        }
        return chain.proceed(request.build())
    }
}

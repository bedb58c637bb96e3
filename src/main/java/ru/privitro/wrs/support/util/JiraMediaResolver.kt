package ru.privitro.wrs.support.util

import androidx.compose.runtime.internal.StabilityInferred
import okhttp3.Call
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.privitro.wrs.support.di.SupportSettings

@StabilityInferred(parameters = 0)
class JiraMediaResolver(
    private val client: OkHttpClient,
    supportSettings: SupportSettings,
    headerAuthKey: String
) {

    private val hostUrl = supportSettings.hostUrl

    private val headers = mapOf(
        headerAuthKey to supportSettings.token,
        "Accept" to "image/*"
    )

    /**
     * The same headers minus the auth entry, so only Accept is left.
     */
    private val headersWithoutAuth = headers - headerAuthKey

    fun getFile(url: String): Call {
        // For example, a URL ending in "/jira/att/1" with hostUrl H becomes "H/api/jira/att/1". A
        // URL without "/jira" is used unchanged.
        val finalUrl = resolve(url, hostUrl) ?: url
        // This keeps the token from being sent to any other server.
        val requestHeaders = if (isHostUrl(finalUrl)) headers else headersWithoutAuth
        val request = Request.Builder()
            .url(finalUrl)
            .headers(requestHeaders.toHeaders())
            .build()
        return client.newCall(request)
    }

    private fun isHostUrl(url: String): Boolean {
        // If either URL cannot be parsed, it counts as foreign and no token is sent.
        val target = url.toHttpUrlOrNull() ?: return false
        val host = hostUrl.toHttpUrlOrNull() ?: return false
        return target.scheme == host.scheme && target.host == host.host && target.port == host.port
    }

    fun getImageUrl(url: String): String {
        return resolve(url, hostUrl) ?: url
    }

    private fun resolve(url: String, host: String): String? {
        val sub = "/jira"
        var result: String? = null
        // Only the first "/jira" counts, and everything before it is dropped.
        val start = url.indexOf(sub)
        if (start != -1) {
            result = host + "/api" + url.substring(start)
        }
        return result
    }

    /**
     * Always includes the auth header, whatever URL it is later used with.
     */
    fun getHeaders() = Headers.Builder().apply {
        headers.entries.forEach {
            add(it.key, it.value)
        }
    }.build()

}

/*
 * Builds one Ktor client for the whole process and hands it out through getHttpClientAndroid. The
 * client decodes JSON leniently, allows 30 seconds per request, logs each response status and
 * marks every request as JSON.
 */
package ru.privitro.wrs.hard_liquor.di

import android.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

private const val NETWORK_TIMEOUT = 30_000L

private val httpClientAndroid = HttpClient {
    install(ContentNegotiation) {
        // Unknown keys are ignored, so extra fields from the server do not break decoding.
        json(Json {
            prettyPrint = true
            isLenient = true
            useAlternativeNames = true
            ignoreUnknownKeys = true
            encodeDefaults = false
        })
    }
    // The same 30 000 ms limit applies to the whole request, to connecting and to socket
    // inactivity.
    install(HttpTimeout) {
        requestTimeoutMillis = NETWORK_TIMEOUT
        connectTimeoutMillis = NETWORK_TIMEOUT
        socketTimeoutMillis = NETWORK_TIMEOUT
    }
    install(ResponseObserver) {
        onResponse { response ->
            Log.d("KTOR_HTTP status:", response.status.value.toString())
        }
    }
    // Both this block and the defaultRequest below add JSON content-type headers to every request.
    install(DefaultRequest) {
        header(HttpHeaders.ContentType, ContentType.Application.Json)
    }
    defaultRequest {
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
    }
}

/**
 * Returns the same instance on every call, so all callers share one client and its configuration.
 */
fun getHttpClientAndroid(): HttpClient {
    return httpClientAndroid
}

/*
 * Reports throwables and info strings to Firebase Crashlytics and catches errors raised by the
 * reporting calls. Also provides an unchecked cast helper.
 */
package ru.privitro.wrs.core.util

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

/**
 * Only IllegalStateException is caught and dropped; any other throwable from Crashlytics reaches
 * the caller.
 */
fun recordException(e: Throwable) {
    try {
        Firebase.crashlytics.recordException(e)
    } catch (e: IllegalStateException) {
    }
}

@JvmName("recordThrowable")
fun Throwable.recordException() = recordException(this)

private const val SYNC_EXCEPTION_INFO_KEY = "SYNC_EXCEPTION_INFO_KEY"

fun recordExceptionWithInfo(info: String) {
    try {
        val crashlytics = Firebase.crashlytics

        // The info is stored both as a custom key and as the message of the recorded exception. A
        // later call overwrites the key.
        crashlytics.setCustomKey(SYNC_EXCEPTION_INFO_KEY, info)
        crashlytics.recordException(CrashlyticsInfoException(info))
    } catch (e: Throwable) {
        LoggingManager.log("recordExceptionWithInfo error: ${e.stackTraceToString()}", true)
    }
}

@JvmName("recordInfo")
fun String.recordExceptionWithInfo() = recordExceptionWithInfo(this)

@Suppress("UNCHECKED_CAST")
fun <T> unsafeCast(o: Any?): T = o as T

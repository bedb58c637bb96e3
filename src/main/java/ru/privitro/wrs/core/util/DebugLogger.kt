package ru.privitro.wrs.core.util

import android.util.Log

/**
 * Logcat output for workers and sync steps, one call per priority.
 */
object DebugLogger {

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}

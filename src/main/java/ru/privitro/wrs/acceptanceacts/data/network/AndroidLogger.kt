package ru.privitro.wrs.acceptanceacts.data.network

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Класс для логирования запросов/ответов сервера в Logcat (для отладки)
 */
class AndroidLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        // Every request and response line goes out at debug level under the one tag.
        Log.d(TAG, message)
    }

    companion object {
        private const val TAG = "ACCACTS"
    }
}

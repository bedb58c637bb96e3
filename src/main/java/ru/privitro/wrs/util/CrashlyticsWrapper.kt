/*
 * Static entry points that forward log lines, exceptions and a user id to Firebase Crashlytics.
 * Each call is guarded by isEnabled and swallows IllegalStateException, so a reporting failure
 * never reaches the caller.
 */
package ru.privitro.wrs.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Wrapper over Crashlytics that ignores IllegalStateException thrown by its calls
 */
class CrashlyticsWrapper {
    companion object {
        /**
         * Always returns true, so every call below reaches Crashlytics.
         */
        @JvmStatic
        fun isEnabled(): Boolean = true

        @JvmStatic
        fun log(message: String) {
            try {
                if (isEnabled()) FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                // ignored
            }
        }

        @JvmStatic
        fun logException(ex: Exception) {
            try {
                if (isEnabled()) FirebaseCrashlytics.getInstance().recordException(ex)
            } catch (e: IllegalStateException) {
                // ignored
            }
        }

        @JvmStatic
        fun setUserIdentifier(identifier: String) {
            try {
                if (isEnabled()) FirebaseCrashlytics.getInstance().setUserId(identifier)
            } catch (e: IllegalStateException) {
                // ignored
            }
        }
    }
}

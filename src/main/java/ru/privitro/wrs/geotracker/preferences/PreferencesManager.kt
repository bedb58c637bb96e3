package ru.privitro.wrs.geotracker.preferences

import android.content.Context

/**
 * Keeps what the background geotracker workers need after the app is gone: the server, the token
 * and the user whose points are recorded. init stores them when tracking starts, clear drops them
 * when it stops.
 */
class PreferencesManager(context: Context) {

    private val prefs = context.getSharedPreferences(
        context.packageName + ".geotracker",
        Context.MODE_PRIVATE
    )

    fun init(host: String, token: String, userId: Long) {
        prefs.edit()
            .putString(KEY_HOST, host)
            .putString(KEY_TOKEN, token)
            .putLong(KEY_USER_ID, userId)
            .apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    val host: String?
        get() = prefs.getString(KEY_HOST, null)

    val token: String?
        get() = prefs.getString(KEY_TOKEN, null)

    /**
     * Null until init has stored a user.
     */
    val userId: Long?
        get() = if (prefs.contains(KEY_USER_ID)) prefs.getLong(KEY_USER_ID, 0L) else null

    /**
     * True when server, token and user are all stored, so points can be recorded and sent.
     */
    val isCorrect: Boolean
        get() = !host.isNullOrBlank() && !token.isNullOrBlank() && userId != null

    private companion object {
        const val KEY_HOST = "HOST"
        const val KEY_TOKEN = "TOKEN"
        const val KEY_USER_ID = "USER_ID"
    }
}

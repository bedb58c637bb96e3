/*
 * Persists the transaction settings (token, server URL, version name, UID and device) in a private
 * SharedPreferences file named after the app package plus ".transaction". The public accessors
 * delegate to typed private helpers, which use each Key constant's name as the preference key.
 * Writes use apply(), so a value can be read back at once while the disk write finishes later.
 * String getters return the caller's default, or an empty string, when nothing has been stored.
 */
package ru.privitro.wrs.transaction.di

import android.content.Context

class SettingsTransaction(context: Context) {
    private val prefs = context.getSharedPreferences(
        context.packageName + ".transaction",
        Context.MODE_PRIVATE
    )

    /**
     * The stored keys are these constant names, so renaming a constant leaves values saved under
     * the old name unreachable.
     */
    private enum class Key {
        TOKEN,
        SERVER_URL,
        VERSION_NAME,
        UID,
        DEVICE
    }

    private fun setBoolean(key: Key, value: Boolean) {
        prefs.edit().putBoolean(key.name, value).apply()
    }

    private fun setString(key: Key, value: String) {
        prefs.edit().putString(key.name, value).apply()
    }

    private fun setInt(key: Key, value: Int) {
        prefs.edit().putInt(key.name, value).apply()
    }

    private fun setLong(key: Key, value: Long) {
        prefs.edit().putLong(key.name, value).apply()
    }

    private fun getBoolean(key: Key, defValue: Boolean = false): Boolean {
        return prefs.getBoolean(key.name, defValue)
    }

    private fun getString(key: Key, defValue: String = ""): String? {
        return prefs.getString(key.name, defValue)
    }

    /**
     * A key that was never written returns -1 unless the caller gives another default.
     */
    private fun getInt(key: Key, defValue: Int = -1): Int {
        return prefs.getInt(key.name, defValue)
    }

    private fun getLong(key: Key, defValue: Long = -1): Long {
        return prefs.getLong(key.name, defValue)
    }

    fun setToken(token: String) {
        setString(Key.TOKEN, token)
    }

    fun getToken(defValue: String = ""): String? {
        return getString(Key.TOKEN, defValue)
    }

    fun setVersionName(versionName: String) {
        setString(Key.VERSION_NAME, versionName)
    }

    fun setUID(uid: String) {
        setString(Key.UID, uid)
    }

    fun setDevice(device: String) {
        setString(Key.DEVICE, device)
    }

    fun setServerUrl(serverUrl: String) {
        setString(Key.SERVER_URL, serverUrl)
    }

    fun getServerUrl(defValue: String = ""): String? {
        return getString(Key.SERVER_URL, defValue)
    }

    fun getVersionName(defValue: String = ""): String? {
        return getString(Key.VERSION_NAME, defValue)
    }

    fun getUID(defValue: String = ""): String? {
        return getString(Key.UID, defValue)
    }

    fun getDevice(defValue: String = ""): String? {
        return getString(Key.DEVICE, defValue)
    }
}

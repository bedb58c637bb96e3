/*
 * Stores session and connection settings (token, server URL, version name, UID, device and user
 * id) in a private SharedPreferences file named after the package with a ".transaction" suffix.
 * Each public setter writes through a typed private helper keyed by the Key constant's name, and
 * each getter reads back with a default. Writes use apply, so reads on the same preferences see
 * them at once while the disk write happens in the background.
 */
package ru.privitro.wrs.recountgoods.di

import android.content.Context
import android.content.SharedPreferences

class SettingsRecountGoods(context: Context) {

    /**
     * Constant names are the stored preference keys, so renaming one leaves values saved under the
     * old name unreachable.
     */
    private enum class Key {
        TOKEN,
        SERVER_URL,
        VERSION_NAME,
        UID,
        DEVICE,
        USER_ID
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(
        context.packageName + ".transaction", Context.MODE_PRIVATE
    )

    private fun setBoolean(key: Key, value: Boolean) {
        this.prefs.edit().putBoolean(key.name, value).apply()
    }

    private fun setString(key: Key, value: String?) {
        this.prefs.edit().putString(key.name, value).apply()
    }

    private fun setInt(key: Key, value: Int) {
        this.prefs.edit().putInt(key.name, value).apply()
    }

    private fun setLong(key: Key, value: Long) {
        this.prefs.edit().putLong(key.name, value).apply()
    }

    private fun getBoolean(key: Key, defValue: Boolean = false): Boolean {
        return this.prefs.getBoolean(key.name, defValue)
    }

    /**
     * Returns defValue when the key is absent; passing null to setString removes the key, so it
     * also reads back as the default.
     */
    private fun getString(key: Key, defValue: String? = ""): String? {
        return this.prefs.getString(key.name, defValue)
    }

    private fun getInt(key: Key, defValue: Int = -1): Int {
        return this.prefs.getInt(key.name, defValue)
    }

    /**
     * A stored user id is read through here, so an unset id comes back as -1.
     */
    private fun getLong(key: Key, defValue: Long = -1L): Long {
        return this.prefs.getLong(key.name, defValue)
    }

    public fun setToken(token: String) {
        this.setString(Key.TOKEN, token)
    }

    /**
     * The result is nullable only because getString is declared that way; with a non-null default
     * it yields a string.
     */
    public fun getToken(defValue: String = ""): String? {
        return this.getString(Key.TOKEN, defValue)
    }

    public fun setVersionName(versionName: String) {
        this.setString(Key.VERSION_NAME, versionName)
    }

    public fun setUID(uid: String) {
        this.setString(Key.UID, uid)
    }

    public fun setDevice(device: String) {
        this.setString(Key.DEVICE, device)
    }

    public fun setServerUrl(serverUrl: String) {
        this.setString(Key.SERVER_URL, serverUrl)
    }

    public fun setUserId(userId: Long) {
        this.setLong(Key.USER_ID, userId)
    }

    public fun getServerUrl(defValue: String = ""): String? {
        return this.getString(Key.SERVER_URL, defValue)
    }

    public fun getVersionName(defValue: String = ""): String? {
        return this.getString(Key.VERSION_NAME, defValue)
    }

    public fun getUID(defValue: String = ""): String? {
        return this.getString(Key.UID, defValue)
    }

    public fun getDevice(defValue: String = ""): String? {
        return this.getString(Key.DEVICE, defValue)
    }

    /**
     * Gives -1 until setUserId has been called, since no default can be passed.
     */
    public fun getUserId(): Long {
        return this.getLong(Key.USER_ID)
    }
}

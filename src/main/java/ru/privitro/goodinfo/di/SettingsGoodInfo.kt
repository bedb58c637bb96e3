/*
 * Stores string settings in a private SharedPreferences file named after the package plus
 * ".goodInfo". The public getters and setters pass a Key to private typed helpers.
 */
package ru.privitro.goodinfo.di

import android.content.Context
import android.content.SharedPreferences

class SettingsGoodInfo(context: Context) {

    /**
     * Constant names are the stored keys, so renaming one loses its saved value.
     */
    private enum class Key { TOKEN, SERVER_URL, VERSION_NAME, UID, DEVICE }

    private var prefs: SharedPreferences? = null

    init {
        // prefs starts null, so this always opens the file on construction.
        if (prefs == null) prefs = context.getSharedPreferences(context.packageName + ".goodInfo", Context.MODE_PRIVATE)
    }

    private fun setBoolean(key: Key, value: Boolean) {
        prefs?.edit()?.putBoolean(key.name, value)?.apply()
    }

    private fun setString(key: Key, value: String?) {
        // Writes go through apply(), so readers see the new value at once while the disk write
        // finishes later; a null value removes the key.
        prefs?.edit()?.putString(key.name, value)?.apply()
    }

    private fun setInt(key: Key, value: Int) {
        prefs?.edit()?.putInt(key.name, value)?.apply()
    }

    private fun setLong(key: Key, value: Long) {
        prefs?.edit()?.putLong(key.name, value)?.apply()
    }

    // Without preferences the default value is returned
    private fun getBoolean(key: Key, defValue: Boolean = false): Boolean {
        val prefs = prefs ?: return defValue
        return prefs.getBoolean(key.name, defValue)
    }

    /**
     * Returns defValue when prefs is missing or the key was never written.
     */
    private fun getString(key: Key, defValue: String? = ""): String? {
        val prefs = prefs ?: return defValue
        return prefs.getString(key.name, defValue)
    }

    private fun getInt(key: Key, defValue: Int = -1): Int {
        val prefs = prefs ?: return defValue
        return prefs.getInt(key.name, defValue)
    }

    private fun getLong(key: Key, defValue: Long = -1): Long {
        val prefs = prefs ?: return defValue
        return prefs.getLong(key.name, defValue)
    }

    fun setToken(token: String) {
        setString(Key.TOKEN, token)
    }

    /**
     * Returns "" when no token has been stored, unless another default is passed.
     */
    fun getToken(defValue: String = ""): String? {
        return getString(Key.TOKEN, defValue)
    }

    fun setServerUrl(serverUrl: String) {
        setString(Key.SERVER_URL, serverUrl)
    }

    fun getServerUrl(defValue: String = ""): String? {
        return getString(Key.SERVER_URL, defValue)
    }

    fun setVersionName(versionName: String) {
        setString(Key.VERSION_NAME, versionName)
    }

    fun getVersionName(defValue: String = ""): String? = getString(Key.VERSION_NAME, defValue)


    fun setUID(uid: String) {
        setString(Key.UID, uid)
    }

    fun getUID(defValue: String = ""): String? = getString(Key.UID, defValue)

    fun setDevice(device: String) {
        setString(Key.DEVICE, device)
    }
    fun getDevice(defValue: String = ""): String? = getString(Key.DEVICE, defValue)


}

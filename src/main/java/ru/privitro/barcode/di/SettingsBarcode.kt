/*
 * Keeps the barcode feature's settings in a private SharedPreferences file named after the package
 * plus ".barcode". Public getters and setters for the token, server URL, device address, last
 * printer and integration date go through private typed helpers. Those helpers use the names of
 * the Key enum entries as storage keys. When a key is missing, the supplied default is returned.
 */
package ru.privitro.barcode.di

import android.content.Context
import android.content.SharedPreferences

class SettingsBarcode(context: Context) {
    private var prefs: SharedPreferences? = null
    init {
        if (prefs == null)
            prefs = context.getSharedPreferences(
                context.packageName + ".barcode", Context.MODE_PRIVATE)
    }

    private fun setBoolean(key: Key, b: Boolean) {
        // apply() updates the in-memory values at once and writes to disk asynchronously. A read
        // straight after a set therefore sees the new value.
        prefs?.edit()?.putBoolean(key.name, b)?.apply()
    }

    private fun setString(key: Key, s: String) {
        prefs?.edit()?.putString(key.name, s)?.apply()
    }

    private fun setInt(key: Key, value: Int) {
        prefs?.edit()?.putInt(key.name, value)?.apply()
    }

    private fun setLong(key: Key, value: Long) {
        prefs?.edit()?.putLong(key.name, value)?.apply()
    }

    private fun getBoolean(key: Key, defValue: Boolean = false): Boolean {
        return prefs?.getBoolean(key.name, defValue) ?: defValue
    }

    /**
     * A missing key yields defValue, which defaults to an empty string. Callers of getToken and
     * getServerUrl get "" rather than null unless they pass their own default.
     */
    private fun getString(key: Key, defValue: String = ""): String? {
        return prefs?.getString(key.name, defValue) ?: defValue
    }

    private fun getInt(key: Key, defValue: Int = -1): Int {
        return prefs?.getInt(key.name, defValue) ?: defValue
    }

    private fun getLong(key: Key, defValue: Long = -1): Long {
        return prefs?.getLong(key.name, defValue) ?: defValue
    }

    fun setToken(token: String) {
        setString(Key.TOKEN, token)
    }

    fun getToken(defValue: String = ""): String? {
        return getString(Key.TOKEN, defValue)
    }

    fun setServerUrl(serverUrl: String) {
        setString(Key.SERVER_URL, serverUrl)
    }

    fun getServerUrl(defValue: String = ""): String? {
        return getString(Key.SERVER_URL, defValue)
    }

    fun setDeviceAddress(address: String) {
        setString(Key.MAC, address)
    }

    fun getDeviceAddress(): String? {
        return getString(Key.MAC)
    }

    fun getLastPrinter(): Pair<String, String>? {
        val name = getString(Key.PRINTER_NAME)
        val address = getString(Key.PRINTER_ADDRESS)
        // Returns a printer only when both the name and the address are non-blank. For example, a
        // saved name with an empty address returns null.
        return if (name?.isNotBlank() == true && address?.isNotBlank() == true) name to address else null
    }

    /**
     * The two values are written in separate edits, not in one transaction.
     */
    fun setLastPrinter(pair: Pair<String, String>) {
        setString(Key.PRINTER_NAME, pair.first)
        setString(Key.PRINTER_ADDRESS, pair.second)
    }

    fun getLastIntegrationDate(): String? {
        return getString(Key.INTEGRATION_DATE, "")
    }

    fun setLastIntegrationDate(integrationDate: String) {
        setString(Key.INTEGRATION_DATE, integrationDate)
    }

    /**
     * Entry names are the stored preference keys. Renaming an entry orphans its saved value.
     */
    private enum class Key {
        TOKEN,
        SERVER_URL,
        PRINTER_NAME,
        PRINTER_ADDRESS,
        MAC,
        INTEGRATION_DATE,
    }

    /**
     * Built from the constructor's context as a folder under the app's internal files directory.
     * The directory itself is not created here.
     */
    val labelsPreviewsPackage = "${context.filesDir.absolutePath}/barcode"

}

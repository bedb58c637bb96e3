/*
 * Stores localization strings in a SharedPreferences file named from the server address and
 * locale, and reads them back by key. init must run first; until then every read returns null and
 * every write is skipped. saveLocalizationJSON flattens nested JSON objects into one key space,
 * turns camelCase keys into snake_case and stores arrays as string sets and other values as
 * strings. After that it records the last-modified value.
 */
package ru.privitro.wrs.util.localization

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.util.Logger

object LocalizationStringsPrefs {
    private const val LAST_MODIFIED = "LAST_MODIFIED"
    private var localizationPrefs: SharedPreferences? = null
    private var server: String? = null
    private var locale: String? = null

    fun init(context: Context, locale: String) {
        // Slashes are removed so the address can be part of a file name, for example "a/b/"
        // becomes "ab"; a null server yields a file named "null_" plus the locale.
        server = AppSettings.getInstance().server?.let {
            it.replace(
                    "/",
                    ""
            )
        }
        this.locale = locale
        localizationPrefs = context.getSharedPreferences(
                server + "_" + locale,
                Context.MODE_PRIVATE
        )
    }

    fun getString(key: String): String? {
        return localizationPrefs?.getString(key, null)
    }

    /**
     * Returns null if the key is missing or its value isn't stored as a string set.
     */
    fun getStringArray(key: String): MutableSet<String>? {
        var stringSet: MutableSet<String>? = null
        try {
            stringSet =
                    localizationPrefs?.getStringSet(key, null)?.toMutableSet()
        } catch (e: Exception) {
            Logger.l(e)
        }
        return stringSet
    }

    fun getLastModified(): String? {
        return localizationPrefs?.getString(LAST_MODIFIED, null)
    }

    @Throws(JSONException::class)
    fun saveLocalizationJSON(localizationStrings: String?, lastModified: String?) {
        // Null or empty input leaves the stored strings and last-modified value unchanged.
        if (!TextUtils.isEmpty(localizationStrings)) {
            val localizationJSON = JSONObject(localizationStrings)
            parseAndSave(localizationJSON)
            // Written only after parsing succeeds; a JSONException partway through keeps the keys
            // already saved but the old last-modified value.
            localizationPrefs?.edit()
                    ?.putString(LAST_MODIFIED, lastModified)
                    ?.apply()
        }
    }

    @Throws(JSONException::class)
    private fun parseAndSave(json: JSONObject) {
        val keys = json.keys()
        for (it in keys) {
            val jsonElement = json.get(it)
            when (jsonElement) {
                is JSONObject -> {
                    // Nested keys are saved without their parent path, so a key repeated at two
                    // depths keeps whichever is written last.
                    parseAndSave(jsonElement as JSONObject)
                }
                is JSONArray -> {
                    val jsonArray = jsonElement as JSONArray
                    val stringSet = linkedSetOf<String>()
                    for (i in 0 until jsonArray.length()) {
                        // An element that is not a string throws ClassCastException, not
                        // JSONException.
                        stringSet.add(jsonArray.get(i) as String)
                    }

                    localizationPrefs?.edit()
                            ?.putStringSet(toSnake(it), stringSet)
                            ?.apply()
                }
                else -> {
                    // getString turns numbers and booleans into text.
                    localizationPrefs?.edit()
                            ?.putString(toSnake(it), json.getString(it))
                            ?.apply()
                }
            }
        }
    }

    private fun toSnake(input: String): String {
        // Example: "helloWorldURL" matches at "oW" and "dURL", giving "hello_World_URL" and then
        // "hello_world_url"; a key with no match, such as "HELLO", keeps its case.
        return if (Pattern.compile(REGEX_CAMEL).matcher(input).find()) {
            input.replace(REGEX_CAMEL.toRegex(), REPLACEMENT).lowercase()
        } else {
            input
        }
    }

    private const val REGEX_CAMEL = "([a-z])([A-Z]+)"
    private const val SEPARATOR = "_"
    private const val REPLACEMENT = "$1$SEPARATOR$2"
}

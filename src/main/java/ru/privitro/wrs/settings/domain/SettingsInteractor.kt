/*
 * Declares what the settings screen needs: network and sync checks, the current language, version
 * and server host, and saving a new language with a Context.
 */
package ru.privitro.wrs.settings.domain

import android.content.Context
import ru.privitro.wrs.core.data.model.Language

interface SettingsInteractor {

    fun isNetworkAvailable(): Boolean

    fun canStartFullSync(): Boolean

    fun getCurrentLanguage(): Language

    fun getVersionName(): String

    /**
     * The server host the app works with.
     */
    fun getCurrentEnvironment(): String

    fun saveLanguage(context: Context, language: Language)
}

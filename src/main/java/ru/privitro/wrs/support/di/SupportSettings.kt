package ru.privitro.wrs.support.di

import ru.privitro.wrs.core.data.AppSettings

/**
 * Класс, содержащий настройки приложения.
 * Будет использоваться как часть модулей.
 */
data class SupportSettings(
    private val appSettings: AppSettings
) {
    /**
     * Getters read appSettings on every access, so later changes are seen without rebuilding.
     */
    val hostUrl: String get() = appSettings.fullyServer
    val token: String get() = appSettings.token
    val userName: String get() = appSettings.name

    // Логин без доменной части после "@"
    val login: String
        get() {
            // Cuts at the first "@": "user@corp" gives "user". With no "@" the login is unchanged.
            var result = appSettings.login
            val i = result.indexOf("@")
            if (i != -1) {
                result = result.substring(0, i)
            }
            return result
        }
}

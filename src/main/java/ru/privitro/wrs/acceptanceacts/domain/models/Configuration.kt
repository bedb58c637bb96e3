package ru.privitro.wrs.acceptanceacts.domain.models

import ru.privitro.wrs.core.data.AppSettings

/**
 * Being a data class, equality depends only on appSettings.
 */
data class Configuration(private val appSettings: AppSettings): Unique {

    /**
     * The getter reads the settings on every access, so a changed server or token is seen without
     * rebuilding this object.
     */
    val hostUrl: String
        get() = "https://${appSettings.getServer()}"

    val accessToken: String
        get() = appSettings.getToken()

}

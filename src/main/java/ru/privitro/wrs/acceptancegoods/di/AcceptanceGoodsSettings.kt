/*
 * Exposes the server address and token from the shared AppSettings to this module.
 */
package ru.privitro.wrs.acceptancegoods.di

import ru.privitro.wrs.core.data.AppSettings

data class AcceptanceGoodsSettings(private val appSettings: AppSettings) {
    /**
     * Read from appSettings on every access rather than copied at construction.
     */
    val hostUrl: String get() = appSettings.fullyServer
    val token: String get() = appSettings.token
}

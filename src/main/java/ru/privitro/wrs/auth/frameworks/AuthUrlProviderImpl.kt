/*
 * Keeps the auth base URL in memory, copies each assignment into AppSettings, and logs every read
 * and write with the instance hash code.
 */
package ru.privitro.wrs.auth.frameworks

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.model.Server
import ru.privitro.wrs.core.util.LoggingManager

class AuthUrlProviderImpl(
    private val appSettings: AppSettings,
) : AuthUrlProvider {
    /**
     * The initializer sets the backing field directly, so the PROD default never reaches
     * AppSettings.
     */
    override var baseUrl: String = Server.PROD.baseUrl
        get() {
            LoggingManager.log("${hashCode()} UrlProvider get current url - $field")
            return field
        }
        set(value) {
            field = value
            appSettings.setServer(field)
            LoggingManager.log("${hashCode()} UrlProvider set new url - $field")
        }
}

/*
 * Stores and reads the CRM origin base URL by handing both operations to AppSettings, so this
 * class keeps no state of its own.
 */
package ru.privitro.wrs.onlineorders.data.repository

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.onlineorders.domain.CrmOriginBaseUrlRepository

class CrmOriginBaseUrlRepositoryImpl(private val appSettings: AppSettings): CrmOriginBaseUrlRepository {
    override fun saveCrmOriginBaseUrl(crmOriginBaseUrl: String) {
        appSettings.setOriginCrmBaseUrl(crmOriginBaseUrl)
    }

    /**
     * The result is nullable, so callers must handle AppSettings holding no URL.
     */
    override fun getCrmOriginBaseUrl(): String? {
       return appSettings.originCrmBaseUrl
    }
}

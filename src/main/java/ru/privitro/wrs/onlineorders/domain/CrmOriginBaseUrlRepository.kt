/*
 * Contract for saving and reading a base URL string; reading may return null.
 */
package ru.privitro.wrs.onlineorders.domain

interface CrmOriginBaseUrlRepository {
    fun saveCrmOriginBaseUrl(crmOriginUrl: String)
    fun getCrmOriginBaseUrl(): String?
}

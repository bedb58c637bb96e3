/*
 * Gson model for the base URL lookup; baseUrl may be null.
 */
package ru.privitro.wrs.onlineorders.data.remote.model

import com.google.gson.annotations.SerializedName

data class CrmOriginBaseUrlDTO(
    @SerializedName("baseUrl")
    val crmOriginBaseUrl: String?
)

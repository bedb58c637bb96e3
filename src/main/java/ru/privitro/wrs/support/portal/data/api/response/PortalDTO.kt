/*
 * Holds one project entry as Gson reads it; each field is nullable because Gson leaves absent JSON
 * fields null.
 */
package ru.privitro.wrs.support.portal.data.api.response

import com.google.gson.annotations.SerializedName

data class PortalDTO(
    @field:SerializedName("key") val key: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("sd_id") val sdId: Long?,
)

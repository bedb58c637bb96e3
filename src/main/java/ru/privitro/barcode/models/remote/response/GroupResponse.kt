/*
 * Gson reads one group with its nested attribute list; the JSON key name fills productName and
 * modifiedDate fills lastModified, while groupName is a separate field.
 */
package ru.privitro.barcode.models.remote.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class GroupResponse(
    @SerializedName("groupId") val id: Long?,
    @SerializedName("name") val productName: String?,
    @SerializedName("modifiedDate") val lastModified: Date?,
    @SerializedName("groupName") val groupName: String?,
    @SerializedName("isActive") val isActive: Boolean?,
    @SerializedName("attributes") val attrs: List<AttributeResponse>?
)

/*
 * Gson reads one attribute from JSON, mapping attributeId, attributeName, active and parameters
 * onto id, name, isActive and params, with type read as an AttributeType; every field is nullable.
 */
package ru.privitro.barcode.models.remote.response

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.privitro.barcode.models.AttributeType

data class AttributeResponse(
    @SerializedName("attributeId") val id: Long?,
    @SerializedName("attributeName") val name: String?,
    @SerializedName("type") val type: AttributeType?,
    @SerializedName("active") val isActive: Boolean?,
    @SerializedName("parameters") val params: List<ParameterResponse>?,
    @SerializedName("date") val date: Date?
)

/*
 * Holds the attributeId and parameterId JSON fields as one nullable pair.
 */
package ru.privitro.barcode.models.remote.response

import com.google.gson.annotations.SerializedName

data class AttributeDTO(
    @SerializedName("attributeId") val attributeId: Long?,
    @SerializedName("parameterId") val parameterId: Long?,
)

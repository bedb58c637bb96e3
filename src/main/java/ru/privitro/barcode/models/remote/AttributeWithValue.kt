/*
 * Remote attribute entry parsed by Gson; every field is nullable, so a missing JSON key leaves
 * null.
 */
package ru.privitro.barcode.models.remote

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.privitro.barcode.models.AttributeType

/**
 * Property id is read from the JSON key attributeId, and dateValue from the key date.
 */
data class AttributeWithValue(
    @SerializedName("attributeId")
    val id: Long?,
    @SerializedName("type")
    val type: AttributeType?,
    @SerializedName("parameterId")
    val parameterId: Long?,
    @SerializedName("date")
    val dateValue: Date?
)

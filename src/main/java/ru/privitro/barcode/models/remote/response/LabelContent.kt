package ru.privitro.barcode.models.remote.response

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.privitro.barcode.models.remote.AttributeWithValue

/**
 * The barcode is kept as text, so a code such as 0012 keeps its leading zeros. The JSON key
 * createdDate fills createDate.
 */
data class LabelContent(
    @SerializedName("id") val id: Long?,
    @SerializedName("localCode") val localCode: Long?,
    @SerializedName("barcode") val barcode: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("createdDate") val createDate: Date?,
    @SerializedName("groupId") val groupId: Long?,
    @SerializedName("attributes") val attributes: List<AttributeWithValue>?
)

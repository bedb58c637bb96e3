package ru.privitro.barcode.models.remote.response

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.privitro.barcode.models.remote.AttributeWithValue

/**
 * Because barcode is a Long, leading zeros are dropped, so a code such as 0012 becomes 12. The
 * JSON key createdDate fills createDate.
 */
data class LabelContent(
    @SerializedName("id") val id: Long?,
    @SerializedName("localCode") val localCode: Long?,
    @SerializedName("barcode") val barcode: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("createdDate") val createDate: Date?,
    @SerializedName("groupId") val groupId: Long?,
    @SerializedName("attributes") val attributes: List<AttributeWithValue>?
)

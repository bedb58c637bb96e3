package ru.privitro.barcode.models.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Labels response with paging details
 */
data class LabelsPagingResponse(
    @SerializedName("content") val content: List<LabelContent>?,
    @SerializedName("totalPages") val totalPages: Int?,
    @SerializedName("totalElements") val totalElements: Int?,
    @SerializedName("last") val isLast: Boolean?,
    @SerializedName("numberOfElements") val numberOfElements: Int?,
    @SerializedName("first") val isFirst: Boolean?,
    @SerializedName("size") val size: Int?,
    @SerializedName("number") val pageNumber: Int?,
)

/*
 * Gson reads a paged list of issues into this class. All four fields are nullable, so any key
 * missing from the JSON becomes null.
 */
package ru.privitro.wrs.support.domain.model.remote

import com.google.gson.annotations.SerializedName

data class IssueResponse(
    @SerializedName("startAt") val startAt: Int?,
    @SerializedName("maxResults") val maxResults: Int?,
    @SerializedName("total") val total: Int?,
    @SerializedName("issues") val issues: List<Issue>?
)

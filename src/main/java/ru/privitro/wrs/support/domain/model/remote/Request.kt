/*
 * Groups one request's ids, reporter, creation date, status and field values. Only serviceDeskId
 * has an explicit Gson key, and it is the one field that may be null.
 */
package ru.privitro.wrs.support.domain.model.remote

import com.google.gson.annotations.SerializedName

data class Request(
    val issueId: Int,
    val issueKey: String,
    val requestTypeId: Int,
    val reporter: Reporter,
    val createdDate: DateInfo,
    val currentStatus: CurrentStatus,
    @SerializedName("serviceDeskId") val serviceDeskId : String?,
    val requestFieldValues : List<RequestValue>
)

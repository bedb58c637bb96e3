/*
 * Maps issue fields for Gson: created is parsed by DateTypeAdapter, and requestTypeInfo is read
 * from customfield_10302 and is nullable.
 */
package ru.privitro.wrs.support.domain.model.remote

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.privitro.wrs.support.domain.common.DateTypeAdapter

data class IssueFields(
        val summary: String,
        val reporter: Reporter,
        val status: Status,
        @JsonAdapter(DateTypeAdapter::class)
        val created: Date,
        @SerializedName("customfield_10302")
        val requestTypeInfo: RequestTypeInfo?
)

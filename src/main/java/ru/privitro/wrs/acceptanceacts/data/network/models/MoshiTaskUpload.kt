/*
 * Describes one task result sent to the server, which a generated Moshi adapter reads and writes
 * as JSON.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import ru.privitro.wrs.acceptanceacts.data.network.adapters.DayDate

/**
 * inspectionDate carries the DayDate qualifier, and standard is serialized under the key standart.
 */
@JsonClass(generateAdapter = true)
data class MoshiTaskUpload(
    @Json(name = "taskNumberId")
    val taskNumberId: Long,
    @DayDate
    @Json(name = "inspectionDate")
    val inspectionDate: Date,
    @Json(name = "fact")
    val fact: Long,
    @Json(name = "comment")
    val comment: String,
    @Json(name = "dpAccept")
    val dpAccept: Boolean,
    @Json(name = "numberTaskId")
    val numberTaskId: String,
    @Json(name = "taskName")
    val taskName: String,
    @Json(name = "standart")
    val standard: Long
)

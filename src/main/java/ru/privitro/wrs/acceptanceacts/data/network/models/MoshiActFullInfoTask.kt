/*
 * Describes one task inside a section as Moshi reads it. Only taskName and standart are required,
 * and every other field may be missing or null. deadline and inspectationDate are read through the
 * Date adapter registered for the @DayDate qualifier.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

import ru.privitro.wrs.acceptanceacts.data.network.adapters.DayDate
import ru.privitro.wrs.acceptanceacts.domain.models.ActFullInfoTask

/**
 * JSON keys such as inspectationDate and standart must keep their spelling to match the payload.
 */
@JsonClass(generateAdapter = true)
data class MoshiActFullInfoTask(
    @Json(name = "taskId")
    override val id: String?,
    @Json(name = "numberTaskId")
    override val numberTaskId: String?,
    @Json(name = "taskName")
    override val name: String,
    @DayDate
    @Json(name = "deadline")
    override val deadline: Date?,
    @DayDate
    @Json(name = "inspectationDate")
    override val inspectionDate: Date?,
    @Json(name = "variation")
    override val variation: Long?,
    @Json(name = "fact")
    override val fact: Long?,
    @Json(name = "standart")
    override val standard: Long,
    @Json(name = "comment")
    override val comment: String?,
    @Json(name = "hasPhoto")
    override val hasPhoto: Boolean?,
    @Json(name = "photos")
    override val photos: List<String>?
): ActFullInfoTask

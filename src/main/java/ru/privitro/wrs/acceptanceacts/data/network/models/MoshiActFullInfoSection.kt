/*
 * Describes one act section as Moshi reads it, mapping the JSON keys sectionTaskId and
 * sectionTaskName onto id and name.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.privitro.wrs.acceptanceacts.domain.models.ActFullInfoSection

/**
 * id and name must be present; tasks may be null.
 */
@JsonClass(generateAdapter = true)
data class MoshiActFullInfoSection(
    @Json(name = "sectionTaskId")
    override val id: String,
    @Json(name = "sectionTaskName")
    override val name: String,
    @Json(name = "tasks")
    override val tasks: List<MoshiActFullInfoTask>?
): ActFullInfoSection

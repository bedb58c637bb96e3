/*
 * Network-side shape of one template section, binding its id, display name and task list to JSON
 * keys and exposing them through ActTemplateSection.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplateSection

@JsonClass(generateAdapter = true)
data class MoshiActTemplateSection(
    @Json(name = "sectionTaskId") override val sectionTaskId: String,
    @Json(name = "sectionTaskName") override val sectionTaskName: String,
    @Json(name = "tasks") override val tasks: List<MoshiActTemplateTask>
) : ActTemplateSection

/*
 * Network-side shape of one template task, exposed through ActTemplateTask, with its task type and
 * photo requirement read by whatever adapters Moshi holds for TaskType and PhotoRequirement.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplateTask
import ru.privitro.wrs.acceptanceacts.domain.models.PhotoRequirement
import ru.privitro.wrs.acceptanceacts.domain.models.TaskType

/**
 * JSON keys differ from some property names: numberTaskId fills taskSectionNumber and standart
 * fills standard.
 */
@JsonClass(generateAdapter = true)
data class MoshiActTemplateTask(
    @field:Json(name = "taskId") override val taskId: String,
    @field:Json(name = "taskNumberId") override val taskNumberId: Long,
    @field:Json(name = "taskName") override val taskName: String,
    @field:Json(name = "numberTaskId") override val taskSectionNumber: String,
    @field:Json(name = "taskType") override val taskType: TaskType,
    @field:Json(name = "standart") override val standard: Long,
    @field:Json(name = "needPhoto") override val needPhoto: PhotoRequirement
) : ActTemplateTask

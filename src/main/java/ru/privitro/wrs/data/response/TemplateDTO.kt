package ru.privitro.wrs.data.response

import com.google.gson.annotations.SerializedName

/**
 * Fields are nullable because Gson can leave any of them null; toTemplates drops incomplete entries.
 */
data class TemplateDTO(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("intervalStart")
    val intervalStart: String?,
    @SerializedName("intervalEnd")
    val intervalEnd: String?,
    @SerializedName("gradeProcessor")
    val gradeProcessor: String?,
    @SerializedName("supervisorCommentNecessity")
    val supervisorCommentNecessity: Boolean?,
    @SerializedName("allowedBackdatingPlanning")
    val allowedBackdatingPlanning: Boolean?
)

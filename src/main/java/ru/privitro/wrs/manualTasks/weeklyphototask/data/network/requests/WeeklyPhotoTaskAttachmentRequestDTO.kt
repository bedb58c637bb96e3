/*
 * Serializable body for the photo monitoring POST, describing one uploaded photo; type, size and
 * comment may be null.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.data.network.requests

import kotlinx.serialization.Serializable

@Serializable
data class WeeklyPhotoTaskAttachmentRequestDTO(
    val uid: String,
    val url: String,
    val responseId: Long,
    val questionId: Long,
    val type: String?,
    val size: Long?,
    val originalFileName: String,
    val comment: String? = null
)

/*
 * Holds one report question with its ids and category, plus two mutable fields: the attached
 * photos and a required-attachments flag.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.model

data class WeeklyPhotoReportQuestion(
    val responseId: Long,
    val questionId: Long,
    val question: String,
    var attachedPhotos: List<WeeklyPhotoReportPhoto> = emptyList(),
    val categoryName: String,
    val categoryId: Long,
    var showRequiredAttachments: Boolean = false
)

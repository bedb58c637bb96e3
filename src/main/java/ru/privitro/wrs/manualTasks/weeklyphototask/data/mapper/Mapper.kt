/*
 * Converts weekly photo report data between database rows, domain photos and server question
 * responses. Rows store the photo location as a string that becomes a Uri in the domain model.
 * Server questions turn each reference path into an https Uri on the given host, and every photo
 * built here starts as unsent.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.data.mapper

import android.net.Uri
import androidx.core.net.toUri
import ru.privitro.wrs.core.model.WeeklyPhotoDBO
import ru.privitro.wrs.manualTasks.weeklyphototask.data.network.responses.PhotoTaskDetailsResponseDTO
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportPhoto
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportQuestion

fun WeeklyPhotoDBO.toWeeklyPhotoDomain(): WeeklyPhotoReportPhoto = WeeklyPhotoReportPhoto(
    uri = localUrl.toUri(),
    isSend = isSend
)

/**
 * The photo's own isSend is not carried over, so every row written from the domain starts unsent.
 */
fun WeeklyPhotoReportPhoto.toWeeklyPhotoDBO(
    taskId: Long,
    questionId: Long
) =
    WeeklyPhotoDBO(
        taskId = taskId,
        questionId = questionId,
        localUrl = this.uri.toString(),
        isSend = false,
    )

fun PhotoTaskDetailsResponseDTO.toWeeklyPhotoReportTask(server: String): WeeklyPhotoReportQuestion =
    WeeklyPhotoReportQuestion(
        responseId = this.responseId,
        questionId = this.questionId,
        question = this.question,
        attachedPhotos = this.references.map {
            WeeklyPhotoReportPhoto(
                uri = getHttpsImageUrl(it, server),
                isSend = false
            )
        },
        categoryName = this.categoryName,
        categoryId = this.categoryId
    )

private fun getHttpsImageUrl(path: String, server: String): Uri =
    "https://$server/$path".toUri()

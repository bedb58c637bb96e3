/*
 * Contract for uploading the photos attached to report questions; the left value is a nullable
 * Throwable.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import android.content.Context
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportQuestion

interface SendPhotosToS3UseCase {
    suspend fun execute(questions: List<WeeklyPhotoReportQuestion>, context: Context): Either<Throwable?, Unit>
}

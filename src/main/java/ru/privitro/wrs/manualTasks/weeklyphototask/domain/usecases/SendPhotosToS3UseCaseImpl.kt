/*
 * Uploads every attached photo not yet marked as sent, question by question and in list order. For
 * each photo it takes four steps: it gets a presigned target using the stored token, pushes the
 * file there with the returned URL and method, reports the object's uid, key, type, size and path
 * against the question's response, and then saves the photo locally as sent. The first failure at
 * any step ends the run with that error. Photos already handled stay uploaded and recorded.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import android.content.ContentResolver
import android.content.Context
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.model.WeeklyPhotoDBO
import ru.privitro.wrs.core.util.files.FileUtil
import ru.privitro.wrs.manualTasks.weeklyphototask.data.network.requests.WeeklyPhotoTaskAttachmentRequestDTO
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportQuestion
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.repository.PhotoTaskRepository
import ru.privitro.wrs.net.NetError

class SendPhotosToS3UseCaseImpl(
    private val photoTaskRepository: PhotoTaskRepository,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
    private val appSettings: AppSettings,
    private val contentResolver: ContentResolver,
) : SendPhotosToS3UseCase {

    override suspend fun execute(questions: List<WeeklyPhotoReportQuestion>, context: Context): Either<Throwable?, Unit> {
        // The network is checked once up front, so nothing is uploaded while offline.
        if (!checkNetworkAvailableUseCase.execute()) return Either.left(NetError.errorNoConnection())

        for (question in questions) {
            for (photo in question.attachedPhotos) {
                // This reads the flag on the photo object passed in, not from the database, so
                // skipping works only if the caller supplies updated photos.
                if (photo.isSend) continue // Пропускаем, если фото уже отправлено

                // Get presigned -> дто
                val presignedResult = photoTaskRepository.getPresigned(appSettings.token, photo.uri.toString())
                // A Left is returned unchanged and ends the whole run, not just this photo.
                val presignedResponse = when (presignedResult) {
                    is Either.Left -> return presignedResult
                    is Either.Right -> presignedResult.value
                }

                // sendPhoto
                val s3Result = photoTaskRepository.sendPhotoToS3(
                    presignedResponse.body()?.url!!,
                    photo.uri,
                    presignedResponse.body()?.method!!,
                    context
                )

                // leftOrNull turns the failure into the nullable Throwable this method's signature
                // allows.
                if (s3Result.isLeft()) {
                    return Either.left(s3Result.leftOrNull())
                }

                // формируем DTO
                val weeklyPhotoAttachmentRequestDTO = WeeklyPhotoTaskAttachmentRequestDTO(
                    presignedResponse.body()?.uid!!,
                    presignedResponse.body()?.objectKey!!,
                    question.responseId,
                    question.questionId,
                    FileUtil.getFileType(photo.uri, contentResolver),
                    FileUtil.getFileSize(photo.uri, contentResolver),
                    photo.uri.toString()
                )

                // send info
                val sendInfoResult = photoTaskRepository.sendTaskAttachmentInfo(question.responseId, weeklyPhotoAttachmentRequestDTO)
                // The Right value is discarded; this only returns early on failure.
                when (sendInfoResult) {
                    is Either.Left -> return sendInfoResult
                    is Either.Right -> sendInfoResult.value
                }
                // try update db: this photo's own row (keyed by task, question and path) is stored
                // again as sent, so the question's other photos keep their own state.
                val res = photoTaskRepository
                    .savePhotoToDb(WeeklyPhotoDBO(question.responseId, question.questionId, photo.uri.toString(), true))
                // If the save fails, the run stops even though this photo was already uploaded and
                // reported.
                if (res is Either.Left) return res
            }
        }
        // This is reached only when every unsent photo passed all four steps. For an empty list,
        // or one where every photo is already sent, it is reached after only the network check.
        return Either.right(Unit)
    }
}

/*
 * Uploads each unsent photo in a list and reports it to the server, stopping at the first failure.
 * For every photo it asks photoTaskRepository for a presigned target. It then uploads the file
 * there and posts attachment metadata built from the presigned uid and object key. Last, it flags
 * the photo as sent through mrmPhotoTaskRepository.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import android.content.ContentResolver
import android.content.Context

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.util.files.FileUtil
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.repository.MrmPhotoTaskRepository
import ru.privitro.wrs.manualTasks.weeklyphototask.data.network.requests.WeeklyPhotoTaskAttachmentRequestDTO
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.repository.PhotoTaskRepository

class SendMrmPhotosUseCaseImpl(
    private val mrmPhotoTaskRepository: MrmPhotoTaskRepository,
    private val photoTaskRepository: PhotoTaskRepository,
    private val appSettings: AppSettings,
    private val contentResolver: ContentResolver
) : SendMrmPhotosUseCase {

    /**
     * Returns the first failing step's Left and leaves the photos after it untouched. It returns
     * Right(Unit) only when every unsent photo passed all four steps, which includes an empty
     * list.
     */
    override suspend fun execute(
        list: List<MrmPhotoDomainModel>,
        context: Context
    ): Either<Throwable?, Unit> {

        for (item in list) {
            // Photos already flagged as sent cost no request at all.
            if (item.isSend) continue
            // The photo's URI string goes into the presigned request. The Right value is a
            // response whose body supplies url, method, uid and objectKey.
            val presignedResult = photoTaskRepository.getPresigned(
                appSettings.token,
                item.uri.toString()
            )
            when (presignedResult) {
                is Either.Right -> {
                    val presigned = presignedResult.value
                    // A null body or a null field here throws an exception rather than yielding a
                    // Left.
                    val sendPhotoResult = photoTaskRepository.sendPhotoToS3(
                        presigned.body()?.url!!,
                        item.uri,
                        presigned.body()?.method!!,
                        context
                    )
                    when (sendPhotoResult) {
                        is Either.Right -> {
                            val uid = presigned.body()?.uid!!
                            val objectKey = presigned.body()?.objectKey!!
                            val fileType = FileUtil.getFileType(item.uri, contentResolver)
                            val fileSize = FileUtil.getFileSize(item.uri, contentResolver)
                            val uriStr = item.uri.toString()
                            // The fourth argument is fixed at -1L. The file type and size are read
                            // through the content resolver from the local URI.
                            val attachmentRequestDTO =
                                WeeklyPhotoTaskAttachmentRequestDTO(
                                    uid,
                                    objectKey,
                                    item.responseTaskId,
                                    -1L,
                                    fileType,
                                    fileSize,
                                    uriStr,
                                    item.comment
                                )
                            // The server is told about the file only after the upload succeeded.
                            val attachmentResult = photoTaskRepository.sendTaskAttachmentInfo(
                                item.responseTaskId,
                                attachmentRequestDTO
                            )
                            when (attachmentResult) {
                                is Either.Right -> {
                                    // Flagging comes last, so a failure here leaves the photo
                                    // uploaded and reported but still unflagged.
                                    val setPhotoSendResult =
                                        mrmPhotoTaskRepository.setPhotoSend(
                                            item.responseTaskId,
                                            item.uri.toString()
                                        )
                                    when (setPhotoSendResult) {
                                        is Either.Right -> continue
                                        is Either.Left -> return setPhotoSendResult
                                    }
                                }

                                is Either.Left -> return attachmentResult
                            }
                        }

                        is Either.Left -> return Either.left(sendPhotoResult.leftOrNull())
                    }
                }

                is Either.Left -> return presignedResult
            }
        }
        return Either.right(Unit)
    }
}

/*
 * Implements the photo repository by delegating local calls to PhotoDao and remote calls to
 * PhotoApi. Each method wraps its one call in runCatching and passes any failure to
 * recordException before returning the failed Result, so callers branch on Result instead of
 * catching exceptions.
 */
package ru.privitro.wrs.photo.gallery.data.repository

import retrofit2.Response
import ru.privitro.wrs.core.data.dao.PhotoDao
import ru.privitro.wrs.core.model.Photo
import ru.privitro.wrs.core.util.recordException
import ru.privitro.wrs.photo.gallery.data.api.PhotoApi

/**
 * Holds no state of its own beyond the two injected sources.
 */
class PhotoRepositoryImpl(
    private val photoDao: PhotoDao,
    private val photoApi: PhotoApi
) : PhotoRepository {
    override suspend fun deletePhoto(
        checkListId: Long,
        questionId: Long,
        time: Long
    ): Result<Unit> {
        // A DAO exception becomes a failed Result here instead of propagating to the caller.
        return runCatching {
            photoDao.deletePhotoByTime(checkListId, questionId, time)
        }.onFailure { throwable ->
            throwable.recordException()
        }
    }

    override suspend fun getPhoto(
        checkListId: Long,
        questionId: Long,
        time: Long
    ): Result<Photo> {
        return runCatching {
            // A null lookup is turned into an exception, which makes a missing photo a failed
            // Result that recordException also sees.
            photoDao.getPhotoByTime(checkListId, questionId, time)
                ?: throw Exception("No photo with checkListId $checkListId, questionId $questionId, time $time")
        }.onFailure { throwable ->
            throwable.recordException()
        }
    }

    override suspend fun getCheckListPhotos(checkListId: Long): Result<List<Photo>> {
        // An empty list is a success, so a checklist with no photos is not an error.
        return runCatching {
            photoDao.coGetAllPhotosForChecklist(checkListId)
        }.onFailure { throwable ->
            throwable.recordException()
        }
    }

    override suspend fun getQuestionPhotos(checkListId: Long, questionId: Long): Result<List<Photo>> {
        return runCatching {
            photoDao.coGetQuestionPhotos(checkListId, questionId)
        }.onFailure { throwable ->
            throwable.recordException()
        }
    }

    override suspend fun getRemoteSupervisorsPhotos(
        checkListId: Long,
        questionId: Long
    ): Result<List<String>> {
        // Network and parsing errors from Retrofit are caught here, while the returned strings
        // pass through unchanged.
        return runCatching {
            photoApi.getSupervisorsPhotosForHistory(
                checklistId = checkListId,
                questionId = questionId
            )
        }.onFailure { throwable ->
            throwable.recordException()
        }
    }

    override suspend fun getRemoteDirectorsPhotos(
        checkListId: Long,
        questionId: Long
    ): Result<List<String>> {
        return runCatching {
            photoApi.getDirectorsPhotosForHistory(
                checklistId = checkListId,
                questionId = questionId
            )
        }.onFailure { throwable ->
            throwable.recordException()
        }
    }

    override suspend fun deleteRemotePhoto(
        checkListId: Long,
        questionId: Long,
        photoId: String?
    ): Result<Response<Unit>> {
        // Only thrown errors fail the Result, and an HTTP error status comes back inside a
        // successful Response.
        return runCatching {
            photoApi.deletePhoto(
                checklistId = checkListId,
                questionId = questionId,
                photoId = photoId
            )
        }.onFailure { throwable ->
            throwable.recordException()
        }
    }
}

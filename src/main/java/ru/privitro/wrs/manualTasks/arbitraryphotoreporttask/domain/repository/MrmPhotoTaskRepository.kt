/*
 * Declares the storage contract for task photos: two separate read paths for a task's photos,
 * saving, deleting, commenting and marking photos sent, plus per-task attachment count and
 * offline-finished state. Most calls return Either with a Throwable on the left instead of
 * throwing. setAttachmentsCount and deleteAllTaskPhotoFromDb return nothing, so no success or
 * failure value comes back from them.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.repository

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.model.MrmPhotoDBO
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel

interface MrmPhotoTaskRepository {

    suspend fun getPhotoTaskDetails(taskId: Long): Either<Throwable, List<MrmPhotoDomainModel>>

    suspend fun getAttachmentsCount(taskId: Long): Either<Throwable, Int>

    suspend fun getPhotoFromDbByTaskId(taskId: Long): Either<Throwable, List<MrmPhotoDomainModel>>

    /**
     * Takes the database object, so callers holding a domain model convert it first with toDBO.
     */
    suspend fun deletePhotoFromDb(photo: MrmPhotoDBO): Either<Throwable, Unit>

    /**
     * A photo is picked by task id plus file name here, not by URI or database object.
     */
    suspend fun setPhotoComment(
        taskId: Long,
        fileName: String,
        comment: String
    ): Either<Throwable, Unit>

    suspend fun setPhotoSend(
        taskId: Long,
        fileName: String
    ): Either<Throwable, Unit>

    suspend fun setAttachmentsCount(
        taskId: Long,
        count: Int
    )

    suspend fun savePhotoToDb(photo: MrmPhotoDBO): Either<Throwable, Unit>

    suspend fun deleteAllTaskPhotoFromDb(taskId: Long)

    suspend fun markTaskFinishedOffline(taskId: Long, finished: Boolean): Either<Throwable, Unit>
}

/*
 * Wraps a photo DAO, a photo report API and the task database behind a repository interface,
 * turning each call's outcome into an Either. A failure comes back as a left value holding the
 * thrown error, not as an exception. Photos fetched from the network are mapped to domain models
 * using the task id and the configured server, while stored rows are mapped from their database
 * form. Two methods, setAttachmentsCount and deleteAllTaskPhotoFromDb, return nothing and drop any
 * failure.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.repository

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.dao.MrmPhotoDao
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.model.MrmPhotoDBO
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.mapper.toDomainModel
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.network.ArbitraryPhotoReportApi
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.repository.MrmPhotoTaskRepository
import ru.privitro.wrs.tasks.TaskDb

class MrmPhotoTaskRepositoryImpl(
    private val mrmPhotoDao: MrmPhotoDao,
    private val arbitraryPhotoReportApi: ArbitraryPhotoReportApi,
    private val taskDb: TaskDb,
    private val appSettings: AppSettings
) : MrmPhotoTaskRepository {


    override suspend fun getPhotoTaskDetails(taskId: Long): Either<Throwable, List<MrmPhotoDomainModel>> {
        return try {
            Either.right(
                arbitraryPhotoReportApi.getArbitraryPhotoTasksDetails(taskId).orEmpty().map { networkModel ->
                    networkModel.toDomainModel(taskId, appSettings.getServer())
                }
            )
        } catch (e: Throwable) {
            Either.left(e)
        }
    }

    override suspend fun markTaskFinishedOffline(taskId: Long, finished: Boolean): Either<Throwable, Unit> {
        return try {
            Either.right(taskDb.setManualTaskFinishedOffline(taskId, finished))
        } catch (e: Throwable) {
            Either.left(e)
        }
    }

    override suspend fun savePhotoToDb(photo: MrmPhotoDBO): Either<Throwable, Unit> {
        return try {
            Either.right(mrmPhotoDao.insert(photo))
        } catch (e: Throwable) {
            Either.left(e)
        }
    }

    override suspend fun getPhotoFromDbByTaskId(taskId: Long): Either<Throwable, List<MrmPhotoDomainModel>> {
        return try {
            Either.right(mrmPhotoDao.getPhotosByTaskId(taskId).map { dbo ->
                dbo.toDomainModel()
            })
        } catch (e: Throwable) {
            Either.left(e)
        }
    }

    override suspend fun setPhotoSend(taskId: Long, fileName: String): Either<Throwable, Unit> {
        return try {
            Either.right(mrmPhotoDao.setPhotoSend(taskId, fileName))
        } catch (e: Throwable) {
            Either.left(e)
        }
    }

    override suspend fun setPhotoComment(taskId: Long, fileName: String, comment: String): Either<Throwable, Unit> {
        return try {
            // The DAO takes the comment before the file name, the reverse of this method's
            // parameter order.
            Either.right(mrmPhotoDao.setPhotoComment(taskId, comment, fileName))
        } catch (e: Throwable) {
            Either.left(e)
        }
    }

    override suspend fun getAttachmentsCount(taskId: Long): Either<Throwable, Int> {
        return try {
            // The count comes from the stored photo rows for the task, not from the network.
            Either.right(mrmPhotoDao.getPhotosCountByTaskId(taskId))
        } catch (e: Throwable) {
            Either.left(e)
        }
    }

    override suspend fun setAttachmentsCount(taskId: Long, count: Int) {
        try {
            // This write goes through the TaskDb singleton rather than the injected taskDb, and a
            // null instance turns it into a silent no-op.
            TaskDb.getInstance()?.setExecutableTaskAttachmentsCount(taskId, count)
        } catch (ignore: Throwable) {
            // Failures are ignored
        }
    }

    override suspend fun deletePhotoFromDb(photo: MrmPhotoDBO): Either<Throwable, Unit> {
        return try {
            Either.right(mrmPhotoDao.deletePhoto(photo))
        } catch (e: Throwable) {
            Either.left(e)
        }
    }

    override suspend fun deleteAllTaskPhotoFromDb(taskId: Long) {
        try {
            // Errors are swallowed here, so the caller cannot tell whether the task's photos were
            // actually removed.
            mrmPhotoDao.deleteAllTaskPhoto(taskId)
        } catch (e: Throwable) {
            // Failures are ignored
        }
    }
}

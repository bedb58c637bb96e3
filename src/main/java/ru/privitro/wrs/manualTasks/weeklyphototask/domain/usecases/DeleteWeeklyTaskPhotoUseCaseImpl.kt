/*
 * Removes a single photo record by passing it straight to the repository.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.model.WeeklyPhotoDBO
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.repository.PhotoTaskRepository

class DeleteWeeklyTaskPhotoUseCaseImpl(private val photoTaskRepository: PhotoTaskRepository) : DeleteWeeklyTaskPhotoUseCase {
    /**
     * The repository's Either is returned unchanged, so errors are neither wrapped nor logged
     * here.
     */
    override suspend fun execute(dbo: WeeklyPhotoDBO): Either<Throwable, Unit> = photoTaskRepository.deletePhotoFromDb(dbo)

}

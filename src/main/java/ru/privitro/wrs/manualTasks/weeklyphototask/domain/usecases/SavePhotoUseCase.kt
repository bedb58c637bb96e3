/*
 * Contract for storing one captured photo's info, with failure returned as a Throwable on the
 * left.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.ui.category.model.PhotoInfo

interface SavePhotoUseCase {
    suspend fun execute(info: PhotoInfo): Either<Throwable, Unit>
}

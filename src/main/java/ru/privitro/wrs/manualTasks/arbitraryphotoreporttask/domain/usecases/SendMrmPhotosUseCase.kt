/*
 * Declares how to send a list of photo models using an Android Context; its Left side may be null.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import android.content.Context
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel

interface SendMrmPhotosUseCase {
    suspend fun execute(photos: List<MrmPhotoDomainModel>, context: Context): Either<Throwable?, Unit>
}

/*
 * Passes the id and count straight to the repository's setAttachmentsCount, with no checks or
 * transformation.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.repository.MrmPhotoTaskRepository

class SetAttachmentsCountUseCaseImpl(private val repository: MrmPhotoTaskRepository): SetAttachmentsCountUseCase {
    override suspend fun execute(id: Long, count: Int) = repository.setAttachmentsCount(id, count)
}

/*
 * Passes deletion straight to the repository, which chooses the outcome and wraps errors.
 */
package ru.privitro.wrs.domain.checklist.usecases

import ru.privitro.wrs.domain.checklist.model.DeleteChecklist
import ru.privitro.wrs.domain.checklist.repositories.ChecklistsRepository

class DeleteChecklistUseCaseImpl(private val checklistsRepository: ChecklistsRepository) :
    DeleteChecklistUseCase {
    override suspend fun execute(checklistId: Long) : Result<DeleteChecklist> {
        // There is no extra handling here, so anything the repository throws propagates to the
        // caller.
        return checklistsRepository.deleteChecklist(checklistId)
    }

}

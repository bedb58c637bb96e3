/*
 * Contract for deleting a checklist by id and reporting which outcome occurred.
 */
package ru.privitro.wrs.domain.checklist.usecases

import ru.privitro.wrs.domain.checklist.model.DeleteChecklist

interface DeleteChecklistUseCase {
    suspend fun execute(checklistId: Long): Result<DeleteChecklist>
}

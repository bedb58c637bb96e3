/*
 * Contract for loading one checklist by id, wrapped in a Result.
 */
package ru.privitro.wrs.domain.checklist.usecases

import ru.privitro.wrs.core.model.Checklist

interface GetCheckListUseCase {
    suspend fun execute(checklistId: Long): Result<Checklist>
}

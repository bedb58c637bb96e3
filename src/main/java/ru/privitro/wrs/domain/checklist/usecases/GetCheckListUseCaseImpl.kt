/*
 * Loads one checklist from the DAO and reports either a missing row or any error as a recorded,
 * failed Result.
 */
package ru.privitro.wrs.domain.checklist.usecases

import ru.privitro.wrs.core.data.dao.ChecklistsDao
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.util.recordException

class GetCheckListUseCaseImpl(
    private val checkListDao: ChecklistsDao
) : GetCheckListUseCase {
    override suspend fun execute(checklistId: Long): Result<Checklist> {
        return try {
            val checklist = checkListDao.coGetChecklist(checklistId)
                ?: throw Exception("Getting checklist with id $checklistId return null")
            Result.success(checklist)
        } catch (e: Throwable) {
            // Every caught Throwable is recorded before it is returned as a failure, including the
            // exception raised for a null result.
            e.recordException()
            Result.failure(e)
        }
    }
}

/*
 * Declares a suspending lookup of a LastCheckListStatus for a checklist and category given by
 * their ids.
 */
package ru.privitro.wrs.ui.category.domain.checklist

import ru.privitro.wrs.ui.category.model.LastCheckListStatus

interface GetLastCheckListStatusUseCase {
    suspend fun execute(checklistId: Long, categoryId: Long): LastCheckListStatus
}

/*
 * Stamps a checklist with the current time in milliseconds through ChecklistsDao. The third
 * argument inverts isChanged: true sends 0 and false sends 1.
 */
package ru.privitro.wrs.ui.category.domain.checklist

import ru.privitro.wrs.core.data.dao.ChecklistsDao

class UpdateLastModifiedDateUseCaseImpl(
    private val checkListDao: ChecklistsDao
) : UpdateLastModifiedDateUseCase {

    override suspend fun execute(checklistId: Long, isChanged: Boolean) {
        checkListDao.coUpdateChecklistModifiedDate(
            System.currentTimeMillis(),
            checklistId,
            if (!isChanged) 1 else 0
        )
    }
}

/*
 * Asks ChecklistsDao whether loading photos during a check is prohibited for the checklist. When
 * the DAO returns null, the answer is false.
 */
package ru.privitro.wrs.ui.category.domain.photo

import ru.privitro.wrs.core.data.dao.ChecklistsDao

class LoadPhotoAccessUseCaseImpl(
    private val checklistsDao: ChecklistsDao
) : LoadPhotoAccessUseCase {

    override suspend fun execute(checklistId: Long): Boolean {
        return checklistsDao.coIsLoadPhotoInCheckProhibited(checklistId) ?: false
    }
}

/*
 * Counts a question's photos within a checklist by passing both ids straight to PhotoDao, adding
 * no filtering of its own.
 */
package ru.privitro.wrs.ui.category.domain.photo

import ru.privitro.wrs.core.data.dao.PhotoDao

class GetPhotoCountUseCaseImpl(
    private val photoDao: PhotoDao
) : GetPhotoCountUseCase {

    override suspend fun execute(checklistId: Long, questionId: Long): Int {
        return photoDao.coGetQuestionPhotosCount(checklistId, questionId)
    }
}

/*
 * Records a photo by inserting one Photo row through PhotoDao. The row holds the checklist and
 * question ids, the current time in milliseconds, the file's name without its directory, the
 * upload flag and the origin path. The file itself is never read.
 */
package ru.privitro.wrs.ui.category.domain.photo

import java.io.File

import ru.privitro.wrs.core.data.dao.PhotoDao
import ru.privitro.wrs.core.model.Photo

class AddPhotoUseCaseImpl(
    private val photoDao: PhotoDao
) : AddPhotoUseCase {

    override suspend fun execute(
        photo: File,
        checklistId: Long,
        questionId: Long,
        uploaded: Boolean,
        photoOriginPath: String?
    ) {
        photoDao.coInsert(
            Photo(
                checklistId, questionId, System.currentTimeMillis(), photo.name,
                uploaded, photoOriginPath
            )
        )
    }
}

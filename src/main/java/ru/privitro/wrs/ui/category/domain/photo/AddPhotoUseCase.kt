/*
 * Declares a suspend contract for recording a photo file against one checklist question, with an
 * upload flag and an optional origin path.
 */
package ru.privitro.wrs.ui.category.domain.photo

import java.io.File

interface AddPhotoUseCase {

    suspend fun execute(
        photo: File,
        checklistId: Long,
        questionId: Long,
        uploaded: Boolean,
        photoOriginPath: String?
    )

}

/*
 * Declares a suspend query for how many photos one question of a checklist has.
 */
package ru.privitro.wrs.ui.category.domain.photo

interface GetPhotoCountUseCase {

    suspend fun execute(checklistId: Long, questionId: Long): Int

}

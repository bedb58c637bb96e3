/*
 * Declares a suspend per-checklist check that answers with a Boolean about photo loading.
 */
package ru.privitro.wrs.ui.category.domain.photo

interface LoadPhotoAccessUseCase {

    suspend fun execute(checklistId: Long): Boolean

}

/*
 * Declares a suspend contract for stamping a checklist's modification time, given a changed flag.
 */
package ru.privitro.wrs.ui.category.domain.checklist

interface UpdateLastModifiedDateUseCase {

    suspend fun execute(checklistId: Long, isChanged: Boolean)

}

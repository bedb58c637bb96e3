/*
 * Contract for refreshing checklist dictionaries by an update id, reporting the outcome as a
 * Result.
 */
package ru.privitro.wrs.core.domain.dictionaries

interface UpdateChecklistDictionariesUseCase {

    suspend fun execute(updateId: Long): Result<Unit>
}

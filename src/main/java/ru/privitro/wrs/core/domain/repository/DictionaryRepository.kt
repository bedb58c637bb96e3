/*
 * Data source contract for checklist dictionary updates keyed by update id.
 */
package ru.privitro.wrs.core.domain.repository

interface DictionaryRepository {

    suspend fun updateChecklistDictionaries(updateId: Long): Result<Unit>
}

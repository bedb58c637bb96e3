/*
 * Delegates the checklist dictionary refresh straight to DictionaryRepository, adding no logic of
 * its own.
 */
package ru.privitro.wrs.core.domain.dictionaries

import ru.privitro.wrs.core.domain.repository.DictionaryRepository

class UpdateChecklistDictionariesUseCaseImpl(
    private val dictionaryRepository: DictionaryRepository
) : UpdateChecklistDictionariesUseCase {

    override suspend fun execute(updateId: Long): Result<Unit> {
        // Returns the repository's Result unchanged, so failures reach the caller as is.
        return dictionaryRepository.updateChecklistDictionaries(updateId)
    }
}

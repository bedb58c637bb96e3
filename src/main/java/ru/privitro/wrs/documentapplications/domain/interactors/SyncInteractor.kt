/*
 * Offers callers a feature-availability check from the application repository and a suspending
 * data sync from the sync repository.
 */
package ru.privitro.wrs.documentapplications.domain.interactors

import ru.privitro.wrs.documentapplications.domain.repositories.DocumentApplicationRepositoryI
import ru.privitro.wrs.documentapplications.domain.repositories.SyncRepositoryI

class SyncInteractor(
    private val syncRepository: SyncRepositoryI,
    private val documentApplicationRepository: DocumentApplicationRepositoryI
) {

    fun isFeatureAvailable(): Boolean = documentApplicationRepository.isFeatureAvailable()

    /**
     * Must be called from a coroutine; returns the sync repository's Boolean result unchanged.
     */
    suspend fun syncData(): Boolean {
        return syncRepository.sync()
    }
}

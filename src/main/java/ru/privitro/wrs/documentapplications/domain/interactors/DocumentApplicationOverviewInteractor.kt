/*
 * Loads the details of one application by its id straight from the repository, adding no caching,
 * mapping or checks of its own.
 */
package ru.privitro.wrs.documentapplications.domain.interactors

import ru.privitro.wrs.documentapplications.domain.models.DocumentApplicationInfo
import ru.privitro.wrs.documentapplications.domain.repositories.DocumentApplicationRepositoryI

class DocumentApplicationOverviewInteractor(private val documentApplicationRepository: DocumentApplicationRepositoryI) {

    suspend fun getApplication(applicationId: Int): DocumentApplicationInfo =
        documentApplicationRepository.getApplicationById(applicationId)
}

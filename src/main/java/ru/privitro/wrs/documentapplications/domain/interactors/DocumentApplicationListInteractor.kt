/*
 * Gives the application list a paged flow of applications for a given filter and lets it delete a
 * draft by id. Both operations go straight to the same repository with no logic of their own.
 */
package ru.privitro.wrs.documentapplications.domain.interactors

import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import ru.privitro.wrs.documentapplications.domain.models.DocumentApplication
import ru.privitro.wrs.documentapplications.domain.models.filter.DocumentApplicationFilter
import ru.privitro.wrs.documentapplications.domain.repositories.DocumentApplicationRepositoryI

class DocumentApplicationListInteractor(private val repository: DocumentApplicationRepositoryI) {

    fun getDocumentApplications(filter: DocumentApplicationFilter): Flow<PagingData<DocumentApplication>> =
        repository.getApplications(filter)

    suspend fun deleteApplicationDraft(applicationId: Int) {
        repository.deleteApplicationDraft(applicationId)
    }
}

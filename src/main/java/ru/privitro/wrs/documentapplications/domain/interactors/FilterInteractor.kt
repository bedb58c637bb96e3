/*
 * Holds the active filter for the application list as LiveData. The first value is a default
 * filter built in a flow from the repository's statuses, a locally made draft status and all
 * document types. applyFilter replaces it with the user's choices. refresh posts an equal copy so
 * observers react again. Both use postValue, so the new value reaches observers asynchronously,
 * not at once.
 */
package ru.privitro.wrs.documentapplications.domain.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import ru.privitro.wrs.documentapplications.domain.common.StatusCategory
import ru.privitro.wrs.documentapplications.domain.models.ApplicationStatus
import ru.privitro.wrs.documentapplications.domain.models.DatePeriod
import ru.privitro.wrs.documentapplications.domain.models.DocumentType
import ru.privitro.wrs.documentapplications.domain.models.FilterApplicationStatus
import ru.privitro.wrs.documentapplications.domain.models.FilterDocumentType
import ru.privitro.wrs.documentapplications.domain.models.filter.DocumentApplicationFilter
import ru.privitro.wrs.documentapplications.domain.repositories.DocumentApplicationRepositoryI

class FilterInteractor(private val repository: DocumentApplicationRepositoryI) {

    /**
     * asLiveData collects the default flow only while the LiveData has active observers, so the
     * first value appears only after something observes activeFilter. The source stays attached
     * after that.
     */
    private val _activeFilter = MediatorLiveData<DocumentApplicationFilter>().apply {
        val defaultFilterLiveData = getDefaultFilter().asLiveData()
        addSource(defaultFilterLiveData) {
            value = it
        }
    }
    val activeFilter: LiveData<DocumentApplicationFilter> = _activeFilter

    fun applyFilter(
        query: String?,
        datePeriod: DatePeriod,
        statuses: List<FilterApplicationStatus>,
        documentTypes: List<FilterDocumentType>
    ) = _activeFilter.postValue(
        DocumentApplicationFilter(
            receiver = query,
            period = datePeriod,
            statuses = statuses,
            docTypes = documentTypes
        )
    )

    /**
     * copy() makes a new but equal filter, and posting it still notifies observers, for example to
     * reload the list. If no default has arrived yet, the value is null and null is posted.
     */
    fun refresh() = _activeFilter.postValue(_activeFilter.value?.copy())

    /**
     * Emits once: no receiver query, a date period open at both ends, and every status and type
     * mapped to a filter entry. Each collection calls the repository again.
     */
    fun getDefaultFilter(): Flow<DocumentApplicationFilter> = flow {
        val datePeriod = DatePeriod(null, null)
        // The list holds the repository statuses followed by the one draft status from
        // getDraftApplicationStatus.
        val filterStatuses = getStatuses().map { status ->
            status.toFilterStatus(
                isSelected = status.category.isStatusSelectedByDefault()
            )
        }
        val filterDocumentTypes = repository.getDocumentTypes().map { it.toFilterDocumentType() }
        val defaultFilter = DocumentApplicationFilter(
            receiver = null,
            period = datePeriod,
            statuses = filterStatuses,
            docTypes = filterDocumentTypes
        )

        emit(defaultFilter)
    }

    private suspend fun getStatuses(): List<ApplicationStatus> =
        repository.getApplicationStatuses() + getDraftApplicationStatus()

    /**
     * Made locally rather than loaded, with id -1 and the DRAFT category value, so it is
     * preselected by isStatusSelectedByDefault.
     */
    private fun getDraftApplicationStatus(): ApplicationStatus.Draft =
        ApplicationStatus.Draft(
            -1,
            "\u0427\u0415\u0420\u041d\u041e\u0412\u0418\u041a",
            StatusCategory.DRAFT.value
        )

    private fun ApplicationStatus.toFilterStatus(isSelected: Boolean): FilterApplicationStatus =
        FilterApplicationStatus(
            id = this.id,
            name = this.name,
            category = this.category,
            isSelected = isSelected
        )

    /**
     * Every document type starts selected in the default filter.
     */
    private fun DocumentType.toFilterDocumentType(): FilterDocumentType =
        FilterDocumentType(
            id = this.id,
            name = this.name,
            isSelected = true
        )

    /**
     * NEW, IN_WORK, DRAFT and DENIED map to true. FINISHED and any category not listed map to
     * false, so a new status category starts unselected.
     */
    private fun String.isStatusSelectedByDefault(): Boolean = when(this) {
        StatusCategory.NEW.value -> true
        StatusCategory.IN_WORK.value -> true
        StatusCategory.DRAFT.value -> true
        StatusCategory.DENIED.value -> true
        StatusCategory.FINISHED.value -> false
        else -> false
    }
}

/*
 * Backs the document applications list: paged applications follow the active filter, an optional
 * data sync runs first, and clicks and draft deletions become one-shot navigation or error events.
 */
package ru.privitro.wrs.documentapplications.ui.application_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.documentapplications.domain.interactors.DocumentApplicationListInteractor
import ru.privitro.wrs.documentapplications.domain.interactors.FilterInteractor
import ru.privitro.wrs.documentapplications.domain.interactors.SyncInteractor
import ru.privitro.wrs.documentapplications.domain.models.DocumentApplication

class DocumentApplicationsListViewModel(
    shouldSync: Boolean,
    private val syncInteractor: SyncInteractor,
    private val filterInteractor: FilterInteractor,
    private val interactor: DocumentApplicationListInteractor,
) : ViewModel() {

    private val _errorEvent = MutableLiveData<Event<Throwable>>()
    val errorEvent: LiveData<Event<Throwable>> = _errorEvent

    private val _goToApplicationOverview = MutableLiveData<Event<Int>>()
    val goToApplicationOverview: LiveData<Event<Int>> =
        _goToApplicationOverview

    private val _goToDraftEditor = MutableLiveData<Event<Int>>()
    val goToDraftEditor: LiveData<Event<Int>> = _goToDraftEditor

    /**
     * Starts true when no sync was requested, so refresh never triggers one; otherwise it stays
     * false until syncData returns true.
     */
    private var isSyncCompleted = !shouldSync

    private var _applications: Flow<PagingData<DocumentApplication>>
    val applications: Flow<PagingData<DocumentApplication>>
        get() = _applications

    init {
        if (shouldSync) sync()
        // transformLatest cancels the previous filter's paging flow when a new filter arrives, and
        // cachedIn keeps the loaded pages in viewModelScope so new collectors reuse them instead
        // of reloading.
        _applications = filterInteractor.activeFilter
            .asFlow()
            .transformLatest { filter ->
                emitAll(interactor.getDocumentApplications(filter))
            }
            .cachedIn(viewModelScope)
    }

    fun refresh() {
        if (!isSyncCompleted) {
            sync()
        }
        filterInteractor.refresh()
    }

    private fun sync() {
        viewModelScope.launch {
            try {
                // A false result leaves isSyncCompleted false, so the next refresh syncs again; an
                // exception leaves it unchanged and is posted as an error event.
                isSyncCompleted = syncInteractor.syncData()
            } catch (t: Throwable) {
                t.printStackTrace()
                _errorEvent.postValue(Event(t))
            }
        }
    }

    fun onApplicationClicked(application: DocumentApplication) {
        // Drafts open in the editor; every other application type opens the overview, both keyed
        // by id.
        if (application is DocumentApplication.Draft) {
            _goToDraftEditor.postValue(Event(application.id))
        } else {
            _goToApplicationOverview.postValue(Event(application.id))
        }
    }

    fun deleteDraft(draftId: Int) {
        viewModelScope.launch {
            try {
                interactor.deleteApplicationDraft(draftId)
                // Refresh runs only after the delete succeeds; a failed delete skips it and
                // reports the error instead.
                refresh()
            } catch (t: Throwable) {
                t.printStackTrace()
                _errorEvent.postValue(Event(t))
            }
        }
    }

    companion object {
        private val TAG = DocumentApplicationsListViewModel::class.java.simpleName
    }

}

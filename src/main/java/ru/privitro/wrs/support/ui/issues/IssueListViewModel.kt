/*
 * Holds the paged issue list for one IssueType, filtered by the current search query and by the
 * login from SupportSettings as reporter. Each load cancels the previous one, runs the use case,
 * and pushes every PagingData it yields into a StateFlow that stays null until the first emission.
 * search updates the query holder and then starts a fresh load.
 */
package ru.privitro.wrs.support.ui.issues

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.privitro.wrs.support.di.SupportSettings
import ru.privitro.wrs.support.domain.common.IssueType
import ru.privitro.wrs.support.domain.model.remote.Issue
import ru.privitro.wrs.support.domain.usecases.GetIssuesUseCase
import ru.privitro.wrs.support.util.SearchLiveData

@StabilityInferred(parameters = 0)
class IssueListViewModel(
    private val issueType: IssueType,
    private val getIssuesUseCase: GetIssuesUseCase,
    private val supportSettings: SupportSettings,
) : ViewModel() {

    /* Search query for issues */
    private val searchLiveData = SearchLiveData(initialQuery = "")

    /**
     * Only one collection should feed the StateFlow at a time, so loadIssues cancels this job
     * before replacing it.
     */
    private var loadIssuesJob: Job? = null

    private val _pagingIssuesSourceState = MutableStateFlow<PagingData<Issue>?>(null)
    val pagingIssuesSourceState: StateFlow<PagingData<Issue>?> = _pagingIssuesSourceState.asStateFlow()

    init {
        loadIssues()
    }

    /**
     *  Cancels the previous load and starts loading issues for the current query
     */
    fun loadIssues() {
        // Without the cancel, an earlier collection, perhaps for an older query, would keep
        // emitting into the same StateFlow alongside the new one.
        loadIssuesJob?.cancel()
        loadIssuesJob = viewModelScope.launch {
            // cachedIn keeps loaded pages in this load's scope (a child of viewModelScope), so a
            // recreated view gets them again without reloading.
            getIssuesUseCase.execute(
                searchQuery = searchLiveData.value ?: "",
                issueType = issueType,
                reporter = supportSettings.login,
                pageSize = PAGE_SIZE,
            )
                .cachedIn(scope = this)
                .collect {
                    _pagingIssuesSourceState.emit(it)
                }
        }
    }

    /**
     * Handle search query
     */
    fun search(query: String) {
        searchLiveData.setQuery(query)
        searchLiveData.forceSearch()
        loadIssues()
    }

    companion object {
        /**
         * The number of issues requested per page in every load.
         */
        private const val PAGE_SIZE = 10
    }
}

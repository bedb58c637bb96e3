/*
 * Holds the label list screen's state. Each loadAllLabels call cancels the previous load, collects
 * the use case's paging flow on the IO context and publishes every PagingData into a StateFlow
 * that stays null until the first page arrives. A one-shot event tells the screen whether filters
 * are visible, based on whether the repository currently holds filters.
 */
package ru.privitro.barcode.ui.list.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.privitro.barcode.common.CoroutineContextProvider
import ru.privitro.barcode.common.SingleLiveEvent
import ru.privitro.barcode.domain.GetAllLabelsUseCase
import ru.privitro.barcode.models.view.Label
import ru.privitro.barcode.repo.LabelsRepo

class LabelsListViewModel(
    private val labelsRepo: LabelsRepo,
    private val getAllLabelsUseCase: GetAllLabelsUseCase,
    private val contextProvider: CoroutineContextProvider
) : ViewModel() {
    /**
     * The running collection, kept so the next load can stop it before starting another.
     */
    private var loadLabelsJob: Job? = null

    private val _pagingSourceState: MutableStateFlow<PagingData<Label>?> = MutableStateFlow(null)
    val pagingSourceState: StateFlow<PagingData<Label>?> = _pagingSourceState.asStateFlow()

    private val filtersVisible: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    fun getFiltersVisible() = filtersVisible

    init {
        filtersVisible.postValue(false)
    }

    fun loadAllLabels() {
        filtersVisible.postValue(labelsRepo.currentFilters != null)
        // Cancelling first keeps an older flow from emitting into the state after a newer load has
        // started.
        loadLabelsJob?.cancel()
        loadLabelsJob = viewModelScope.launch(contextProvider.io) {
            // cachedIn keeps loaded pages in this load's scope, so a new collector gets them
            // without reloading.
            getAllLabelsUseCase.getData().cachedIn(this).collect {
                _pagingSourceState.emit(it)
            }
        }
    }

    fun clearFilters() {
        // Nothing reloads here, so cleared filters apply only from the next loadAllLabels call.
        labelsRepo.currentFilters = null
    }
}

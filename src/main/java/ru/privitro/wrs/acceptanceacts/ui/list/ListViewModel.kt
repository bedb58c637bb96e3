/*
 * Supplies the list screen with paged acts, their loading state and whether a filter is active.
 * Each value of the shared filter LiveData produces a new RefreshableListing from ActsInteract.
 * The list and loading-state outputs switch to that listing's sources, so changing the filter
 * replaces the whole list. refresh acts on the latest listing, and clearFilters pushes null into
 * the filter, which reloads unfiltered acts and turns the filter flag false.
 */
package ru.privitro.wrs.acceptanceacts.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import androidx.paging.PagedList

import org.koin.core.component.inject

import ru.privitro.wrs.acceptanceacts.domain.interactors.ActsInteract
import ru.privitro.wrs.acceptanceacts.domain.interactors.FiltersInteract
import ru.privitro.wrs.acceptanceacts.domain.models.ActsFilter
import ru.privitro.wrs.acceptanceacts.domain.models.ListAct
import ru.privitro.wrs.acceptanceacts.ui.BaseViewModel
import ru.privitro.wrs.acceptanceacts.ui.PagedLoadingState
import ru.privitro.wrs.acceptanceacts.ui.RefreshableListing

class ListViewModel : BaseViewModel() {

    private val actsInteract: ActsInteract by inject()

    private val filtersInteract: FiltersInteract by inject()

    /**
     * Pages hold 20 items, and the next page loads when the user scrolls within 5 items of the
     * loaded end. The first load is also 20 rather than a larger initial batch. Placeholders
     * produce null items, which the adapter shows as loading rows.
     */
    private val pagedListConfig: PagedList.Config =
        Config(
            pageSize = PAGE_SIZE,
            prefetchDistance = THRESHOLD,
            enablePlaceholders = true,
            initialLoadSizeHint = PAGE_SIZE
        )

    private val filtersLiveData: LiveData<ActsFilter?> = filtersInteract.actsFilter

    /**
     * A new listing is created for every filter emission, including null for no filter. map runs
     * only while the outputs derived from it are observed.
     */
    private val listing: LiveData<RefreshableListing<ListAct>> = filtersLiveData.map {
        actsInteract.getActs(
            viewModelScope,
            pagedListConfig,
            it
        )
    }

    /**
     * Список актов
     */
    val actsListLiveData: LiveData<PagedList<ListAct>> = listing.switchMap { it.pagedList }

    /**
     * Стейт загрузки
     */
    val loadingStateLiveData: LiveData<PagedLoadingState> = listing.switchMap { it.loadingState }

    /**
     * Признак, что применены фильтры
     */
    val usedFiltersLiveData: LiveData<Boolean> = filtersLiveData.map { it != null }

    /**
     * Обновить список
     */
    fun refresh() {
        // Does nothing if no listing exists yet because the filter has not emitted or is not
        // observed, or if the listing has no refresh function.
        listing.value?.refresh?.invoke()
    }

    /**
     * Сбросить фильтры
     */
    fun clearFilters() {
        // Null means no filter; it flows through filtersLiveData to rebuild the listing and to
        // report usedFilters as false.
        filtersInteract.setActsFilter(null)
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val THRESHOLD = 5
    }
}

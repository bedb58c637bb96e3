/*
 * Gets from the repository a paged listing of archived print tasks for one shop code, in pages of
 * 10, scoped to viewModelScope. The listing is built once, so the data survives view recreation.
 * Its page data and load state are exposed as LiveData. Retry and refresh are passed on to the
 * listing's optional actions.
 */
package ru.privitro.wrs.priceprinting.ui.archive.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintTaskResponse
import ru.privitro.wrs.priceprinting.repository.PricePrintingRepository
import ru.privitro.wrs.priceprinting.util.RetryListing

/**
 * ViewModel для ArchiveTaskListFragment
 */
class ArchiveTaskListViewModel(sap: String, repository: PricePrintingRepository) : ViewModel() {

    private val listing: RetryListing<PrintTaskResponse> =
        repository.getArchivedPrintTaskListing(sap, PAGE_SIZE, viewModelScope)

    /** Постраничные данные списка */
    val pagedListLiveData: LiveData<PagingData<PrintTaskResponse>> = listing.pagedList

    /** Состояние загрузки страниц */
    val networkStateLiveData: LiveData<NetworkState> = MediatorLiveData<NetworkState>().apply {
        // Copies each loading state as it arrives.
        addSource(listing.loadingPageState) { value = it }
    }

    /** Повторная загрузка после ошибки */
    fun retry() {
        // If the listing gives no retry action, nothing happens.
        listing.retry?.invoke()
    }

    /** Принудительное обновление данных */
    fun refresh() {
        listing.refresh?.invoke()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}

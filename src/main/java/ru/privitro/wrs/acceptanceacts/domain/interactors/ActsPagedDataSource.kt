/*
 * Loads acts page by page for the Paging library, using zero-based page numbers as keys and
 * fetching each page through ActsInteract.getActs with the stored filter. Every load launches a
 * coroutine in the supplied scope, records it in job, and reports progress through
 * loadingStateLiveData: Refreshing first, then Loaded, Empty or Exception. An Exception state
 * carries a retry lambda that repeats the same load with the original params and callback.
 * invalidate cancels only the most recent job before the source is discarded.
 */
package ru.privitro.wrs.acceptanceacts.domain.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.privitro.wrs.acceptanceacts.domain.models.ActsFilter
import ru.privitro.wrs.acceptanceacts.domain.models.ListAct
import ru.privitro.wrs.acceptanceacts.ui.PagedLoadingState

class ActsPagedDataSource(
        private val coroutineScope: CoroutineScope,
        private val filter: ActsFilter?,
        private val actsInteract: ActsInteract
) : PageKeyedDataSource<Int, ListAct>() {

    /**
     * Holds only the most recently launched load; it is cleared on success, so a retry runs only
     * while a failed job is still recorded and has finished.
     */
    private var job: Job? = null

    private val loadingState: MutableLiveData<PagedLoadingState> = MutableLiveData()

    /**
     * Read-only view of loadingState for observers; values are posted, so updates can come from
     * background threads.
     */
    val loadingStateLiveData: LiveData<PagedLoadingState> = loadingState

    override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, ListAct>
    ) {
        job = coroutineScope.launch {
            loadingState.postValue(PagedLoadingState.Refreshing)
            runCatching {
                actsInteract.getActs(
                        actsFilter = filter,
                        pageNumber = 0,
                        pageSize = params.requestedLoadSize
                )
            }.onSuccess {
                job = null
                // Page 0 is placed at position 0 of totalItems; the next key is 1 unless the
                // server reports a single page, e.g. pagesTotal 1 gives null and forward loading
                // ends.
                callback.onResult(
                        it.listActs,
                        0,
                        it.totalItems,
                        null,
                        if (it.pagesTotal == 1) null
                        else 1
                )
                loadingState.postValue(if (it.totalItems == 0) PagedLoadingState.Empty else PagedLoadingState.Loaded)

            }.onFailure {
                // runCatching also catches cancellation; rethrowing it lets the coroutine stop
                // without posting an Exception state after invalidate.
                if (it is CancellationException) throw it
                loadingState.postValue(PagedLoadingState.Exception(it, retry = {
                    if (job != null && job?.isActive == false) {
                        loadInitial(params, callback)
                    }
                }))

            }
        }
    }

    override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, ListAct>
    ) {
        job = coroutineScope.launch {
            loadingState.postValue(PagedLoadingState.Refreshing)
            runCatching {
                actsInteract.getActs(
                        actsFilter = filter,
                        pageNumber = params.key,
                        pageSize = params.requestedLoadSize
                )
            }.onSuccess {
                job = null
                // Keys are zero-based, so the last page is pagesTotal - 1: with pagesTotal 3 and
                // key 2 the next key is null and loading stops.
                callback.onResult(it.listActs,
                        if (it.pageNumber == it.pagesTotal - 1) null
                        else params.key + 1
                )
                loadingState.postValue(PagedLoadingState.Loaded)
            }.onFailure {
                if (it is CancellationException) throw it
                loadingState.postValue(PagedLoadingState.Exception(it, retry = {
                    if (job != null && job?.isActive == false) {
                        loadAfter(params, callback)
                    }
                }))
            }
        }
    }

    override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, ListAct>
    ) {
        job = coroutineScope.launch {
            loadingState.postValue(PagedLoadingState.Refreshing)
            runCatching {
                actsInteract.getActs(
                        actsFilter = filter,
                        pageNumber = params.key,
                        pageSize = params.requestedLoadSize
                )
            }.onSuccess {
                job = null
                // Backward loading stops at page 0; otherwise the previous key is params.key - 1.
                callback.onResult(it.listActs,
                        if (it.pageNumber == 0) null
                        else params.key - 1
                )
                loadingState.postValue(PagedLoadingState.Loaded)
            }.onFailure {
                if (it is CancellationException) throw it
                loadingState.postValue(PagedLoadingState.Exception(it, retry = {
                    if (job != null && job?.isActive == false) {
                        loadBefore(params, callback)
                    }
                }))
            }
        }
    }

    /**
     * Cancels the in-flight load so a discarded source does not deliver results or post state.
     */
    override fun invalidate() {
        job?.cancel()
        super.invalidate()
    }
}

package ru.privitro.wrs.onlineorders.common

import androidx.lifecycle.LiveData
import androidx.paging.PagingData

/**
 * Data class that is necessary for a UI to show a paged list of DATA and interact w/ the rest of the system.
 */
data class PagedListing<T : Any>(
    // the LiveData of paged lists for the UI to observe
    val pagedList: LiveData<PagingData<T>>,
    // represents state of pagination: loading, failed or succeeded
    val loadingPageState: LiveData<PagingState>,
    // refresh the data
    val refresh: () -> Unit,
    // tries to reload the last failed page.
    val retry: () -> Unit
)

package ru.privitro.wrs.acceptanceacts.ui

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * Data class for accessing items in a LiveData<PagedList> from the UI,
 * together with their loading state and an optional refresh action.
 */
data class RefreshableListing<T : Any>(
    // the LiveData of paged lists for the UI to observe
    val pagedList: LiveData<PagedList<T>>,

    // the loading state of the paged list to show to the user
    val loadingState: LiveData<PagedLoadingState>,

    // optional action that reloads the list
    val refresh: (() -> Unit)? = null
)

package ru.privitro.goodinfo.domain.models

import androidx.lifecycle.LiveData
import androidx.paging.PagingData

/**
 * Bundles the paged stream with its count and state; refresh and retry are callbacks supplied by
 * whoever builds it.
 */
data class Listing<T : Any>(
    // the LiveData of paged lists for the UI to observe
    val pagedList: LiveData<PagingData<T>>,
    // total number of items
    val totalCount: LiveData<Int>,
    // loading state of the current page
    val loadingPageState: LiveData<Result<T>> ,
    // refreshes the whole data.
    val refresh: () -> Unit,
    // retries failed loads.
    val retry: () -> Unit )

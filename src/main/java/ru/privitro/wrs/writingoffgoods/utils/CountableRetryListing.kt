/*
 * Bundles a paged list's LiveData streams (pages, page loading state and total count) with refresh
 * and retry callbacks that may be null.
 */
package ru.privitro.wrs.writingoffgoods.utils

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result

data class CountableRetryListing<T : Any>(
    val pagedList: LiveData<PagingData<T>>,
    val loadingPageState: LiveData<NetworkState>,
    val totalCount: LiveData<Result<Int>>,
    val refresh: (() -> Unit)? = null,
    val retry: (() -> Unit)? = null
)

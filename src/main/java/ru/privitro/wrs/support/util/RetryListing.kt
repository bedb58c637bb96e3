/*
 * Bundles a paging stream with its page-load network state and optional refresh and retry actions.
 */
package ru.privitro.wrs.support.util

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import ru.privitro.wrs.core.livedata.NetworkState

data class RetryListing<T : Any>(
    val pagedList: LiveData<PagingData<T>>,
    val loadingPageState: LiveData<NetworkState>,
    val refresh: (() -> Unit)? = null,
    val retry: (() -> Unit)? = null
)

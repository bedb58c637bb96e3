/*
 * Bundles a paged data stream with its load state and optional refresh and retry actions; null
 * means that action is not offered.
 */
package ru.privitro.wrs.priceprinting.util

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import ru.privitro.wrs.core.livedata.NetworkState

data class RetryListing<T : Any>(
    val pagedList: LiveData<PagingData<T>>,
    val loadingPageState: LiveData<NetworkState>,
    val refresh: (() -> Unit)? = null,
    val retry: (() -> Unit)? = null
)

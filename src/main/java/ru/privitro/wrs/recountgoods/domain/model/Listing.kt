/*
 * Bundles a paged stream, its total count, the page loading state and a retry callback, with each
 * value observed as LiveData.
 */
package ru.privitro.wrs.recountgoods.domain.model

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import ru.privitro.wrs.core.livedata.NetworkState

/**
 * T is bounded to Any because PagingData takes only non-null items.
 */
data class Listing<T : Any>(
    val pagedList: LiveData<PagingData<T>>,
    val totalCount: LiveData<Int>,
    val loadingPageState: LiveData<NetworkState>,
    val retry: () -> Unit
)

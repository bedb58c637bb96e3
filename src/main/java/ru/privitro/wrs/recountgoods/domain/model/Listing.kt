package ru.privitro.wrs.recountgoods.domain.model

import androidx.lifecycle.LiveData
import androidx.paging.PagingData

/**
 * Every field except retry is LiveData, so observe them with a LifecycleOwner.
 */
data class Listing<T>(
    val pagedList: LiveData<PagingData<T>>,
    val totalCount: LiveData<Int>,
    val loadingPageState: LiveData<NetworkState>,
    val retry: () -> Unit
)

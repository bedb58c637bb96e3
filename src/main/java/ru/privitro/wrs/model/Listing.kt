package ru.privitro.wrs.model

import androidx.paging.PagedList
import io.reactivex.Observable

/*
 * Data class that is necessary for a UI to show a listing and interact w/ the rest of the system.
 */
data class Listing<T : Any>(
    // the stream of paged lists for the UI to observe
    val pagedList: Observable<PagedList<T>>,
    // represents the network request status to show to the user
    val inititalLoad: Observable<NetworkState>,
// represents the network request status to show to the user
    val rangeLoad: Observable<NetworkState>
)

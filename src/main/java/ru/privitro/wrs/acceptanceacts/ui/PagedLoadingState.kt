/*
 * States of a paged load; Exception holds the error and a mutable retry callback that can be set
 * after creation.
 */
package ru.privitro.wrs.acceptanceacts.ui

sealed class PagedLoadingState {
    object Empty : PagedLoadingState()
    object Refreshing : PagedLoadingState()
    object Loaded : PagedLoadingState()
    data class Exception(
        val exception: Throwable,
        var retry: (() -> Unit)? = null
    ) : PagedLoadingState()
}

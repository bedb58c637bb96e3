package ru.privitro.wrs.onlineorders.common

/**
 * Helper class for a paged list state.
 */
sealed class PagingState {
    object Loading : PagingState()
    object Success : PagingState()
    /**
     * The first page loaded with no items, so the UI can show an empty state.
     */
    object SuccessEmpty : PagingState()
    data class Error(val throwable: Throwable) : PagingState()
}

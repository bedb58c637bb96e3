/*
 * Sync outcomes: Loading may carry data, while Success and Failed are shared singletons.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

sealed class SyncState<out R> {
    object Success : SyncState<Nothing>()

    data class Loading<out T>(val data: T? = null) : SyncState<T>()

    object Failed : SyncState<Nothing>()
}

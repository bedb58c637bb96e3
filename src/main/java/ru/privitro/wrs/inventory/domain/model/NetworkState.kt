/*
 * Three-state status of a network request; only ERROR carries the failing Throwable.
 */
package ru.privitro.wrs.inventory.domain.model

sealed class NetworkState {
    object LOADING : NetworkState()
    class ERROR(val exception: Throwable) : NetworkState()
    object SUCCESS : NetworkState()
}

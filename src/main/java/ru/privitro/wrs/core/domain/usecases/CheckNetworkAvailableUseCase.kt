/*
 * Contract for a synchronous check of whether the network is available.
 */
package ru.privitro.wrs.core.domain.usecases

interface CheckNetworkAvailableUseCase {
    fun execute(): Boolean
}

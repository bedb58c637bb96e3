package ru.privitro.wrs.core.domain.location.usecases

interface CheckLocationServicesEnabledUseCase {
    /**
     * A synchronous check of whether device location services are switched on.
     */
    fun execute(): Boolean
}

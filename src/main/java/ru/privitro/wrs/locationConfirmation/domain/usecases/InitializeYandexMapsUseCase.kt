package ru.privitro.wrs.locationConfirmation.domain.usecases

/**
 * Use case for initializing Yandex Maps API key.
 */
interface InitializeYandexMapsUseCase {
    /**
     * Call before MapKit is initialized or any map is shown.
     */
    fun execute()
}

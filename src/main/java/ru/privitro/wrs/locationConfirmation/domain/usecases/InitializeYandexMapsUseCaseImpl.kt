/*
 * Sets the MapKit API key, which MapKit needs before its factory is initialized.
 */
package ru.privitro.wrs.locationConfirmation.domain.usecases

import com.yandex.mapkit.MapKitFactory

class InitializeYandexMapsUseCaseImpl: InitializeYandexMapsUseCase {
    override fun execute() {
        MapKitFactory.setApiKey("YOUR_YANDEX_MAPKIT_API_KEY")
    }
}

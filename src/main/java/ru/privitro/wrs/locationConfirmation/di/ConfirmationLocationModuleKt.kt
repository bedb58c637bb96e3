/*
 * Koin module that wires the location-confirmation feature: the two range use cases are
 * singletons, while the maps initializer and the view model are built anew on each request. The
 * view model factory takes three parameters from the caller and resolves its other dependencies
 * from the container, so AppSettings, LocationProvider, SystemPropertyRepository and
 * CheckLocationServicesEnabledUseCase must be registered in another loaded module.
 */
package ru.privitro.wrs.locationConfirmation.di

import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.location.provider.LocationProvider
import ru.privitro.wrs.core.domain.location.usecases.CheckLocationServicesEnabledUseCase
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.locationConfirmation.domain.model.ConfirmShop
import ru.privitro.wrs.locationConfirmation.domain.model.LocationDto
import ru.privitro.wrs.locationConfirmation.domain.usecases.GetAcceptableRangeUseCase
import ru.privitro.wrs.locationConfirmation.domain.usecases.GetAcceptableRangeUseCaseImpl
import ru.privitro.wrs.locationConfirmation.domain.usecases.InitializeYandexMapsUseCase
import ru.privitro.wrs.locationConfirmation.domain.usecases.InitializeYandexMapsUseCaseImpl
import ru.privitro.wrs.locationConfirmation.domain.usecases.IsLocationOutOfRangeUseCase
import ru.privitro.wrs.locationConfirmation.domain.usecases.IsLocationOutOfRangeUseCaseImpl
import ru.privitro.wrs.locationConfirmation.presentation.viewmodel.ConfirmLocationWithActionViewModel

val confirmLocationModule = module {
    // One shared instance, created lazily on the first get.
    single<GetAcceptableRangeUseCase> {
        GetAcceptableRangeUseCaseImpl(systemPropertyRepository = get<SystemPropertyRepository>())
    }

    single<IsLocationOutOfRangeUseCase> {
        IsLocationOutOfRangeUseCaseImpl()
    }

    // A fresh instance on every resolution, unlike the singletons above.
    factory<InitializeYandexMapsUseCase> {
        InitializeYandexMapsUseCaseImpl()
    }

    // Parameters are destructured by position, so callers must pass receiver info, mode and the
    // finish flag in exactly this order.
    factory<ConfirmLocationWithActionViewModel> { (receiverInfo: ConfirmShop,
                                                   mode: LocationDto.Mode,
                                                   isFinishChecklist: Boolean
    ) ->
        val settings = get<AppSettings>()

        // The role is read once, when the view model is created; a later role change needs a new
        // view model.
        val isInspector = UserRole.isInspector(settings)
        val isLocationOutOfRangeUseCase = get<IsLocationOutOfRangeUseCase>()
        val locationProvider = get<LocationProvider>()
        val getAcceptableRangeUseCase = get<GetAcceptableRangeUseCase>()
        val checkLocationServicesEnabledUseCase = get<CheckLocationServicesEnabledUseCase>()

        ConfirmLocationWithActionViewModel(
            isInspector = isInspector,
            isFinishChecklist = isFinishChecklist,
            confirmShop = receiverInfo,
            mode = mode,
            locationProvider = locationProvider,
            isLocationOutOfRangeUseCase = isLocationOutOfRangeUseCase,
            checkLocationServicesEnabledUseCase = checkLocationServicesEnabledUseCase,
            getAcceptableRangeUseCase = getAcceptableRangeUseCase
        )
    }

}

/*
 * Wires location services into Koin, choosing implementations for the device the first time each
 * one is resolved. The location provider is chosen by asking Google Play services directly. The
 * location and track managers instead branch on a MobileServiceType singleton from
 * MobileServiceResolver, so the two checks can pick different vendors. Each definition is a
 * single, so every check runs once per container.
 */
package ru.privitro.wrs.core.di

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.privitro.wrs.core.data.location.FallbackLocationProvider
import ru.privitro.wrs.core.data.location.GoogleLocationProvider
import ru.privitro.wrs.core.domain.location.provider.LocationProvider
import ru.privitro.wrs.core.domain.location.usecases.CheckLocationServicesEnabledUseCase
import ru.privitro.wrs.core.domain.location.usecases.CheckLocationServicesEnabledUseCaseImpl
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.location.GoogleLocationManager
import ru.privitro.wrs.core.location.HuaweiLocationManager
import ru.privitro.wrs.core.location.LocationManager
import ru.privitro.wrs.core.location.tracker.GoogleTrackManager
import ru.privitro.wrs.core.location.tracker.HuaweiTrackManager
import ru.privitro.wrs.core.location.tracker.LocationTrackManager
import ru.privitro.wrs.core.util.MobileServiceResolver
import ru.privitro.wrs.core.util.MobileServiceType

val locationModule: Module = module {
    single<LocationProvider> {
        // Any result other than SUCCESS, such as Play services being missing, outdated or
        // disabled, selects FallbackLocationProvider.
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(androidContext()) == ConnectionResult.SUCCESS
        ) GoogleLocationProvider(context = androidContext())
        else FallbackLocationProvider(androidContext())
    }
    single<CheckLocationServicesEnabledUseCase> {
        CheckLocationServicesEnabledUseCaseImpl(context = androidContext())
    }
    // Resolved once and shared, so both manager factories below see the same vendor decision.
    single<MobileServiceType> {
        MobileServiceResolver.resolveMobileService(context = androidContext())
    }
    // SystemPropertyRepository is not declared here, so another loaded module must provide it;
    // both manager variants receive it.
    single<LocationManager> {
        getLocationManager(
            mobileServiceType = get<MobileServiceType>(),
            systemPropertyRepository = get<SystemPropertyRepository>()
        )
    }
    single<LocationTrackManager> {
        getLocationTrackManager(
            mobileServiceType = get<MobileServiceType>()
        )
    }
}

private fun getLocationManager(
    mobileServiceType: MobileServiceType,
    systemPropertyRepository: SystemPropertyRepository
): LocationManager {
    // Only GOOGLE maps to the Google manager; every other MobileServiceType value falls to
    // HuaweiLocationManager.
    return when (mobileServiceType) {
        MobileServiceType.GOOGLE -> GoogleLocationManager(
            systemPropertyRepository = systemPropertyRepository
        )

        else -> HuaweiLocationManager(
            systemPropertyRepository = systemPropertyRepository
        )
    }
}

private fun getLocationTrackManager(
    mobileServiceType: MobileServiceType,
): LocationTrackManager {
    // Mirrors getLocationManager: non-GOOGLE types get HuaweiTrackManager, and neither track
    // manager takes dependencies.
    return when (mobileServiceType) {
        MobileServiceType.GOOGLE -> GoogleTrackManager()
        else -> HuaweiTrackManager()
    }
}

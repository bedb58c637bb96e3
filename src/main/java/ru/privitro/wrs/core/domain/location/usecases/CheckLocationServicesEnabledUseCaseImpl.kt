/*
 * Reports whether the device can supply location by checking the system LocationManager's GPS and
 * network providers.
 */
package ru.privitro.wrs.core.domain.location.usecases

import android.content.Context
import android.location.LocationManager

class CheckLocationServicesEnabledUseCaseImpl(
    private val context: Context
) : CheckLocationServicesEnabledUseCase {

    override fun execute(): Boolean {
        // A missing or mismatched system service yields false instead of throwing.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (locationManager == null) {
            return false
        }

        // An exception from this check counts as disabled, and so does one from the network check
        // below.
        val isGpsEnabled = try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            false
        }

        val isNetworkEnabled = try {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: Exception) {
            false
        }

        // One enabled provider is enough, so GPS off with network on gives true.
        return isGpsEnabled || isNetworkEnabled
    }
}

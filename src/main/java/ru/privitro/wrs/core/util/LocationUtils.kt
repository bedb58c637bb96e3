package ru.privitro.wrs.core.util

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

object LocationUtils {

    /**
     * True when the device's location service is switched on.
     */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Distance in metres from the given location to the shop. Without a location the distance is
     * unknown and -1 is returned.
     */
    @JvmStatic
    fun getDistanceToShop(shopLatitude: Double, shopLongitude: Double, location: Location?): Float {
        if (location == null) return -1f
        val distance = FloatArray(1)
        Location.distanceBetween(
            location.latitude,
            location.longitude,
            shopLatitude,
            shopLongitude,
            distance
        )
        return distance[0]
    }
}

/*
 * Source of a single current location reading that may be absent.
 */
package ru.privitro.wrs.core.domain.location.provider

import android.Manifest
import androidx.annotation.RequiresPermission
import ru.privitro.wrs.core.domain.location.model.LocationPoint

interface LocationProvider {

    /**
     * Callers must hold coarse location permission, and null means no location was obtained.
     */
    @RequiresPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    suspend fun getCurrentLocation(): LocationPoint?
}

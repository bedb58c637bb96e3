/*
 * Turns the fused location client's callback-based tasks into one suspending call that returns a
 * LocationPoint. It first requests a high-accuracy current location and reads the last known
 * location only if that request fails. An exception reaches the caller only when that read also
 * fails. A 15-second timeout caps the wait, and cancellation reaches the pending request through a
 * cancellation token.
 */
package ru.privitro.wrs.core.data.location

import android.Manifest
import android.content.Context
import androidx.annotation.RequiresPermission
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import ru.privitro.wrs.core.domain.location.model.LocationPoint
import ru.privitro.wrs.core.domain.location.provider.LocationProvider

/**
 * Фасад получения геолокации через Google Play Services
 * FusedLocationProviderClient.
 */
class GoogleLocationProvider(
    private val context: Context,
) : LocationProvider {

    /**
     * Created once per instance and shared by the current-location request and the last-location
     * fallback.
     */
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Запрашивает текущую геолокацию пользователя.
     * Использует PRIORITY_HIGH_ACCURACY. При неудаче — fallback на последнюю
     * известную позицию.
     *
     * @return [LocationPoint] или `null`, если позиция недоступна.
     */
    @RequiresPermission(
        value = Manifest.permission.ACCESS_COARSE_LOCATION,
    )
    /**
     * When the limit passes, withTimeout throws TimeoutCancellationException rather than returning
     * null, and that cancels the suspended block below.
     */
    override suspend fun getCurrentLocation(): LocationPoint? = withTimeout(
        timeMillis = LOCATION_REQUEST_TIMEOUT,
    ) {
        suspendCancellableCoroutine { continuation ->
            val cancellationTokenSource = CancellationTokenSource()

            // A successful task with a null location resumes with null and does not trigger the
            // fallback.
            fusedLocationClient.getCurrentLocation(
                Priority.PRIORITY_HIGH_ACCURACY,
                cancellationTokenSource.token,
            ).addOnSuccessListener { location ->
                continuation.resume(
                    location?.let {
                        LocationPoint(
                            provider = it.provider.orEmpty(),
                            latitude = it.latitude,
                            longitude = it.longitude,
                        )
                    },
                )
            }.addOnFailureListener {
                fusedLocationClient.lastLocation
                    .addOnSuccessListener { lastLocation ->
                        if (continuation.isActive) {
                            continuation.resume(
                                lastLocation?.let {
                                    LocationPoint(
                                        provider = it.provider.orEmpty(),
                                        latitude = it.latitude,
                                        longitude = it.longitude,
                                    )
                                },
                            )
                        }
                    }.addOnFailureListener { lastError ->
                        if (continuation.isActive) {
                            continuation.resumeWithException(lastError)
                        }
                    }
            }

            // Cancels the pending fused request when the timeout or the caller ends the wait.
            continuation.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }
        }
    }

    private companion object {
        /**
         * In milliseconds, as withTimeout expects.
         */
        const val LOCATION_REQUEST_TIMEOUT = 15_000L
    }
}

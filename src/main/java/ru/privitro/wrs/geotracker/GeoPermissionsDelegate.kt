package ru.privitro.wrs.geotracker

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import org.koin.core.component.KoinComponent
import ru.privitro.wrs.core.util.PermissionUtils

class GeoPermissionsDelegate(activity: Activity) : KoinComponent {

    /**
     * Held weakly so the delegate does not keep a finished activity alive. Once it is gone, the
     * checks return false and the request does nothing.
     */
    private val activity = WeakReference(activity)

    private val requestedPermissions = mutableListOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    ).apply {
        // Background location is a separate permission only from Android 10 (Q). Older versions
        // request just coarse and fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    /**
     * True if any requested permission is currently denied.
     */
    fun needToRequestPermissions(): Boolean {
        return activity.get()?.let { activity ->
            requestedPermissions
                .associateWith { ContextCompat.checkSelfPermission(activity, it) }
                .filterValues { it == PackageManager.PERMISSION_DENIED }
                .isNotEmpty()
        } ?: false
    }

    fun requestGeoPermissions() {
        activity.get()?.let { activity ->
            ActivityCompat.requestPermissions(activity, requestedPermissions.toTypedArray(), PERMISSIONS_REQUEST_CODE)
        }
    }

    /**
     * True only for this delegate's request code with every result granted. An empty result array
     * counts as granted.
     */
    fun allPermissionsGranted(requestCode: Int, grantResults: IntArray): Boolean {
        var allGranted = false
        activity.get()?.let { activity ->
            if (requestCode == PERMISSIONS_REQUEST_CODE) {
                grantResults.forEach {
                    if (it != PackageManager.PERMISSION_GRANTED) {
                        // Shown once, for the first result that is not granted.
                        PermissionUtils.createLocationSettingsDialog(activity, true).show()
                        // Leaves the block before allGranted is set, so the result stays false.
                        return@let
                    }
                }
                allGranted = true
            }
        }
        return allGranted
    }

    companion object {
        private const val PERMISSIONS_REQUEST_CODE = 122
    }
}

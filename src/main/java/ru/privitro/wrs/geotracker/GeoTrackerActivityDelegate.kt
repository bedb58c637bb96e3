package ru.privitro.wrs.geotracker

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

/**
 * Checks permissions first, then location settings. The listener is passed on as the success
 * callback of the settings check.
 */
class GeoTrackerActivityDelegate(private val activity: AppCompatActivity, private val onGeoPermissionsListener: () -> Unit) : KoinComponent {

    private val geoPermissionsDelegate = GeoPermissionsDelegate(activity)

    /**
     * Resolved on first use, from the component's own scope if it has one, otherwise from the Koin
     * root scope.
     */
    private val geoTrackerManager: GeoTrackerManager by lazy(KoinPlatformTools.defaultLazyMode()) {
        val component: KoinComponent = this
        if (component is KoinScopeComponent) {
            component.scope.get<GeoTrackerManager>()
        } else {
            getKoin().scopeRegistry.rootScope.get<GeoTrackerManager>()
        }
    }

    fun checkPermissions() {
        if (geoPermissionsDelegate.needToRequestPermissions()) {
            geoPermissionsDelegate.requestGeoPermissions()

        } else {
            checkSettings()
        }
    }

    /**
     * Only the settings request code is handled. Cancelling shows a dialog that cannot be
     * dismissed, and its OK button runs the settings check again.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SETTINGS_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> checkSettings()

                Activity.RESULT_CANCELED -> {
                    AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setMessage(ru.privitro.wrs.geotracker.R.string.geotrack_location_disabled)
                        .setPositiveButton(ru.privitro.wrs.core.R.string.core_ok_button_label) { _, _ -> checkSettings() }
                        .show()
                }
            }
        }
    }

    /**
     * Settings are checked only when every permission was granted. Otherwise the permissions
     * delegate has already shown its dialog.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (geoPermissionsDelegate.allPermissionsGranted(requestCode, grantResults)) {
            checkSettings()
        }
    }

    /**
     * Errors are passed to logException and not rethrown, so callers never see them.
     */
    private fun checkSettings() {
        try {
            geoTrackerManager.checkLocationSettings(activity, SETTINGS_REQUEST_CODE, onGeoPermissionsListener)
        } catch (th: Throwable) {
            logException(th)
        }
    }

    fun startTracking(interval: Long, host: String, token: String, userId: Long) {
        geoTrackerManager.startTracking(interval, host, token, userId)
    }

    fun stopTracking() {
        geoTrackerManager.stopTracking()
    }

    companion object {
        /**
         * Differs from the permissions request code 122, so the two results stay apart.
         */
        private const val SETTINGS_REQUEST_CODE = 123
    }
}

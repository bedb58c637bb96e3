/*
 * Decides whether location tracking runs for the signed-in user and configures it. Authorized
 * inspectors and region-level users first see a one-time warning dialog, whose answer is stored in
 * private preferences; only after it was accepted does the wrapped GeoTrackerActivityDelegate
 * check permissions. Once permissions are granted, that delegate calls onGeoPermissionsAllowed,
 * which reads role-specific system properties to either start tracking at a computed interval or
 * stop it. The activity must forward its activity and permission results here, because the wrapped
 * delegate relies on them.
 */
package ru.privitro.wrs.ui.main

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.net.model.UserLevel
import ru.privitro.wrs.geotracker.GeoTrackerActivityDelegate
import ru.privitro.wrs.ui.list.LocationWarningDialogFragment

/**
 * вспомогательный класс для работы с GeoTracker
 */
class GeoTrackerDelegate(
    private val activity: ChecklistsListActivity,
    private val systemPropertyRepository: SystemPropertyRepository,
    private val appSettings: AppSettings,
) {

    companion object {
        private const val MILLISECONDS_IN_MINUTE = 60000 // число миллисекунд в минуте

        private const val DEFAULT_MINUTES_INTERVAL = 10 // интервал сохранения в минутах по умолчанию
        private const val BACKGROUND_LOCATION_WARNING = "BACKGROUND_LOCATION_WARNING"
        private const val BACKGROUND_LOCATION_PREFS_NAME = "background_location_warning"
    }

    /**
     * The lambda routes the wrapped delegate's permissions-granted callback to
     * onGeoPermissionsAllowed.
     */
    private val delegate: GeoTrackerActivityDelegate =
        GeoTrackerActivityDelegate(activity) { onGeoPermissionsAllowed() }

    private val prefs: SharedPreferences =
        activity.getSharedPreferences(BACKGROUND_LOCATION_PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Проверка доступности разрешений для геотрекера
     * Проведение необходимых проверок.
     * Установка разрешений при необходимости установки
     */
    fun checkPermissions() {

        // Defaults to false, so on a first run an eligible user always gets the warning dialog
        // before any permission request.
        val isWarnNotificationAllowed = prefs.getBoolean(BACKGROUND_LOCATION_WARNING, false)

        // The inspector check comes first here and in the two property readers, so a user who
        // matches both roles is treated as an inspector everywhere.
        if (appSettings.isAuthorized && UserRole.isInspector(appSettings)) {
            if (isWarnNotificationAllowed) {
                delegate.checkPermissions()
            } else {
                showLocationWarningDialog()
            }
        } else if (appSettings.isAuthorized && appSettings.level == UserLevel.REGION) {
            if (isWarnNotificationAllowed) {
                delegate.checkPermissions()
            } else {
                showLocationWarningDialog()
            }
        } else {
            // Unauthorized users and other levels never get tracking, and any running tracking is
            // stopped.
            delegate.stopTracking()
        }
    }

    /**
     * Forwards to the wrapped delegate, which handles the request codes it started.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        delegate.onActivityResult(requestCode, resultCode, data)
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        delegate.onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun showLocationWarningDialog() {
        val fragmentManager = activity.supportFragmentManager

        // The listener is registered before the dialog is shown so its result is not missed, and
        // it is tied to the activity's lifecycle.
        fragmentManager.setFragmentResultListener(
            "LOCATION_WARNING_DIALOG_REQUEST_KEY",
            activity
        ) { requestKey, bundle ->

            if ("LOCATION_WARNING_DIALOG_REQUEST_KEY" == requestKey) {
                // Stores whatever the dialog returned; apply updates the in-memory preferences at
                // once, so the recursive checkPermissions below already sees the new flag.
                prefs.edit()
                    .putBoolean(
                        BACKGROUND_LOCATION_WARNING,
                        bundle.getBoolean("LOCATION_WARNING_DIALOG_RESULT_KEY", false)
                    ).apply()
                checkPermissions()
            } else checkPermissions()
        }

        LocationWarningDialogFragment.newInstance()
            .show(fragmentManager, "LOCATION_WARNING_DIALOG_TAG")
    }

    /**
     * Колбэк если получили все разрешения для сервиса геотрекера
     */
    internal fun onGeoPermissionsAllowed() {
        val needCollectGeolocation = isCollectGeolocationOn()
        // The interval is read even when tracking will be stopped, but then it is simply unused.
        val minutesInterval: Int = getGeolocationFrequency()


        // Authorization is checked again because this callback can arrive after the user has
        // logged out.
        if (needCollectGeolocation && appSettings.isAuthorized) {
            val server = appSettings.fullyServer
            val token = appSettings.token
            // The minutes are widened to Long before multiplying, so 15 minutes gives 60000 * 15 =
            // 900000 ms without Int overflow.
            delegate.startTracking(
                MILLISECONDS_IN_MINUTE * minutesInterval.toLong(),
                server,
                token,
                appSettings.userId.toLong()
            )
        } else {
            delegate.stopTracking()
        }
    }

    private fun isCollectGeolocationOn(): Boolean {

        return if (appSettings.isAuthorized && UserRole.isInspector(appSettings)) {
            // A missing property counts as off.
            systemPropertyRepository.getBooleanProperty("ssb.geoposition.on") ?: false
        } else if (appSettings.isAuthorized && appSettings.level == UserLevel.REGION) {
            systemPropertyRepository.getBooleanProperty("mpp.geoposition.on") ?: false
        } else {
            false
        }
    }

    private fun getGeolocationFrequency(): Int {
        return if (appSettings.isAuthorized && UserRole.isInspector(appSettings)) {
            val frequency = systemPropertyRepository.getIntegerProperty("ssb.geoposition.frequency")
            // Null, zero or negative values fall back to 10 minutes, so a frequency of 0 still
            // yields a 600000 ms interval.
            frequency?.takeIf { it > 0 } ?: DEFAULT_MINUTES_INTERVAL
        } else if (appSettings.isAuthorized && appSettings.level == UserLevel.REGION) {
            val frequency = systemPropertyRepository.getIntegerProperty("mpp.geoposition.frequency")
            frequency?.takeIf { it > 0 } ?: DEFAULT_MINUTES_INTERVAL
        } else {
            DEFAULT_MINUTES_INTERVAL
        }
    }

    /**
     * Обработка выхода из учетки - остановка отправки геопозиции на сервер
     */
    fun logout() {
        // Only stops tracking; the stored warning answer is kept for the next login.
        delegate.stopTracking()
    }
}

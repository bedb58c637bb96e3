/*
 * Picks Google or Huawei mobile services for this device and returns the choice as a
 * MobileServiceType. resolveMobileService checks Huawei Mobile Services first. It asks Google Play
 * services only when HMS is present. Only when Google is also missing does it read the EMUI API
 * level from system properties through reflection. Each step logs its intermediate result, and
 * GOOGLE is the answer on every path but one.
 */
package ru.privitro.wrs.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

object MobileServiceResolver {

    private const val LOG_TAG = "MobileServiceResolver"

    private const val EMUI_API = "ro.build.hw_emui_api_level"

    /**
     * Devices with HMS but no Google that report an EMUI API level at or above this value resolve
     * to HUAWEI.
     */
    private const val EMUI_MIN_API_LEVEL_WITHOUT_GOOGLE = 10

    private const val UNKNOWN_API_LEVEL = -1

    /**
     * Returns HUAWEI only when HMS is available, Google Play services are missing or invalid, and
     * the EMUI level is at least 10. For example, HMS present, Google missing and level 10 gives
     * HUAWEI. Level 9, or no readable level, gives GOOGLE. No HMS gives GOOGLE without checking
     * Google at all.
     */
    internal fun resolveMobileService(context: Context): MobileServiceType {
        Log.d(LOG_TAG, "Resolve mobile services")
        val isHuaweiAvailable = isHuaweiMobileServicesAvailable(context)
        Log.d(LOG_TAG, "isHuaweiMobileServicesAvailable = $isHuaweiAvailable")
        return if (isHuaweiAvailable) {
            val isGoogleAvailable = isGooglePlayServicesAvailable(context)
            Log.d(LOG_TAG, "isGooglePlayServicesAvailable = $isGoogleAvailable")

            if (isGoogleAvailable) {
                MobileServiceType.GOOGLE
            } else {
                val emuiApiLevel = getEmuiApiLevel()
                if (emuiApiLevel != null) {
                    Log.d(LOG_TAG, "EMUI Api level = $emuiApiLevel")
                }
                val isVersionWithoutGoogle = emuiApiLevel != null && emuiApiLevel >= EMUI_MIN_API_LEVEL_WITHOUT_GOOGLE
                Log.d(LOG_TAG, "isVersionWithoutGoogle = $isVersionWithoutGoogle")

                if (isVersionWithoutGoogle) {
                    MobileServiceType.HUAWEI
                } else {
                    MobileServiceType.GOOGLE
                }
            }
        } else {
            MobileServiceType.GOOGLE
        }.also {
            Log.d(LOG_TAG, "Resolved MobileServiceType = ${if (it == MobileServiceType.HUAWEI) "Huawei" else "Google"}")
        }
    }

    /**
     * Читает уровень API EMUI из системного свойства ro.build.hw_emui_api_level через рефлексию.
     *
     * Возвращает null, если свойство не задано или прочитать его не удалось.
     */
    @SuppressLint("PrivateApi")
    private fun getEmuiApiLevel(): Int? {
        return try {
            Log.d(LOG_TAG, "Check EMUI api level")
            val systemPropClass = Class.forName("android.os.SystemProperties")
            val method = systemPropClass.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            // The receiver argument is ignored for a static method, and UNKNOWN_API_LEVEL is
            // passed as the default, so an absent property comes back as -1.
            val apiLevel = method.invoke(systemPropClass, EMUI_API, UNKNOWN_API_LEVEL) as Int

            if (apiLevel != UNKNOWN_API_LEVEL) apiLevel else null
        } catch (e: Exception) {
            Log.e(LOG_TAG, "Unable to get EMUI api level", e)
            null
        }
    }

    private fun isHuaweiMobileServicesAvailable(context: Context): Boolean {
        return try {
            Log.d(LOG_TAG, "Check HuaweiMobileServices")
            val connectionResultCode = HuaweiApiAvailability.getInstance()
                .isHuaweiMobileServicesAvailable(context)
            Log.d(LOG_TAG, "Connection result code: $connectionResultCode")
            // Result codes 0, 2 and 3 count as available and any other code gives false; of the
            // check's exceptions, only ClassNotFoundException is caught.
            connectionResultCode == 0 ||
                connectionResultCode == 2 ||
                connectionResultCode == 3
        } catch (e: ClassNotFoundException) {
            Log.e(LOG_TAG, "Unable to check HuaweiMobileServices", e)
            false
        }
    }

    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val connectionResultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // Only SERVICE_MISSING and SERVICE_INVALID count as unavailable, so a result such as
        // SERVICE_VERSION_UPDATE_REQUIRED still counts as available.
        return connectionResultCode != ConnectionResult.SERVICE_MISSING &&
            connectionResultCode != ConnectionResult.SERVICE_INVALID
    }
}

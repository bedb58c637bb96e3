package ru.privitro.wrs.ui

import android.app.ActivityManager
import android.content.Context
import ru.privitro.wrs.WrsApp

object ServiceUtil {

    /**
     * getRunningServices reports only this app's own services from API 26, which is all this
     * check needs.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = WrsApp.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Integer.MAX_VALUE).any { it.service.className == serviceClass.name }
    }
}

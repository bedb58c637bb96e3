package ru.privitro.wrs.core.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /**
     * Only checks that some network is connected, not that the server can be reached.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}

/*
 * Tells whether the app holds the camera runtime permission and supplies the permission names
 * needed to request it.
 */
package ru.privitro.wrs.acceptancegoods.domain.interactors

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionsInteractor(private val context: Context) {

    fun checkCameraPermission(): Boolean {
        // True only when the permission is granted at the moment of the call.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returned as an array so it can be passed straight to a permission request.
     */
    fun getCameraPermissions(): Array<String> {
        return arrayOf(Manifest.permission.CAMERA)
    }

}

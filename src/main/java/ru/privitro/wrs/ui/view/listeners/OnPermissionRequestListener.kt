package ru.privitro.wrs.ui.view.listeners

/**
 * Asked by a view that needs the camera permission before it can go on.
 */
interface OnPermissionRequestListener {
    fun requestCameraPermission()
}

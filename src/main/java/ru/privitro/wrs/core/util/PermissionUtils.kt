/*
 * Provides permission helpers for screens: a grant check, three dialogs that send the user to this
 * app's system settings page, a launcher for one runtime permission request, and the settings
 * navigation itself. Each dialog follows one pattern: a message, a Settings button that calls
 * openApplicationSettings, and a Cancel button only when cancelable is true.
 */
package ru.privitro.wrs.core.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import ru.privitro.wrs.core.R

@StabilityInferred(parameters = 1)
object PermissionUtils {

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    @JvmOverloads
    fun createLocationSettingsDialog(
        context: Context,
        dialogIfBgPermission: Boolean = false,
        cancelable: Boolean = false
    ): AlertDialog {
        // dialogIfBgPermission switches the message to the background-location text. Like any
        // AlertDialog button, Settings also dismisses the dialog.
        val builder = AlertDialog.Builder(context)
            .setMessage(context.getString(if (dialogIfBgPermission) R.string.core_background_location_denied else R.string.core_location_denied))
            .setPositiveButton(context.getString(R.string.core_settings)) { _, _ -> openApplicationSettings(context) }
        // A non-cancelable dialog gets no Cancel button and ignores back presses and outside taps,
        // so Settings is its only exit.
        if (cancelable) {
            builder.setNegativeButton(context.getString(R.string.core_cancel_button_label), null)
        }
        return builder
            .setCancelable(cancelable)
            .create()
    }

    @JvmStatic
    @JvmOverloads
    fun createNeedAllPermissionsDialog(context: Context, cancelable: Boolean = false): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.core_need_all_permissions_letter))
            .setPositiveButton(context.getString(R.string.core_settings)) { _, _ -> openApplicationSettings(context) }
        if (cancelable) {
            builder.setNegativeButton(context.getString(R.string.core_cancel_button_label), null)
        }
        return builder
            .setCancelable(cancelable)
            .create()
    }

    @JvmStatic
    @JvmOverloads
    fun createCameraSettingsDialog(context: Context, cancelable: Boolean = false): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.core_camera_permissions_denied))
            .setPositiveButton(context.getString(R.string.core_settings)) { _, _ -> openApplicationSettings(context) }
        if (cancelable) {
            builder.setNegativeButton(context.getString(R.string.core_cancel_button_label), null)
        }
        return builder
            .setCancelable(cancelable)
            .create()
    }

    /**
     * Must be registered during fragment initialization, typically as a field or in onCreate, as
     * the Activity Result API requires. Launch it with a permission name; exactly one of the two
     * callbacks runs with the result.
     */
    fun registerPermissionLauncher(
        fragment: Fragment,
        successAction: () -> Unit,
        failAction: () -> Unit
    ): ActivityResultLauncher<String> {
        return fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                successAction.invoke()
            } else {
                failAction.invoke()
            }
        }
    }

    /**
     * Opens this app's details page in system settings. FLAG_ACTIVITY_NEW_TASK lets the call work
     * from a non-activity context, such as an application context.
     */
    fun openApplicationSettings(context: Context) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${context.packageName}")
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

}

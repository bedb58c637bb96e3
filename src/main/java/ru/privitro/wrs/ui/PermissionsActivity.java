/*
 * Base activity that requests the runtime permissions the app needs and offers a route to the
 * app's system settings page when one is refused. Each onStart requests a version-dependent set of
 * storage or notification permissions. The first refusal closes any open prompt and shows a
 * non-cancelable dialog whose OK button opens the settings screen. Subclasses call
 * checkCameraPermission with a callback that runs once camera access is granted, carried through
 * the request by a custom result contract. Both prompt dialogs live in fields, so closeDialogs can
 * dismiss them in onStop or before a new prompt appears.
 */
package ru.privitro.wrs.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.WI;

public abstract class PermissionsActivity extends BaseActivity implements WI {
    /**
     * Registered as a field initializer, since registerForActivityResult must be called before the
     * activity is started. The callback receives one grant flag per requested permission.
     */
    private final ActivityResultLauncher<String[]> generalPermissionsRequestLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissionResults -> {
                String deniedPermissionName = getFirstDeniedPermission(permissionResults);
                // Everything granted: no prompt is needed.
                if (deniedPermissionName == null) return;
                closeDialogs();
                // Any showing prompt is closed first so it is not left underneath this one;
                // NEW_TASK starts the settings screen outside this activity's task.
                storagePermissionDialog = new MaterialDialog.Builder(this).content(getDeniedPermissionMessage(deniedPermissionName)).cancelable(false).positiveText(R.string.fpa_ok).onPositive((dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                }).build();
                this.storagePermissionDialog.show();
            });
    /**
     * The result is a pair of grant flag and callback. The callback is the one passed to
     * checkCameraPermission, handed back by the contract because the system result carries no
     * caller data.
     */
    private final ActivityResultLauncher<Pair<String, Function0<Void>>> cameraPermissionLauncher =
            registerForActivityResult(new CameraPermissionResultContract(), (bufPair) -> {
                // A refusal or a malformed result arrives as false, and nothing runs.
                if (bufPair.getFirst()) {
                    if (bufPair.getSecond() != null) {
                        bufPair.getSecond().invoke();
                    }
                }
            });
    @Nullable
    private MaterialDialog storagePermissionDialog;
    @Nullable
    private MaterialDialog cameraPermissionDialog;


    /**
     * performAfterRequest runs only when camera access is already or newly granted. When the
     * system says a rationale is due, the user is pointed to settings instead and the callback is
     * dropped.
     */
    protected void checkCameraPermission(Function0<Void> performAfterRequest) {
        // shouldShowRequestPermissionRationale exists from API 23 (M); below that the request path
        // is taken directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            closeDialogs();
            cameraPermissionDialog = new MaterialDialog.Builder(PermissionsActivity.this).content(getString(R.string.fpa_permission_needed_message, getString(R.string.fpa_camera_permission_simple_name))).cancelable(false).positiveText(R.string.fpa_ok).onPositive((dialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }).build();
            cameraPermissionDialog.show();
        } else {
            // The pair's first item is the permission to request, and the second is the callback
            // the contract stores.
            cameraPermissionLauncher.launch(new Pair<>(Manifest.permission.CAMERA, performAfterRequest));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the settings screen re-checks and prompts again
        // if a permission is still refused.
        generalPermissionsRequestLauncher.launch(getPermissionsArray());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Prompts are dismissed while the activity is not visible; the next onStart rebuilds one
        // if a permission is still refused.
        closeDialogs();
    }

    @Nullable
    private String getFirstDeniedPermission(Map<String, Boolean> permissionResults) {
        for (Map.Entry<String, Boolean> permissionResult : permissionResults.entrySet()) {
            if (!permissionResult.getValue()) {
                return permissionResult.getKey();
            }
        }
        return null;
    }

    @NonNull
    private String getDeniedPermissionMessage(@NonNull String deniedPermissionName) {
        // Picks the display name inserted into the shared message. For example,
        // READ_EXTERNAL_STORAGE gives the storage name, and an unlisted permission such as CAMERA
        // gives the all-permissions name.
        switch (deniedPermissionName) {
            case Manifest.permission.POST_NOTIFICATIONS -> {
                return getString(R.string.fpa_permission_needed_message, getString(R.string.fpa_post_notifications_permission_simple_name));
            }
            case Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> {
                return getString(R.string.fpa_permission_needed_message, getString(R.string.fpa_storage_permission_simple_name));
            }
            default -> {
                return getString(R.string.fpa_permission_needed_message, getString(R.string.fpa_all_permissions_simple_name));
            }
        }
    }

    /**
     * A dialog is dismissed and its field cleared only while it is showing. A built but hidden
     * dialog keeps its reference until the next assignment replaces it.
     */
    private void closeDialogs() {
        if (storagePermissionDialog != null) {
            if (storagePermissionDialog.isShowing()) {
                storagePermissionDialog.dismiss();
                storagePermissionDialog = null;
            }
        }
        if (cameraPermissionDialog != null) {
            if (cameraPermissionDialog.isShowing()) {
                cameraPermissionDialog.dismiss();
                cameraPermissionDialog = null;
            }
        }
    }

    @NonNull
    private String[] getPermissionsArray() {
        List<String> permissionsArray = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionsArray.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                permissionsArray.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            permissionsArray.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        return permissionsArray.toArray(new String[0]);
    }

    /**
     * Requests a single permission and threads a caller callback through the request. The callback
     * is kept in a field between createIntent or getSynchronousResult and parseResult, because the
     * result intent holds only permissions and grant codes. One contract instance serves every
     * launch of its launcher, so each launch overwrites the field.
     */
    private static class CameraPermissionResultContract extends ActivityResultContract<Pair<String, Function0<Void>>, Pair<Boolean, Function0<Void>>> {
        @Nullable
        private Function0<Void> function;

        @Override
        @NonNull
        public Intent createIntent(@NonNull Context context, Pair<String, Function0<Void>> input) {
            function = input.getSecond();
            // Uses the RequestMultiplePermissions action and extra with a one-element array, which
            // is why parseResult expects exactly one entry.
            return new Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS).putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, new String[]{input.getFirst()});

        }

        @Override
        public Pair<Boolean, Function0<Void>> parseResult(int resultCode, @Nullable Intent intent) {
            // A cancelled request or missing result data counts as denied, with no callback.
            if (resultCode != Activity.RESULT_OK || intent == null) return new Pair<>(false, null);
            String[] permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
            int[] grantResults = intent.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS);
            // Any count other than one, such as the empty arrays of an interrupted request, is
            // treated as denied.
            if (grantResults == null || permissions == null || grantResults.length != 1 || permissions.length != 1)
                return new Pair<>(false, null);
            boolean isPermissionGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            return new Pair<>(isPermissionGranted, function);
        }
        @Nullable
        @Override
        public SynchronousResult<Pair<Boolean, Function0<Void>>> getSynchronousResult(@NonNull Context context,
                                                                                      Pair<String, Function0<Void>> input) {
            // The callback is stored before the grant check, so the already-granted path below can
            // return it without an intent round trip.
            if(input != null && input.getSecond() != null) function = input.getSecond();
            if (input == null) return new SynchronousResult<>(new Pair<>(false, function));
            // Already granted: the launcher delivers this result immediately, and no system dialog
            // is shown.
            if (ContextCompat.checkSelfPermission(context, input.getFirst()) == PackageManager.PERMISSION_GRANTED)
                return new SynchronousResult<>(new Pair<>(true, function));

            // Null tells the launcher to continue with createIntent and a real request.
            return null;
        }
    }
}

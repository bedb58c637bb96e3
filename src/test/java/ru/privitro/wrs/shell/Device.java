package ru.privitro.wrs.shell;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;

import ru.privitro.wrs.testing.AppRun;

/** The device's state around the app, changed as a device's changes. */
final class Device {
    private Device() {
    }

    /**
     * The active network is connected but the system has not validated it yet (it has not been seen
     * to reach the internet): work that needs a connection waits.
     */
    static void networkNotYetValidated(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), AppRun.wifiCapabilities(false));
    }

    /**
     * The system validates the active network (it reaches the internet) and tells the callbacks
     * that apps registered, as Android does.
     */
    static void networkValidated(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = AppRun.wifiCapabilities(true);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onCapabilitiesChanged(network, caps);
        }
    }
}

package ru.privitro.wrs.shell;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;

import org.robolectric.shadows.ShadowNetworkCapabilities;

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
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi(false));
    }

    /**
     * The system validates the active network (it reaches the internet) and tells the callbacks
     * that apps registered, as Android does.
     */
    static void networkValidated(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = wifi(true);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onCapabilitiesChanged(network, caps);
        }
    }

    private static NetworkCapabilities wifi(boolean validated) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (validated) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(caps).setLinkDownstreamBandwidthKbps(20000);
        return caps;
    }
}

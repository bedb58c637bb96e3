/*
 * Stands in for the location services entry points under Robolectric: each getter builds a fresh
 * dynamic proxy of the client interface, answering the app's calls from the shared static fix a
 * test sets with at(). Location calls yield already completed tasks, so the app's listeners run
 * without a real service, and an update request gets one fix posted to the main looper.
 */
package ru.privitro.wrs.checklists;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's fused location service (Google Play services, which this device lacks): it hands the
 * app the device's position, which a test sets, and finds the location settings satisfied (GPS and
 * network on).
 */
@Implements(LocationServices.class)
public class ShadowFusedLocation {
    /** Where the device is; null: no fix. */
    static volatile Location here;

    /**
     * Sets a fix 5 metres accurate, stamped now; the field is volatile so proxy calls on any
     * thread see the newest fix.
     */
    static void at(double latitude, double longitude) {
        Location l = new Location("fused");
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAccuracy(5f);
        l.setTime(System.currentTimeMillis());
        here = l;
    }

    @Implementation
    protected static com.google.android.gms.location.SettingsClient getSettingsClient(android.app.Activity activity) {
        // An Activity is a Context, so both overloads give the same kind of proxy.
        return getSettingsClient((Context) activity);
    }

    @Implementation
    protected static com.google.android.gms.location.SettingsClient getSettingsClient(Context context) {
        return (com.google.android.gms.location.SettingsClient) Proxy.newProxyInstance(
                com.google.android.gms.location.SettingsClient.class.getClassLoader(),
                new Class<?>[] {com.google.android.gms.location.SettingsClient.class},
                (proxy, method, args) -> {
                    // A settings check always succeeds at once, with GPS and network reported
                    // usable and present.
                    if (method.getName().equals("checkLocationSettings")) {
                        return Tasks.forResult(new com.google.android.gms.location.LocationSettingsResponse(
                                new com.google.android.gms.location.LocationSettingsResult(
                                        com.google.android.gms.common.api.Status.RESULT_SUCCESS,
                                        new com.google.android.gms.location.LocationSettingsStates(
                                                true, true, false, true, true, false))));
                    }
                    // hashCode and equals are answered by identity so a proxy can be kept in
                    // collections.
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    if (method.getName().equals("equals")) return proxy == args[0];
                    return null;
                });
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(android.app.Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    // Both reads give the current fix, which is null while no test has set one.
                    if (name.equals("getCurrentLocation") || name.equals("getLastLocation")) {
                        return Tasks.forResult(here);
                    }
                    // Only the overload taking a request, a callback and a third argument is
                    // matched, and only when a fix exists; with none, no update arrives.
                    if (name.equals("requestLocationUpdates") && args.length == 3
                            && args[1] instanceof LocationCallback && here != null) {
                        LocationCallback callback = (LocationCallback) args[1];
                        // The fix is captured now, so a later at() does not change the update
                        // already posted.
                        Location fix = here;
                        // Posting delivers the update on the main thread after
                        // requestLocationUpdates has returned, once the looper runs.
                        new Handler(Looper.getMainLooper()).post(() ->
                                callback.onLocationResult(LocationResult.create(Collections.singletonList(fix))));
                    }
                    if (name.equals("hashCode")) return System.identityHashCode(proxy);
                    if (name.equals("equals")) return proxy == args[0];
                    if (name.equals("toString")) return "device fused location";
                    // Every other call, requestLocationUpdates included, returns a task already
                    // completed with null.
                    return Tasks.forResult(null);
                });
    }
}

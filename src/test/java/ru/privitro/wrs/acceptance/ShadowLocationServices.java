package ru.privitro.wrs.acceptance;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's location service, standing in for Google Play services (absent here): location
 * settings are satisfied, and the current location is a fix at the shop S001 (Moscow, Tverskaya).
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    static final double LATITUDE = 55.757;
    static final double LONGITUDE = 37.615;

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        return client(SettingsClient.class);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return client(SettingsClient.class);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(FusedLocationProviderClient.class);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(FusedLocationProviderClient.class);
    }

    /** Every call that gives a task completes it at once: settings are fine, locations are the fix. */
    private static <T> T client(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getReturnType() != com.google.android.gms.tasks.Task.class) {
                throw new UnsupportedOperationException(method.getName());
            }
            if (method.getName().equals("getCurrentLocation") || method.getName().equals("getLastLocation")) {
                Location fix = new Location("fused");
                fix.setLatitude(LATITUDE);
                fix.setLongitude(LONGITUDE);
                fix.setTime(System.currentTimeMillis());
                return Tasks.forResult(fix);
            }
            return Tasks.forResult(null);
        }));
    }
}

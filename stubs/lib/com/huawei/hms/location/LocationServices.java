/*
 * Stand-in for HMS Core's com.huawei.hms.location.LocationServices (Huawei Mobile Services are not
 * served by any registry here): only the members this app calls. The clients it hands out
 * behave as on a device without HMS Core: every location call fails, nothing is reported.
 */
package com.huawei.hms.location;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.common.ApiException;

public class LocationServices {

    /** HMS Core is not installed (the HMS "service missing" status). */
    private static final int SERVICE_MISSING = 1;

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient();
    }

    static ApiException unavailable() {
        return new ApiException(SERVICE_MISSING, "HMS Core is not available on this device");
    }
}

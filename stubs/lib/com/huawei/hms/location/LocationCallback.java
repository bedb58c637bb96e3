/*
 * Stand-in for HMS Core's com.huawei.hms.location.LocationCallback (Huawei Mobile Services are not
 * served by any registry here): the callback this app overrides. The stand-in services report no
 * location, so it is never called.
 */
package com.huawei.hms.location;

public abstract class LocationCallback {

    public LocationCallback() {
    }

    public void onLocationResult(LocationResult result) {
    }
}

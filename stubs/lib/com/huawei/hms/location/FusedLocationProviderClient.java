/*
 * Stand-in for HMS Core's com.huawei.hms.location.FusedLocationProviderClient (Huawei Mobile
 * Services are not served by any registry here): only the members this app calls.
 *
 * HMS is not available on this device: there is no last location and location updates cannot be
 * started, so those tasks complete with an ApiException and callbacks never get a result.
 * Removing updates succeeds (nothing was registered).
 */
package com.huawei.hms.location;

import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

public class FusedLocationProviderClient {

    FusedLocationProviderClient() {
    }

    public Task<Location> getLastLocation() {
        return Tasks.fromException(LocationServices.unavailable());
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return Tasks.fromException(LocationServices.unavailable());
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Tasks.fromResult(null);
    }
}

/*
 * Stand-in for HMS Core's com.huawei.hms.location.SettingsClient (Huawei Mobile Services are not
 * served by any registry here): only the member this app calls. Without HMS the location
 * settings cannot be satisfied (nor resolved), so the check completes with an ApiException.
 */
package com.huawei.hms.location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

public class SettingsClient {

    SettingsClient() {
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Tasks.fromException(LocationServices.unavailable());
    }
}

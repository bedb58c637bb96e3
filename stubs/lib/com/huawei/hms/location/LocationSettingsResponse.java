/*
 * Stand-in for HMS Core's com.huawei.hms.location.LocationSettingsResponse (Huawei Mobile Services
 * are not served by any registry here): the result type of SettingsClient.checkLocationSettings.
 * The stand-in never succeeds there, so none is ever made.
 */
package com.huawei.hms.location;

public class LocationSettingsResponse {

    private LocationSettingsResponse() {
    }
}

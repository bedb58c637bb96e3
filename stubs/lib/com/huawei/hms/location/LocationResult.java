/*
 * Stand-in for HMS Core's com.huawei.hms.location.LocationResult (Huawei Mobile Services are not
 * served by any registry here): only the members this app reads. The stand-in services report no
 * location, so none is ever made.
 */
package com.huawei.hms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public class LocationResult {

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(locations);
    }

    /** The fixes, oldest first. */
    public List<Location> getLocations() {
        return locations;
    }

    /** The newest fix, or null. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}

/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.MapKit (MapKit is not served by any registry
 * here): only the members this app calls. There is no map engine to start or stop; the calls
 * only track whether the app has the map running.
 */
package com.yandex.mapkit;

public class MapKit {

    private int started;

    MapKit() {
    }

    public synchronized void onStart() {
        started++;
    }

    public synchronized void onStop() {
        if (started > 0) {
            started--;
        }
    }
}

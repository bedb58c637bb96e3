/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.MapKitFactory (MapKit is not served by any
 * registry here): only the members this app calls. It keeps the API key and hands out one MapKit.
 */
package com.yandex.mapkit;

public class MapKitFactory {

    private static volatile String apiKey;
    private static final MapKit INSTANCE = new MapKit();

    private MapKitFactory() {
    }

    /** Sets the MapKit API key (the stand-in needs none; it is only kept). */
    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static MapKit getInstance() {
        return INSTANCE;
    }
}

/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.PlacemarkMapObject (MapKit is not served by
 * any registry here): a marker on the map; it keeps its position and the icon it was made with.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public class PlacemarkMapObject {

    private volatile Point geometry;
    private final Object icon;

    PlacemarkMapObject(Point geometry, Object icon) {
        this.geometry = geometry;
        this.icon = icon;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }
}

/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.BoundingBox (MapKit is not served by any
 * registry here): the box BoundingBoxHelper.getBounds returns and Map.cameraPosition fits.
 */
package com.yandex.mapkit.geometry;

public class BoundingBox {

    private final Point southWest;
    private final Point northEast;

    public BoundingBox(Point southWest, Point northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public Point getSouthWest() {
        return southWest;
    }

    public Point getNorthEast() {
        return northEast;
    }
}

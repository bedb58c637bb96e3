/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.BoundingBoxHelper (MapKit is not served
 * by any registry here): only the member this app calls.
 */
package com.yandex.mapkit.geometry;

public class BoundingBoxHelper {

    private BoundingBoxHelper() {
    }

    /** The smallest latitude/longitude box holding every point of the polyline. */
    public static BoundingBox getBounds(Polyline polyline) {
        if (polyline.getPoints().isEmpty()) {
            throw new IllegalArgumentException("A polyline without points has no bounds");
        }
        double south = Double.POSITIVE_INFINITY;
        double west = Double.POSITIVE_INFINITY;
        double north = Double.NEGATIVE_INFINITY;
        double east = Double.NEGATIVE_INFINITY;
        for (Point point : polyline.getPoints()) {
            south = Math.min(south, point.getLatitude());
            north = Math.max(north, point.getLatitude());
            west = Math.min(west, point.getLongitude());
            east = Math.max(east, point.getLongitude());
        }
        return new BoundingBox(new Point(south, west), new Point(north, east));
    }
}

/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.Map (MapKit is not served by any registry
 * here): only the members this app calls, plus getCameraPosition to read the camera back.
 *
 * Draws nothing. It keeps the camera the app moves it to and the map objects it adds, and
 * cameraPosition(box) computes the camera that fits the box into the map view (Web Mercator,
 * 256-unit tiles, the view's size in dp), as a real map would.
 */
package com.yandex.mapkit.map;

import android.view.View;

import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;

public class Map {

    private static final float MIN_ZOOM = 0f;
    private static final float MAX_ZOOM = 21f;
    private static final double TILE_SIZE = 256.0;

    private final View view;
    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private volatile CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), MIN_ZOOM, 0f, 0f);

    /** The map shown by view (whose size cameraPosition(box) fits to). */
    public Map(View view) {
        this.view = view;
    }

    /** Moves the camera there at once. */
    public void move(CameraPosition position) {
        cameraPosition = position;
    }

    /** The camera as last moved. */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    /**
     * The camera (north up, no tilt) centred on the box at the largest zoom that shows all of it.
     * While the view has no size yet the current zoom is kept.
     */
    public CameraPosition cameraPosition(BoundingBox box) {
        double south = box.getSouthWest().getLatitude();
        double north = box.getNorthEast().getLatitude();
        double west = box.getSouthWest().getLongitude();
        double east = box.getNorthEast().getLongitude();

        // Normalised Web Mercator coordinates in 0..1.
        double x1 = (west + 180.0) / 360.0;
        double x2 = (east + 180.0) / 360.0;
        double y1 = mercatorY(north);
        double y2 = mercatorY(south);
        double centerX = (x1 + x2) / 2;
        double centerY = (y1 + y2) / 2;
        Point center = new Point(latitudeOf(centerY), centerX * 360.0 - 180.0);

        float density = view.getResources().getDisplayMetrics().density;
        double width = view.getWidth() / (density > 0 ? density : 1f);
        double height = view.getHeight() / (density > 0 ? density : 1f);
        float zoom;
        if (width <= 0 || height <= 0) {
            zoom = cameraPosition.getZoom();
        } else {
            double zoomX = x2 > x1 ? log2(width / (TILE_SIZE * (x2 - x1))) : MAX_ZOOM;
            double zoomY = y2 > y1 ? log2(height / (TILE_SIZE * (y2 - y1))) : MAX_ZOOM;
            zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        }
        return new CameraPosition(center, zoom, 0f, 0f);
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(clamped));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitudeOf(double mercatorY) {
        double n = Math.PI - 2 * Math.PI * mercatorY;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}

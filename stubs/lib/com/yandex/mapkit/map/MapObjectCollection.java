/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObjectCollection (MapKit is not served by
 * any registry here): only the members this app calls. It keeps the placemarks added to the map.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapObjectCollection {

    private final List<PlacemarkMapObject> placemarks = new CopyOnWriteArrayList<>();

    MapObjectCollection() {
    }

    /** Adds a marker at point drawn with an image. */
    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        return add(new PlacemarkMapObject(point, image));
    }

    /** Adds a marker at point drawn with a view. */
    public PlacemarkMapObject addPlacemark(Point point, ViewProvider view) {
        return add(new PlacemarkMapObject(point, view));
    }

    private PlacemarkMapObject add(PlacemarkMapObject placemark) {
        placemarks.add(placemark);
        return placemark;
    }
}

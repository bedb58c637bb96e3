/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.mapview.MapView (MapKit is not served by any
 * registry here): only the members this app calls. A plain FrameLayout that draws no map; its
 * Map keeps the camera and objects the app sets.
 */
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mapkit.map.Map;

public class MapView extends FrameLayout {

    private final Map map;

    public MapView(Context context) {
        super(context);
        map = new Map(this);
    }

    public Map getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onStop() {
    }
}

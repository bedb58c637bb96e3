/*
 * Stand-in for the Yandex runtime's com.yandex.runtime.ui_view.ViewProvider (MapKit is not served
 * by any registry here): only the member this app calls. It holds the view a placemark is drawn
 * with.
 */
package com.yandex.runtime.ui_view;

import android.view.View;

public class ViewProvider {

    private final View view;

    public ViewProvider(View view) {
        this.view = view;
    }
}

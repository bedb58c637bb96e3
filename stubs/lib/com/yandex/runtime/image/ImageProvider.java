/*
 * Stand-in for the Yandex runtime's com.yandex.runtime.image.ImageProvider (MapKit is not served
 * by any registry here): only the member this app calls. It holds the bitmap a placemark is
 * drawn with.
 */
package com.yandex.runtime.image;

import android.graphics.Bitmap;

public class ImageProvider {

    private final Bitmap bitmap;

    private ImageProvider(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ImageProvider fromBitmap(Bitmap bitmap) {
        return new ImageProvider(bitmap);
    }
}

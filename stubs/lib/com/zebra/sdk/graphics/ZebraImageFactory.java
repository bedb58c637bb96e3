/*
 * Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.graphics.ZebraImageFactory (the SDK is not
 * served by any registry here): only the member this app calls, getImage(Bitmap), plus the
 * accessor the stand-in printer uses to read the pixels back.
 */
package com.zebra.sdk.graphics;

import android.graphics.Bitmap;

public class ZebraImageFactory {

    private ZebraImageFactory() {
    }

    /** Wraps an Android bitmap as a printable image. */
    public static ZebraImageI getImage(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("No bitmap");
        }
        return new BitmapImage(bitmap);
    }

    /** The bitmap behind an image made by getImage. */
    public static Bitmap bitmapOf(ZebraImageI image) {
        if (!(image instanceof BitmapImage)) {
            throw new IllegalArgumentException("Not an image from ZebraImageFactory: " + image);
        }
        return ((BitmapImage) image).bitmap;
    }

    private static final class BitmapImage implements ZebraImageI {
        private final Bitmap bitmap;

        BitmapImage(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public int getWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getHeight() {
            return bitmap.getHeight();
        }
    }
}

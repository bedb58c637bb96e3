/*
 * Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView (the library is not served by
 * any registry here): only what this app uses. The app declares it in a layout
 * (item_image_view_pager) and uses it as an ImageView that Coil loads into; no zoom API is
 * called, so it is a plain AppCompatImageView.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    /** The constructor layout inflation uses. */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

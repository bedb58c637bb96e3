/*
 * Holds one picked image's content URI and the selection flag that selectAll sets.
 */
package ru.privitro.wrs.ui.photo.picker;

import android.net.Uri;

public class PickerGalleryModel {
    public Uri contentUri;
    public boolean isSelected = false;
}

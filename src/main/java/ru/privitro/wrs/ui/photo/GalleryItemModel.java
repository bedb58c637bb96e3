/*
 * Observable base for gallery list items holding one type code, TYPE_HEADER (1) or TYPE_GENERIC
 * (2), set only in the constructor.
 */
package ru.privitro.wrs.ui.photo;

import androidx.databinding.BaseObservable;

public class GalleryItemModel extends BaseObservable {

    public final static int TYPE_HEADER = 1;
    public final static int TYPE_GENERIC = 2;

    public int getType() {
        return type;
    }

    private int type;

    public GalleryItemModel(int type) {
        this.type = type;
    }
}

/*
 * Base for gallery items: it holds a type tag set once in the constructor, and
 * HistoryPhotoViewModel passes TYPE_GENERIC.
 */
package ru.privitro.wrs.ui.history.historyGallery;

import androidx.databinding.BaseObservable;

public class HistoryGalleryItemModel extends BaseObservable {

    final static public int TYPE_HEADER = 1;
    final static public int TYPE_GENERIC = 2;

    private int type;

    public int getType() {
        return type;
    }

    public HistoryGalleryItemModel(int type) {
        this.type = type;
    }
}

/*
 * Base item for the attachment gallery, carrying the view type fixed at construction and a default
 * empty initial URL that subclasses override.
 */
package ru.privitro.wrs.manualTasks.attachments;

import androidx.databinding.BaseObservable;

public class MTGalleryItemModel extends BaseObservable {
    public static final int TYPE_IMAGE_CAMERA = 0x0072;
    public static final int TYPE_IMAGE = 0x0072;
    public static final int TYPE_FILE = 0x0070;

    private int type;

    public int getViewType() {
        return type;
    }

    public String getInitialUrl() {return "";}
    public MTGalleryItemModel(int type) {
        this.type = type;
    }

}

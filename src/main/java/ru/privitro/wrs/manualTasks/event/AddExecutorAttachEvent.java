/*
 * Carries child and parent task ids, a list position and two flags, and passes msg on to
 * BaseEvent. All fields are public and are set once by the constructor.
 */
package ru.privitro.wrs.manualTasks.event;

import ru.privitro.wrs.event.BaseEvent;

public class AddExecutorAttachEvent extends BaseEvent {

    public long childTaskId;
    public int position;
    public long parentTaskId;
    public boolean isPhotoReport;
    public boolean isGalleryProhibited;

    public AddExecutorAttachEvent(String msg, long childTaskId, int position, long parentTaskId, boolean isPhotoReport, boolean isGalleryProhibited) {
        super(msg);
        this.childTaskId = childTaskId;
        this.position = position;
        this.parentTaskId = parentTaskId;
        this.isPhotoReport = isPhotoReport;
        this.isGalleryProhibited = isGalleryProhibited;
    }
}

/*
 * Message carrying one task id as its only data.
 */
package ru.privitro.wrs.event;

public class GoToTaskPhotoGallery {

    public long taskId;

    public GoToTaskPhotoGallery(long taskId) {
        this.taskId = taskId;
    }
}

/*
 * Event naming a task and its closed state; the constructor leaves url null.
 */
package ru.privitro.wrs.tasks.event;

public class GoToTaskTabPhotoGallery {
    public long taskId;
    public boolean isTaskClosed;
    public String url;

    public GoToTaskTabPhotoGallery(long taskId, boolean isTaskClosed) {
        this.taskId = taskId;
        this.isTaskClosed = isTaskClosed;
    }

}

/*
 * Message carrying a task id, which the no-argument constructor sets to -1.
 */
package ru.privitro.wrs.event;

public class TakeTaskPhotoEvent {

    public long taskId;

    public TakeTaskPhotoEvent() {
        this(-1);
    }

    public TakeTaskPhotoEvent(long taskId) {
        this.taskId = taskId;
    }
}

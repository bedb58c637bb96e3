/*
 * Message carrying a task id, which the no-argument constructor sets to -1.
 */
package ru.privitro.wrs.event;

public class TakeTaskImageEvent {

    public long taskId;

    public TakeTaskImageEvent() {
        this(-1);
    }

    public TakeTaskImageEvent(long taskId) {
        this.taskId = taskId;
    }
}

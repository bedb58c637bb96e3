/*
 * Event recording a task's server id, new TaskState, version and _id; SendStatusChangedQueueEvent
 * batches these in a list.
 */
package ru.privitro.wrs.tasks.event;

import ru.privitro.wrs.tasks.TaskState;

public class TaskStatusChangedEvent {

    public long serverId;
    public TaskState newStatus;
    public int version;
    public long _id;


    public TaskStatusChangedEvent(long serverId, TaskState newStatus, int version, long _id) {
        this._id = _id;
        this.serverId = serverId;
        this.newStatus = newStatus;
        this.version = version;
    }
}

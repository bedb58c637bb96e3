/*
 * Event carrying the server id of one task.
 */
package ru.privitro.wrs.tasks.event;

public class TaskSelected {

    public long serverId;

    public TaskSelected(long serverId) {
        this.serverId = serverId;
    }
}

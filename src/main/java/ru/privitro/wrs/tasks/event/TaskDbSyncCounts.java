/*
 * Event with no fields, told apart from others only by type.
 */
package ru.privitro.wrs.tasks.event;

public class TaskDbSyncCounts {
    public TaskDbSyncCounts() { }
}

/*
 * Holds one public success flag, set by the constructor.
 */
package ru.privitro.wrs.manualTasks.event;

public class TasksLoaded {
    public boolean success;

    public TasksLoaded(boolean success) {
        this.success = success;
    }
}

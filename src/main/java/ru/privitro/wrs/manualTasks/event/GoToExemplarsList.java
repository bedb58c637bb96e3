/*
 * Holds one public template task id, set by the constructor.
 */
package ru.privitro.wrs.manualTasks.event;

public class GoToExemplarsList {

    public long templateTaskId;

    public GoToExemplarsList(long templateTaskId) {
        this.templateTaskId = templateTaskId;
    }
}

/*
 * Holds one public parent task id, set by the constructor.
 */
package ru.privitro.wrs.manualTasks.event;

public class ExportToExcel {

    public long parentTaskId;

    public ExportToExcel(long parentTaskId) {
        this.parentTaskId = parentTaskId;
    }
}

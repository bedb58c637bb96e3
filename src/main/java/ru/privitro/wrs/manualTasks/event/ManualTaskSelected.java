/*
 * Carries a task id, an executable task id and an isExemplarInfo flag, all public and set by the
 * constructor.
 */
package ru.privitro.wrs.manualTasks.event;

public class ManualTaskSelected {
    public long taskId;
    public long executableTaskId;
    public boolean isExemplarInfo;

    public ManualTaskSelected(long taskId, long executableTaskId, boolean isExemplarInfo) {
        this.taskId = taskId;
        this.executableTaskId = executableTaskId;
        this.isExemplarInfo = isExemplarInfo;
    }
}

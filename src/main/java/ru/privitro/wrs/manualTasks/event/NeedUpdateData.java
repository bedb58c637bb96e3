/*
 * Carries a position plus parent and child task ids, all public and set by the constructor.
 */
package ru.privitro.wrs.manualTasks.event;

public class NeedUpdateData {

    public int position;
    public long parentTaskId;
    public long childTaskId;

    public NeedUpdateData(int position, long parentTaskId, long childTaskId) {
        this.position = position;
        this.parentTaskId = parentTaskId;
        this.childTaskId = childTaskId;
    }
}

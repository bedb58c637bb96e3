/*
 * Carries a parent task id with its name and a role string, all public and set by the constructor.
 */
package ru.privitro.wrs.manualTasks.event;

public class GoToChildList {
    public long parentTaskId;

    public String parentName;
    public String role;

    public GoToChildList(long parentTaskId, String parentName, String role) {
        this.parentTaskId = parentTaskId;
        this.parentName = parentName;
        this.role = role;
    }
}

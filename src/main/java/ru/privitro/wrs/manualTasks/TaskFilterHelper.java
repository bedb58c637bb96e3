/*
 * Mutable holder of task-list filter values: creation and deadline bounds as Long, a nullable
 * grouped flag and an applied flag. clearValues returns every field to its initial state.
 */
package ru.privitro.wrs.manualTasks;

public class TaskFilterHelper {

    public Long createdFrom = null;
    public Long createdTo = null;
    public Long deadlineFrom = null;
    public Long deadlineTo = null;
    public Boolean grouped = null;
    public boolean isApplied = false;

    public void clearValues() {
        createdFrom = null;
        createdTo = null;
        deadlineFrom = null;
        deadlineTo = null;
        grouped = null;
        isApplied = false;
    }
}

/*
 * Has only an empty constructor and no state, so only its type carries meaning.
 */
package ru.privitro.wrs.manualTasks.event;

public class DeadlineEditManualTask {

    public DeadlineEditManualTask() {
    }
}

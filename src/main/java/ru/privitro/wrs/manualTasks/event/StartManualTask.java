/*
 * Bundles a TaskUpdateBody with executable, parent and shown task ids, a position, a task state, a
 * task type and a shop id. All are public fields set by the single constructor, which takes every
 * one of them.
 */
package ru.privitro.wrs.manualTasks.event;

import ru.privitro.wrs.core.net.model.TaskUpdateBody;
import ru.privitro.wrs.manualTasks.TaskTypeE;
import ru.privitro.wrs.tasks.TaskState;

public class StartManualTask {

    public TaskUpdateBody body;
    public long executableTaskId;
    public long parentTaskId;
    /**
     * Boxed, so callers may pass null here.
     */
    public Integer position;
    public long showTaskId;
    public TaskState taskState;
    public TaskTypeE taskTypeE;
    public long shopId;

    public StartManualTask(TaskUpdateBody body,
                           long executableTaskId,
                           long parentTaskId,
                           Integer position,
                           long showTaskId,
                           TaskState taskState,
                           TaskTypeE taskTypeE,
                           long shopId) {
        this.body = body;
        this.executableTaskId = executableTaskId;
        this.parentTaskId = parentTaskId;
        this.position = position;
        this.showTaskId = showTaskId;
        this.taskState = taskState;
        this.taskTypeE = taskTypeE;
        this.shopId = shopId;
    }
}

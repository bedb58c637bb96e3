/*
 * Bundles a TaskUpdateBody with task ids and a position, plus optional task type, name and shop
 * details, all in public fields.
 */
package ru.privitro.wrs.manualTasks.event;

import ru.privitro.wrs.core.net.model.TaskUpdateBody;
import ru.privitro.wrs.manualTasks.TaskTypeE;

public class CloseManualTask {

    public TaskUpdateBody body;
    public long executableTaskId;
    public long parentTaskId;
    /**
     * Boxed, so it may be null.
     */
    public Integer position;
    public long showTaskId;
    public TaskTypeE taskTypeE;
    public String taskName;
    public long shopId;

    /**
     * Leaves taskTypeE and taskName null and shopId at 0, so readers must cope with those
     * defaults.
     */
    public CloseManualTask(TaskUpdateBody body,
                           long executableTaskId,
                           long parentTaskId,
                           Integer position,
                           long showTaskId) {
        this.body = body;
        this.executableTaskId = executableTaskId;
        this.parentTaskId = parentTaskId;
        this.position = position;
        this.showTaskId = showTaskId;
    }

    /**
     * Fills every field, including the three that the shorter constructor leaves unset.
     */
    public CloseManualTask(TaskUpdateBody body,
                           long executableTaskId,
                           long parentTaskId,
                           Integer position,
                           long showTaskId,
                           TaskTypeE taskTypeE,
                           String taskName,
                           long shopId) {
        this.body = body;
        this.executableTaskId = executableTaskId;
        this.parentTaskId = parentTaskId;
        this.position = position;
        this.showTaskId = showTaskId;
        this.taskTypeE = taskTypeE;
        this.taskName = taskName;
        this.shopId = shopId;
    }
}

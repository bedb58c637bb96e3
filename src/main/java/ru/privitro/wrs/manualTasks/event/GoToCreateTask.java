/*
 * Holds a target date and a task template; the no-argument constructor leaves them at 0 and null.
 */
package ru.privitro.wrs.manualTasks.event;

import ru.privitro.wrs.core.net.model.tasks.TaskTemplate;

public class GoToCreateTask {

    public long targetDate = 0;
    public TaskTemplate template = null;

    public GoToCreateTask() {
    }

    public GoToCreateTask(long targetDate, TaskTemplate template) {
        this.targetDate = targetDate;
        this.template = template;
    }
}

/*
 * Pairs a child task id with a ChildTaskReturnBody; both fields are public and set by the
 * constructor.
 */
package ru.privitro.wrs.manualTasks.event;

import ru.privitro.wrs.core.net.model.ChildTaskReturnBody;

/**
 * Исполнитель вернул сотруднику задание
 */
public class ReturnChildTaskEvent {

    public long childTaskId;
    public ChildTaskReturnBody body;

    public ReturnChildTaskEvent(long childTaskId, ChildTaskReturnBody body) {
        this.childTaskId = childTaskId;
        this.body = body;
    }
}

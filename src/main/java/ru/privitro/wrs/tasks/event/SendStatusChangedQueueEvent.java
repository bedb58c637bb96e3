/*
 * Event wrapping a list of TaskStatusChangedEvent entries, stored as given without copying.
 */
package ru.privitro.wrs.tasks.event;

import java.util.ArrayList;

public class SendStatusChangedQueueEvent {

    public ArrayList<TaskStatusChangedEvent> queue;

    public SendStatusChangedQueueEvent(ArrayList<TaskStatusChangedEvent> queue) {
        this.queue = queue;
    }
}

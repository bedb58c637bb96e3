/*
 * Event wrapping a CommentModel list; the constructor stores the given list itself, not a copy.
 */
package ru.privitro.wrs.tasks.event;

import java.util.ArrayList;

import ru.privitro.wrs.core.net.model.CommentModel;

public class SendCommentsQueueEvent {

    public ArrayList<CommentModel> queue;

    public SendCommentsQueueEvent(ArrayList<CommentModel> queue) {
        this.queue = queue;
    }
}

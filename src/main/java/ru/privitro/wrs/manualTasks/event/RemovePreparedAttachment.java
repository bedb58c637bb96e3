/*
 * Holds the path that TaskPreparedAttachmentsFragment matches by substring against its items.
 */
package ru.privitro.wrs.manualTasks.event;

public class RemovePreparedAttachment {

    public String path;

    public RemovePreparedAttachment(String path) {
        this.path = path;
    }

}

/*
 * Holds one public success flag, set by the constructor.
 */
package ru.privitro.wrs.manualTasks.event;

public class AttachmentsUploaded {
    public boolean success;

    public AttachmentsUploaded(boolean success) {
        this.success = success;
    }
}

/*
 * Message carrying the question server id tied to a deleted photo.
 */
package ru.privitro.wrs.event;

public class PhotoDeleted {

    public long questionServerId;

    public PhotoDeleted(long questionServerId) {
        this.questionServerId = questionServerId;
    }
}

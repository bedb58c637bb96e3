/*
 * Message carrying checklist and question server ids, a long time value and a link string for a
 * long-pressed photo.
 */
package ru.privitro.wrs.event;

public class OnPhotoLongPressed {

    public long checklistServerId, questionServerId;
    public long time;
    public String link;

    public OnPhotoLongPressed(long checklistServerId, long questionServerId, long time, String link) {
        this.checklistServerId = checklistServerId;
        this.questionServerId = questionServerId;
        this.time = time;
        this.link = link;
    }
}

/*
 * Message describing one photo by its checklist and question server ids, a uuid, a long time
 * value, a finished flag and a path string.
 */
package ru.privitro.wrs.event;

public class GoToOnePhoto {

    public long checklistServerId, questionServerId;
    public String uuid;
    public long time;
    public boolean isFinished;
    public String path;

    public GoToOnePhoto(long checklistServerId, long questionServerId, String uuid, long time, boolean isFinished, String path) {
        this.checklistServerId = checklistServerId;
        this.questionServerId = questionServerId;
        this.uuid = uuid;
        this.time = time;
        this.isFinished = isFinished;
        this.path = path;
    }
}

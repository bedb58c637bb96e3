/*
 * Carries executable and parent task ids, a comment string and a boxed position that may be null,
 * all set by the constructor.
 */
package ru.privitro.wrs.manualTasks.event;

public class UpdateManualTaskComment {

    public long executableTaskId;
    public long parentTaskId;
    public String comment;
    public Integer position;

    public UpdateManualTaskComment(long executableTaskId, long parentTaskId, String comment, Integer position) {
        this.executableTaskId = executableTaskId;
        this.parentTaskId = parentTaskId;
        this.comment = comment;
        this.position = position;
    }

}

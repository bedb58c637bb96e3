/*
 * Photo request message carrying a question id, which the no-argument constructor sets to -1.
 */
package ru.privitro.wrs.event;

public class TakePhoto {

    public long questionId;
    public long taskId;

    public TakePhoto() {
        this(-1);
    }

    public TakePhoto(long questionId) {
        this.questionId = questionId;
    }
}

/*
 * Image request message; both constructors set taskId to -1, and the no-argument one also sets
 * questionId to -1.
 */
package ru.privitro.wrs.event;

public class TakeImage {

    public long questionId;
    public long taskId;

    public TakeImage() {
        this(-1);

    }
    public TakeImage(long questionId) {
        this.questionId = questionId;
        this.taskId = -1;
    }
}

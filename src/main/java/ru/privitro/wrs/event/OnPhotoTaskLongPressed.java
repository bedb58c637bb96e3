/*
 * Message carrying an attachments id and an int position for a long-pressed task photo.
 */
package ru.privitro.wrs.event;

public class OnPhotoTaskLongPressed {

    public long attachmentsId;
    public int position;

    public OnPhotoTaskLongPressed(long attachmentsId, int position) {
        this.attachmentsId = attachmentsId;
        this.position = position;
    }
}

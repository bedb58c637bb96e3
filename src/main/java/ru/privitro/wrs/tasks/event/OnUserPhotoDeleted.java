/*
 * Event carrying the list position of a photo to remove.
 */
package ru.privitro.wrs.tasks.event;

public class OnUserPhotoDeleted {
    public int position;

    public OnUserPhotoDeleted(int position) {
        this.position = position;
    }
}

/*
 * Event carrying one photo path and whether that photo is queued.
 */
package ru.privitro.wrs.tasks.event;

public class GoToOneTaskPhoto {
    public String path;
    public boolean isQueued;

    public GoToOneTaskPhoto(String path, boolean isQueued) {
        this.path = path;
        this.isQueued = isQueued;
    }
}

/*
 * Pairs a mode with an id. The mode is expected to be one of the four constants, but nothing here
 * checks it.
 */
package ru.privitro.wrs.manualTasks.event;

public class GoToAttachmentsGallery {

    public static final int MODE_PARENT = 0;
    public static final int MODE_CHILD = 1;
    public static final int MODE_PREP_ATT = 2;
    public static final int MODE_MIXED_FOR_EXECUTOR = 3;

    public int mode;
    public long id;

    public GoToAttachmentsGallery(int mode, long id) {
        this.mode = mode;
        this.id = id;
    }

}

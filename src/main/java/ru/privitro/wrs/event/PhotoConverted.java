/*
 * Message carrying the id of the item whose photo was converted.
 */
package ru.privitro.wrs.event;

public class PhotoConverted {

    public long itemId;

    public PhotoConverted(long itemId) {
        this.itemId = itemId;
    }
}

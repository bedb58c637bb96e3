/*
 * Message carrying one boolean flag, isFab, set at construction.
 */
package ru.privitro.wrs.event;

public class FabClick {

    public boolean isFab;

    public FabClick(boolean isFab) {
        this.isFab = isFab;
    }
}

/*
 * Holds one int sort type, stored as passed into a public field.
 */
package ru.privitro.wrs.ui.history.event;

public class SortTypeClicked {
    public int type;

    public SortTypeClicked(int type) {
        this.type = type;
    }
}

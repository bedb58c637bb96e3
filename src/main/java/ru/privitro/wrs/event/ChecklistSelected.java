/*
 * Message carrying the id of a selected checklist as its only data.
 */
package ru.privitro.wrs.event;

public class ChecklistSelected {

    public long id;

    public ChecklistSelected(long id) {
        this.id = id;
    }
}

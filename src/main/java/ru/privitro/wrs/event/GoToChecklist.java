/*
 * Message carrying one checklist id as its only data.
 */
package ru.privitro.wrs.event;

public class GoToChecklist {

    public long id;

    public GoToChecklist(long id) {
        this.id = id;
    }
}

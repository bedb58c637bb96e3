/*
 * Carries a single checklist id, set by the constructor and read as a public field.
 */
package ru.privitro.wrs.ui.history.event;

public class GoToLastChecklist {
    public long checklistId;

    public GoToLastChecklist(long checklistId) {
        this.checklistId = checklistId;
    }
}

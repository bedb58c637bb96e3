/*
 * Message carrying a checklist id together with a category id.
 */
package ru.privitro.wrs.event;

public class GoToCategory {

    public long checklistId, categoryId;

    public GoToCategory(long checklistId, long categoryId) {
        this.checklistId = checklistId;
        this.categoryId = categoryId;
    }
}

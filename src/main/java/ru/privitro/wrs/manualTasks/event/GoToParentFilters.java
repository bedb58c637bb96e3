/*
 * Holds one public isExemplars flag, set by the constructor.
 */
package ru.privitro.wrs.manualTasks.event;

public class GoToParentFilters {

    public boolean isExemplars;

    public GoToParentFilters(boolean isExemplars) {
        this.isExemplars = isExemplars;
    }
}

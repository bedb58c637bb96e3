/*
 * Has only an empty constructor; an instance carries no data beyond its type.
 */
package ru.privitro.wrs.manualTasks.event;

public class GoToChildFilters {

    public GoToChildFilters() {
    }
}

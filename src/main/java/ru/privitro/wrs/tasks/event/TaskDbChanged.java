/*
 * Event with no fields; receivers act on its type alone.
 */
package ru.privitro.wrs.tasks.event;

public class TaskDbChanged {
    public TaskDbChanged() { }
}

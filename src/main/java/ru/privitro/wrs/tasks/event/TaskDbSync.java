/*
 * Field-less event whose type is the whole message it carries.
 */
package ru.privitro.wrs.tasks.event;

public class TaskDbSync {
    public TaskDbSync() { }
}

/*
 * Empty class; an instance carries no data beyond its type.
 */
package ru.privitro.wrs.manualTasks.event;

public class DeleteTaskEvent {
}

/*
 * Holds a path and a name, both public and set by the constructor.
 */
package ru.privitro.wrs.manualTasks.event;

public class RemoveLoadDialogNeededEvent {

    public String path;
    public String name;

    public RemoveLoadDialogNeededEvent(String path, String name) {
        this.path = path;
        this.name = name;
    }

}

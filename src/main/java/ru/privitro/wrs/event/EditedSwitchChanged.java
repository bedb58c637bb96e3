/*
 * Message carrying the new boolean state of the edited switch.
 */
package ru.privitro.wrs.event;

public class EditedSwitchChanged {
    public boolean isEdited;

    public EditedSwitchChanged(boolean isEdited) {
        this.isEdited = isEdited;
    }
}

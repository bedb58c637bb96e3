/*
 * Message carrying a State group and a target id; the one-argument constructor sets targetId to -1
 * instead of a real id.
 */
package ru.privitro.wrs.event;

import ru.privitro.wrs.core.net.State;

public class GoToGroup {

    public State group;
    public long targetId;

    public GoToGroup(State group) {
        this.targetId = -1;
        this.group = group;
    }

    public GoToGroup(State group, long targetId) {
        this.group = group;
        this.targetId = targetId;
    }
}

/*
 * Immutable pair of a manual task id and a position, both set once by the constructor; as
 * primitives, neither can be null.
 */
package ru.privitro.wrs.core.net.model;

public class StartManualFormTask {
    private long manualTaskId;
    private int position;

    public StartManualFormTask(long manualTaskId, int position) {
        this.manualTaskId = manualTaskId;
        this.position = position;
    }

    public long getManualTaskId() {
        return manualTaskId;
    }

    public int getPosition() {
        return position;
    }
}

/*
 * Message carrying a sync mode; the no-argument constructor defaults it to checklists mode.
 */
package ru.privitro.wrs.event;

import ru.privitro.wrs.core.data.AppSettings;

public class AskSyncronization {

    public AppSettings.SyncMode mode;

    public AskSyncronization(AppSettings.SyncMode mode) {
        this.mode = mode;
    }

    public AskSyncronization() {
        this.mode = AppSettings.SyncMode.checklists;
    }
}

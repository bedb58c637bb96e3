/*
 * Message carrying the new boolean state of the today switch as showAny.
 */
package ru.privitro.wrs.event;

public class TodaySwitchChanged {

    public boolean showAny;

    public TodaySwitchChanged(boolean showAny) {
        this.showAny = showAny;
    }
}

/*
 * Periods of a repeating task. Each one holds the wire string returned by toString, and
 * getPeriodText gives its localized label from string resources.
 */
package ru.privitro.wrs.manualTasks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.fixprice.fpa.android.R;

public enum PeriodE {
    DAILY("DAILY"),
    WEEKLY("WEEKLY"),
    MONTHLY("MONTHLY"),
    MONTHS_LAST_DAY("MONTHS_LAST_DAY");

    @NonNull
    private final String text;

    PeriodE(@NonNull String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return this.text;
    }

    @NonNull
    public String getPeriodText(Context context) {
        if (this == DAILY) return context.getString(R.string.fpa_daily);
        else if (this == WEEKLY) return context.getString(R.string.fpa_weekly);
        else if (this == MONTHLY) return context.getString(R.string.fpa_monthly);
        else if (this == MONTHS_LAST_DAY) return context.getString(R.string.fpa_last_month_day);
        else return "";
    }

    /**
     * Matches case-insensitively against the wire strings, so "weekly" gives WEEKLY; unknown text
     * gives null, and a null argument throws a NullPointerException.
     */
    @Nullable
    public static PeriodE fromString(@NonNull String text) {
        for (PeriodE b : PeriodE.values()) {
            if (text.equalsIgnoreCase(b.text)) {
                return b;
            }
        }
        return null;
    }
}

/*
 * Defines the three task states. Each carries the text used to parse and send it, which getText
 * and toString return. getStateText maps each state to a localized label, and fromString parses
 * text without regard to case, returning null for unknown input.
 */
package ru.privitro.wrs.tasks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.fixprice.fpa.android.R;

public enum TaskState {
    OPEN("OPEN"),
    IN_PROGRESS("IN_PROGRESS"),
    CLOSED("CLOSED");

    @NonNull
    private final String text;

    TaskState(@NonNull String text) {
        this.text = text;
    }

    @NonNull
    public String getText() {
        return this.text;
    }

    @NonNull
    @Override
    public String toString() {
        return this.text;
    }

    @NonNull
    public String getStateText(Context context){
        if (this == OPEN){
            return context.getString(R.string.fpa_open);
        } else if (this == IN_PROGRESS){
            return context.getString(R.string.fpa_in_progress);
        } else if (this == CLOSED){
            return context.getString(R.string.fpa_closed);
        }
        // Each current constant has its own branch above, so none of them reaches this empty
        // result.
        return "";
    }

    @Nullable
    public static TaskState fromString(@NonNull String text) {
        // Matching ignores case: "in_progress" gives IN_PROGRESS, while "DONE" gives null. The
        // argument must not be null, or equalsIgnoreCase throws.
        for (TaskState state : TaskState.values()) {
            if (text.equalsIgnoreCase(state.text)) {
                return state;
            }
        }
        return null;
    }
}

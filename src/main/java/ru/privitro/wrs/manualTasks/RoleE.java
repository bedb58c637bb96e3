/*
 * A user's role on a task. Each role holds a lowercase wire string that getText and toString both
 * return, and getRoleText gives the localized label.
 */
package ru.privitro.wrs.manualTasks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.fixprice.fpa.android.R;

public enum RoleE {
    EXECUTOR("executor"),
    OBSERVER("observer"),
    AUTHOR("author");

    @NonNull
    private final String text;

    RoleE(@NonNull String text) {
        this.text = text;
    }

    @NonNull
    public String getText() {
        return  this.text;
    }

    @NonNull
    @Override
    public String toString() {
        return this.text;
    }

    @NonNull
    public String getRoleText(Context context) {
        if (this == EXECUTOR) return  context.getString(R.string.fpa_executor);
        else if (this == OBSERVER) return  context.getString(R.string.fpa_observer);
        else if (this == AUTHOR) return  context.getString(R.string.fpa_author);
        else return "";
    }

    /**
     * Compares case-insensitively, so "AUTHOR" and "author" both give AUTHOR; text that matches no
     * role gives null.
     */
    @Nullable
    public static RoleE fromString(@NonNull String text) {
        for (RoleE b : RoleE.values()) {
            if (text.equalsIgnoreCase(b.text)) {
                return b;
            }
        }
        return null;
    }
}

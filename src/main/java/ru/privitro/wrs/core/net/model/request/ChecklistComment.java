/*
 * Immutable holder of one comment text for Gson to write; the final field is set only by the
 * constructor, and a null text is kept as given.
 */
package ru.privitro.wrs.core.net.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the checklist comment update: {"comment": "..."}.
 */
public class ChecklistComment {

    @SerializedName("comment")
    private final String comment;

    public ChecklistComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }
}

package ru.privitro.wrs.core.net.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * One changed answer of a checklist task form, as a question widget reports it.
 */
public class TaskFormUpdateAnswerEntity {

    @SerializedName("id")
    private final long id;

    @SerializedName("value")
    private final String value;

    public TaskFormUpdateAnswerEntity(long id, String value) {
        this.id = id;
        this.value = value;
    }
}

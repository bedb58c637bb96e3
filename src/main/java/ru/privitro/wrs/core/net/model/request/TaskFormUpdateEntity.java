package ru.privitro.wrs.core.net.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a task form update: the answers changed on the screen.
 */
public class TaskFormUpdateEntity {

    @SerializedName("answers")
    private final List<TaskFormUpdateAnswerEntity> answers;

    public TaskFormUpdateEntity(List<TaskFormUpdateAnswerEntity> answers) {
        this.answers = answers;
    }
}

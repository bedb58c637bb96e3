package ru.privitro.wrs.core.net.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Form of a checklist task: its answers, each with the question it answers. The screen orders the
 * answers by question.positionNumber.
 */
public class TaskFormEntity {

    @SerializedName("answers")
    public List<Answer> answers;

    public static class Answer {

        @SerializedName("id")
        public long id;

        @SerializedName("value")
        public String value;

        @SerializedName("question")
        public Question question;
    }

    public static class Question {

        @SerializedName("positionNumber")
        public int positionNumber;

        @SerializedName("name")
        public String name;

        /**
         * TEXT or NUMBER (TaskFormPresenter.TASK_FORM_TYPE_*).
         */
        @SerializedName("type")
        public String type;

        @SerializedName("required")
        public boolean required;
    }
}

/*
 * Holds one show condition of a question in Jackson's JSON shape, pairing another question's id
 * with the answer texts that satisfy it.
 */
package ru.privitro.wrs.core.net.model.forms;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Условие видимости вопроса: он показан, когда вопрос questionId отвечен одним из values.
 */
public class VisibilityQuestion implements Serializable {

    @JsonProperty("questionId")
    private int questionId;

    /**
     * Kept as plain strings, not PossibleAnswer objects, so comparing them with an answer takes
     * that answer's getValue text.
     */
    @JsonProperty("values")
    private List<String> values;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}

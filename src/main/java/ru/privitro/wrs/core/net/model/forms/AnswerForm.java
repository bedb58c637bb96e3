/*
 * Holds one answer to a form question as Jackson maps it: the owning template instance, the
 * question, the chosen values and a resolution text. It is a plain mutable bean with no checks, so
 * each field keeps whatever the last setter call or the JSON gave it.
 */
package ru.privitro.wrs.core.net.model.forms;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Ответ на вопрос формы в экземпляре шаблона, с резолюцией по нему.
 */
public class AnswerForm implements Serializable {

    @JsonProperty("templateInstanceId")
    private int templateInstanceId;

    @JsonProperty("questionId")
    private int questionId;

    /**
     * Several values fit in one answer; PossibleAnswer compares by its text, so contains or remove
     * on this list match entries by text rather than by instance.
     */
    @JsonProperty("value")
    private List<PossibleAnswer> value;

    @JsonProperty("resolution")
    private String resolution;

    public int getTemplateInstanceId() {
        return templateInstanceId;
    }

    public void setTemplateInstanceId(int templateInstanceId) {
        this.templateInstanceId = templateInstanceId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public List<PossibleAnswer> getValue() {
        return value;
    }

    public void setValue(List<PossibleAnswer> value) {
        this.value = value;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}

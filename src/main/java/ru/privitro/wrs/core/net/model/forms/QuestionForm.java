/*
 * Describes one form question as Jackson reads it: its input type, whether it must be answered,
 * the conditions under which it is shown, and the answer attached to it. The visibility list ties
 * this question to other questions by their ids, so whether it is shown depends on answers held
 * elsewhere in the same form.
 */
package ru.privitro.wrs.core.net.model.forms;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Вопрос пункта формы. answer is filled locally from the answersForm table.
 */
public class QuestionForm implements Serializable {

    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("required")
    private boolean required;

    @JsonProperty("type")
    private Type type;

    /**
     * Null when the key is absent; each entry names another question and the answer texts that
     * reveal this one.
     */
    @JsonProperty("visibility")
    private List<VisibilityQuestion> visibility;

    @JsonProperty("autocalculated")
    private boolean autocalculated;

    /**
     * Boxed like PointForm.orderNum, so an absent value is null, not 0.
     */
    @JsonProperty("orderNum")
    private Integer orderNum;

    @JsonProperty("answer")
    private AnswerForm answer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public List<VisibilityQuestion> getVisibility() {
        return visibility;
    }

    public void setVisibility(List<VisibilityQuestion> visibility) {
        this.visibility = visibility;
    }

    public boolean isAutocalculated() {
        return autocalculated;
    }

    public void setAutocalculated(boolean autocalculated) {
        this.autocalculated = autocalculated;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public AnswerForm getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerForm answer) {
        this.answer = answer;
    }
}

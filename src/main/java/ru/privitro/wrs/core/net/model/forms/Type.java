/*
 * Describes how a question is entered: uiType names the input widget, expression is kept as plain
 * text, values lists the offered answers, and valueMin and valueMax bound a numeric entry.
 */
package ru.privitro.wrs.core.net.model.forms;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Тип вопроса формы: вид поля ввода, варианты ответа и допустимые границы значения.
 */
public class Type implements Serializable {

    @JsonProperty("uiType")
    private String uiType;

    @JsonProperty("expression")
    private String expression;

    /**
     * Options here and answers in AnswerForm.value share the PossibleAnswer type, whose equals
     * compares only the text, so an option and a stored answer with the same text are equal.
     */
    @JsonProperty("values")
    private List<PossibleAnswer> values;

    /**
     * Double rather than double, so an absent bound stays null; nothing here checks that valueMin
     * is not above valueMax.
     */
    @JsonProperty("valueMin")
    private Double valueMin;

    @JsonProperty("valueMax")
    private Double valueMax;

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public List<PossibleAnswer> getValues() {
        return values;
    }

    public void setValues(List<PossibleAnswer> values) {
        this.values = values;
    }

    public Double getValueMin() {
        return valueMin;
    }

    public void setValueMin(Double valueMin) {
        this.valueMin = valueMin;
    }

    public Double getValueMax() {
        return valueMax;
    }

    public void setValueMax(Double valueMax) {
        this.valueMax = valueMax;
    }
}

package ru.privitro.wrs.core.net.model.forms;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Один вариант ответа на вопрос формы, а также сохранённое значение ответа.
 */
public class PossibleAnswer implements Serializable {

    @JsonProperty("value")
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Equal by value, so an answer can be removed from a list by the option it was taken from.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(value, ((PossibleAnswer) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}

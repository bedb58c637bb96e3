package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Equipment item of an executable EQUIPMENT task; value and comment are filled by the executor.
 */
public class EquipmentResponse extends AModel {

    @JsonProperty("code")
    private Long code;

    @JsonProperty("name")
    private String name;

    @JsonProperty("value")
    private Long value;

    @JsonProperty("comment")
    private String comment;

    public Long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Long getValue() {
        return value;
    }

    public String getComment() {
        return comment;
    }
}

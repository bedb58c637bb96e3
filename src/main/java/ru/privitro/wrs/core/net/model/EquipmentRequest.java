package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Equipment item sent with a new EQUIPMENT task: its code and name only.
 */
public class EquipmentRequest extends AModel {

    @JsonProperty("code")
    private Long code;

    @JsonProperty("name")
    private String name;

    public EquipmentRequest(Long code, String name) {
        this.code = code;
        this.name = name;
    }

    public Long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

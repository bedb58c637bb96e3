package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An object a task is linked to, e.g. type CHECKLIST or QUESTION with that object's id.
 */
public class LinkedObjects extends AModel {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("type")
    private String type;

    @JsonProperty("name")
    private String name;

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}

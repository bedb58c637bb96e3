package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A file attached to a task: type (e.g. IMAGE), the file URL as value, and the owner's user id.
 */
public class Attachments extends AModel {

    @JsonProperty("ownerId")
    private Long ownerId;

    @JsonProperty("type")
    private String type;

    @JsonProperty("value")
    private String value;

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

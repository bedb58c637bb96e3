/*
 * Jackson model for an error body with a status and a message. Its getters replace absent values
 * with defaults, so callers never receive null from them.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Objects;

import ru.privitro.wrs.core.net.StatusDeserializer;

public class ManualTaskError {
    @JsonProperty("status")
    @JsonDeserialize(using = StatusDeserializer.class)
    private Integer status;
    @JsonProperty("message")
    private String message;

    public ManualTaskError() {
    }

    /**
     * Returns -1 whenever no status was set on the object.
     */
    public Integer getStatus() {
        return Objects.isNull(status) ? -1 : status;
    }

    public String getMessage() {
        return Objects.isNull(message) ? "" : message;
    }
}

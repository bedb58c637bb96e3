/*
 * Holds one answer row: its id, name, active flag and modification time. The class is a
 * Serializable bean, so an instance can be passed in an Intent or a Bundle.
 */
package ru.privitro.wrs.core.net;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer of a video monitoring event type. Each field carries both Jackson and Gson
 * annotations, so either library maps the same JSON keys.
 */
public class VideoMonitoringEventsAnswersResponse implements Serializable {
    /**
     * Boxed types let a missing key stay null instead of becoming 0 or false.
     */
    @JsonProperty("answerId")
    @SerializedName("answerId")
    private Integer answerId;
    @JsonProperty("answerName")
    @SerializedName("answerName")
    private String answerName;
    @JsonProperty("active")
    @SerializedName("active")
    private Boolean active;
    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
    @JsonProperty("modifiedAt")
    @SerializedName("modifiedAt")
    private String modifiedAt;

    public Integer getAnswerId() {
        return answerId;
    }

    public void setAnswerId(Integer answerId) {
        this.answerId = answerId;
    }

    public String getAnswerName() {
        return answerName;
    }

    public void setAnswerName(String answerName) {
        this.answerName = answerName;
    }

    /**
     * Returns null when active was missing from the JSON, so callers must check it before
     * unboxing.
     */
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }
}

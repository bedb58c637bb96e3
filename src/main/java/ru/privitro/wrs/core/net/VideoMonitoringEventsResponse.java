/*
 * Serializable response item for a video-monitoring event type: its id, its name and a list of
 * answer objects. Each field carries both a Jackson and a Gson annotation with the same key, so
 * either library reads and writes the same JSON.
 */
package ru.privitro.wrs.core.net;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoMonitoringEventsResponse implements Serializable {
    @JsonProperty("typeId")
    @SerializedName("typeId")
    private Integer typeId;
    @JsonProperty("typeName")
    @SerializedName("typeName")
    private String typeName;
    @JsonProperty("answers")
    @SerializedName("answers")
    private List<VideoMonitoringEventsAnswersResponse> answers;


    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * This is the only setter for typeName, even though it is named setId.
     */
    public void setId(String typeName) {
        this.typeName = typeName;
    }

    public List<VideoMonitoringEventsAnswersResponse> getAnswers() {
        return answers;
    }

    public void setAnswers(List<VideoMonitoringEventsAnswersResponse> ansrs) {
        this.answers = ansrs;
    }
}

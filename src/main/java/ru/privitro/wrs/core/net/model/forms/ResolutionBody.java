/*
 * Carries a resolution text for one point of one template instance in the JSON shape Jackson
 * writes. The three-argument constructor fills it in one step for sending, while the empty
 * constructor and the setters let Jackson build it when reading.
 */
package ru.privitro.wrs.core.net.model.forms;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Резолюция по пункту формы: one per point, sent apart from the answers.
 */
public class ResolutionBody implements Serializable {

    @JsonProperty("templateInstanceId")
    private int templateInstanceId;

    @JsonProperty("pointId")
    private int pointId;

    @JsonProperty("resolution")
    private String resolution;

    public ResolutionBody() {
    }

    /**
     * Arguments are stored as given with no check, so a null resolution stays null.
     */
    public ResolutionBody(int templateInstanceId, int pointId, String resolution) {
        this.templateInstanceId = templateInstanceId;
        this.pointId = pointId;
        this.resolution = resolution;
    }

    public int getTemplateInstanceId() {
        return templateInstanceId;
    }

    public void setTemplateInstanceId(int templateInstanceId) {
        this.templateInstanceId = templateInstanceId;
    }

    public int getPointId() {
        return pointId;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}

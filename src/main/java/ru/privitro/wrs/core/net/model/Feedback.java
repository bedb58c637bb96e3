/*
 * Feedback entry of the kind IncidentDTO lists, with an id, comment, author name, creation time
 * and two type ids. Every field is boxed or a String, so each is null when absent from the JSON.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Feedback extends AModel {
    @JsonProperty("id")
    private Long id;

    @JsonProperty("feedbackComment")
    private String feedbackComment;

    @JsonProperty("username")
    private String username;

    /**
     * Creation time is kept as the raw string received; nothing here parses or checks its format.
     */
    @JsonProperty("feedbackCreationTime")
    private String feedbackCreationTime;

    /**
     * Both type ids are Long here, while IncidentDTO holds incidentTypeId as Integer. Long.equals
     * on an Integer is false even for equal numbers, so convert before comparing.
     */
    @JsonProperty("incidentTypeId")
    private Long incidentTypeId;

    @JsonProperty("feedbackTypeId")
    private Long feedbackTypeId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFeedbackComment() {
        return feedbackComment;
    }

    public void setFeedbackComment(String feedbackComment) {
        this.feedbackComment = feedbackComment;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFeedbackCreationTime() {
        return feedbackCreationTime;
    }

    public void setFeedbackCreationTime(String feedbackCreationTime) {
        this.feedbackCreationTime = feedbackCreationTime;
    }

    public Long getIncidentTypeId() {
        return incidentTypeId;
    }

    public void setIncidentTypeId(Long incidentTypeId) {
        this.incidentTypeId = incidentTypeId;
    }

    public Long getFeedbackTypeId() {
        return feedbackTypeId;
    }

    public void setFeedbackTypeId(Long feedbackTypeId) {
        this.feedbackTypeId = feedbackTypeId;
    }
}

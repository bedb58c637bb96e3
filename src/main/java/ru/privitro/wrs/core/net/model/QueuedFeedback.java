/*
 * Holds one feedback entry: its own id, an incident id, a feedback type id and a comment. All four
 * are fixed at construction, since the class has no setters.
 */
package ru.privitro.wrs.core.net.model;

public class QueuedFeedback extends AModel {
    private Long id;
    private Long incidentId;
    private Long feedbackTypeId;
    private String comment;

    /**
     * Arguments are stored exactly as given, and null values are not rejected.
     */
    public QueuedFeedback(Long id,Long incidentId, Long feedbackTypeId, String comment) {
        this.id = id;
        this.incidentId = incidentId;
        this.feedbackTypeId = feedbackTypeId;
        this.comment = comment;
    }

    public Long getId() {
        return id;
    }

    public Long getIncidentId() {
        return incidentId;
    }

    public Long getFeedbackTypeId() {
        return feedbackTypeId;
    }

    public String getComment() {
        return comment;
    }


}

/*
 * Read-only Jackson model of a checklist task. It holds identity and version, status, name and
 * description, author and executor, priority, two dates and type. It also holds lists of linked
 * objects, coordinates and attachments. Every field is boxed or a reference, so any key missing
 * from the response reads as null.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Checklist task as the server returns it from start, close, photo and comment updates. A blank
 * instance (id null) stands for a failed request.
 */
public class Task extends AModel {

    @JsonProperty("id")
    private Integer id;

    @JsonProperty("version")
    private Integer version;

    @JsonProperty("status")
    private String status;

    @JsonProperty("name")
    private String name;

    @JsonProperty("description")
    private String description;

    @JsonProperty("authorId")
    private Integer authorId;

    @JsonProperty("authorName")
    private String authorName;

    @JsonProperty("priority")
    private Integer priority;

    /**
     * The dates are plain Longs with no custom deserializer, so they keep whatever unit and offset
     * the server sends.
     */
    @JsonProperty("createdDate")
    private Long createdDate;

    @JsonProperty("deadlineDate")
    private Long deadlineDate;

    /**
     * Type and status are free strings; no enum limits their values.
     */
    @JsonProperty("type")
    private String type;

    @JsonProperty("executorComment")
    private String executorComment;

    @JsonProperty("executorId")
    private Integer executorId;

    /**
     * These lists stay null, not empty, when the server leaves them out.
     */
    @JsonProperty("linkedObjects")
    private List<LinkedObjects> linkedObjects;

    @JsonProperty("coordinates")
    private List<Coordinates> coordinates;

    @JsonProperty("attachments")
    private List<Attachments> attachments;

    public Integer getId() {
        return id;
    }

    public Integer getVersion() {
        return version;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public Integer getPriority() {
        return priority;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public Long getDeadlineDate() {
        return deadlineDate;
    }

    public String getType() {
        return type;
    }

    public String getExecutorComment() {
        return executorComment;
    }

    public Integer getExecutorId() {
        return executorId;
    }

    public List<LinkedObjects> getLinkedObjects() {
        return linkedObjects;
    }

    public List<Coordinates> getCoordinates() {
        return coordinates;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }
}

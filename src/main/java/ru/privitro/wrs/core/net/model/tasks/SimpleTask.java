/*
 * Reads a manual task's short record from JSON through Jackson and exposes it through getters
 * only, so nothing in this class changes a field after deserialization. Besides identity and text
 * it carries status, role, dates, author and executor data, counters and links to a parent or
 * child task. getLog turns a few of these fields into one string.
 */
package ru.privitro.wrs.core.net.model.tasks;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import ru.privitro.wrs.core.net.model.AModel;

/**
 * Short form of a manual task: what the server returns for a created task and as the child task of
 * an executable task. SimpleTaskConverter turns it into a TaskListItem.
 */
public class SimpleTask extends AModel {

    @JsonProperty("id")
    private Integer id;

    /**
     * Boxed, so a task sent without a version reads as null rather than 0.
     */
    @JsonProperty("version")
    private Integer version;

    @JsonProperty("name")
    private String name;

    @JsonProperty("description")
    private String description;

    @JsonProperty("status")
    private String status;

    @JsonProperty("type")
    private String type;

    @JsonProperty("userRole")
    private String userRole;

    @JsonProperty("createDate")
    private Date createDate;

    @JsonProperty("closeDate")
    private Date closeDate;

    @JsonProperty("deadlineDate")
    private Date deadlineDate;

    /**
     * Starts at 0, so JSON without attachmentsCount yields 0, while an explicit null in the JSON
     * replaces it with null under Jackson's default handling.
     */
    @JsonProperty("attachmentsCount")
    private Integer attachmentsCount = 0;

    @JsonProperty("authorId")
    private Integer authorId;

    @JsonProperty("authorName")
    private String authorName;

    @JsonProperty("executorName")
    private String executorName;

    @JsonProperty("formId")
    private Integer formId;

    /**
     * totalCount and closedCount arrive as separate numbers; nothing here keeps closedCount at or
     * below totalCount, and either may be null.
     */
    @JsonProperty("totalCount")
    private Integer totalCount;

    @JsonProperty("closedCount")
    private Integer closedCount;

    /**
     * Long, unlike the Integer id, so comparing parentTaskId or childTaskId with getId needs a
     * conversion; Long.equals on an Integer is false even for the same number.
     */
    @JsonProperty("parentTaskId")
    private Long parentTaskId;

    @JsonProperty("childTaskId")
    private Long childTaskId;

    /**
     * Defaults to FALSE, yet an explicit null in the JSON still leaves it null, so unboxing
     * getUrgent can throw.
     */
    @JsonProperty("urgent")
    private Boolean urgent = Boolean.FALSE;

    @JsonProperty("deadlineByLocalTime")
    private Boolean deadlineByLocalTime;

    public Integer getId() {
        return id;
    }

    public Integer getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUserRole() {
        return userRole;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public Date getDeadlineDate() {
        return deadlineDate;
    }

    public Integer getAttachmentsCount() {
        return attachmentsCount;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getExecutorName() {
        return executorName;
    }

    public Integer getFormId() {
        return formId;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getClosedCount() {
        return closedCount;
    }

    public Long getParentTaskId() {
        return parentTaskId;
    }

    public Long getChildTaskId() {
        return childTaskId;
    }

    public Boolean getUrgent() {
        return urgent;
    }

    public Boolean getDeadlineByLocalTime() {
        return deadlineByLocalTime;
    }

    /**
     * One-line summary for the sync logs; null fields print as null.
     */
    public String getLog() {
        // Only id, version, status, type and the two task links go in, so names and descriptions
        // stay out of the log; with id 5, version 2 and status OPEN the text starts SimpleTask{id:
        // 5, version: 2, status: OPEN.
        return "SimpleTask{id: " + id + ", version: " + version + ", status: " + status
                + ", type: " + type + ", parentTaskId: " + parentTaskId + ", childTaskId: " + childTaskId + "}";
    }
}

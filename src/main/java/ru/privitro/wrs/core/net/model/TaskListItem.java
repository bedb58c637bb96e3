/*
 * Holds one task entry from a task list response, with each field bound to a JSON key by
 * @JsonProperty so Jackson can fill it. Most accessors read or write the raw field. A few add
 * logic: getAttachmentsCount turns a missing count into 0, isCleaning checks taskType for the
 * "CLEANING" value, and getLog builds a one-line summary for logs. Field initializers set the
 * value a key absent from the JSON leaves behind: "" for most strings, FALSE for two flags, and
 * null for the rest.
 */
package ru.privitro.wrs.core.net.model;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

public class TaskListItem extends AModel {

    /**
     * Stays null until the JSON supplies an id or setId is called, so callers that unbox it must
     * handle null.
     */
    @JsonProperty("id")
    private Integer id = null;

    @JsonProperty("version")
    private Integer version = null;

    /**
     * Starts as "" rather than null, so a payload without a name still gives a non-null string
     * unless the JSON sends an explicit null.
     */
    @JsonProperty("name")
    private String name = "";

    @JsonProperty("description")
    private String description = null;

    @JsonProperty("status")
    private String status = "";

    @JsonProperty("authorId")
    private Integer authorId = null;

    @JsonProperty("authorName")
    private String authorName = "";

    @JsonProperty("executorName")
    private String executorName = "";

    @JsonProperty("observerName")
    private String observerName = "";

    @JsonProperty("escalation")
    private String escalation = "";

    @JsonProperty("userRole")
    private String userRole = "";

    @JsonProperty("attachmentsCount")
    private Integer attachmentsCount = null;

    /**
     * No initializer, so this field and the other Long date fields below are null when the key is
     * absent; the unit of the number is whatever the server sends.
     */
    @JsonProperty("createDate")
    private Long createDate;

    @JsonProperty("taskType")
    private String taskType = "";

    @JsonProperty("deadlineDate")
    private Long deadlineDate;

    /**
     * This field and closedCount are boxed with no default, so a list item without these keys
     * reports null for both, not 0.
     */
    @JsonProperty("totalCount")
    private Integer totalCount;

    @JsonProperty("closedCount")
    private Integer closedCount;

    /**
     * Defaults to FALSE so a payload without the key reads as not urgent; setUrgent can still
     * store null.
     */
    @JsonProperty("urgent")
    private Boolean urgent = Boolean.FALSE;

    @JsonProperty("grouped")
    private Boolean grouped;

    @JsonProperty("attachmentsRequired")
    private Boolean attachmentsRequired;

    @JsonProperty("formId")
    private Integer formId;

    @JsonProperty("closeDate")
    private Long closeDate;

    @JsonProperty("periodic")
    private Boolean periodic;

    @JsonProperty("exemplarTaskTemplateId")
    private Long exemplarTaskTemplateId;

    /**
     * Kept as a loose key-to-object map with no typed model. There is no setter in this class, so
     * only Jackson's field binding fills it.
     */
    @JsonProperty("periodicTaskSchedule")
    private HashMap<String, Object> periodicTaskSchedule;

    @JsonProperty("parentTaskId")
    private Long parentTaskId;

    @JsonProperty("childTaskId")
    private Long childTaskId;

    @JsonProperty("wasClosedBySystem")
    private Boolean wasClosedBySystem;

    @JsonProperty("level")
    private String level;

    @JsonProperty("deadlineByLocalTime")
    private Boolean deadlineByLocalTime;

    @JsonProperty("overdue")
    private Boolean overdue;

    /**
     * The JSON key isLoadPhotoFromGalleryProhibited is bound to a field with a shorter name. It
     * defaults to FALSE when the key is absent, but an explicit JSON null still sets it to null.
     */
    @JsonProperty("isLoadPhotoFromGalleryProhibited")
    private Boolean isGalleryProhibited = Boolean.FALSE;

    /**
     * Primitive int, so it can never be null and reads as 0 when the key is absent.
     */
    @JsonProperty("overdueResponseCount")
    private int overdueResponseCount;

    @JsonProperty("videoMonitoringEventTypeId")
    private Long videoMonitoringEventTypeId;

    public TaskListItem() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Boolean getGrouped() {
        return grouped;
    }

    public void setGrouped(Boolean grouped) {
        this.grouped = grouped;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * May return null, because the field starts as null and setDescription accepts null.
     */
    @Nullable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public String getObserverName() {
        return observerName;
    }

    public void setObserverName(String observerName) {
        this.observerName = observerName;
    }

    public String getEscalation() {
        return escalation;
    }

    public void setEscalation(String escalation) {
        this.escalation = escalation;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getDeadlineDate() {
        return deadlineDate;
    }

    public void setDeadlineDate(Long deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getClosedCount() {
        return closedCount;
    }

    public void setClosedCount(Integer closedCount) {
        this.closedCount = closedCount;
    }

    public Boolean getAttachmentsRequired() {
        return attachmentsRequired;
    }

    public void setAttachmentsRequired(Boolean attachmentsRequired) {
        this.attachmentsRequired = attachmentsRequired;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setAttachmentsCount(Integer attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }

    /**
     * Masks a null count as 0 while the field itself keeps null, so a payload without
     * attachmentsCount makes this return 0. Code that needs to tell "absent" from "zero" cannot do
     * so through this getter.
     */
    public Integer getAttachmentsCount() {
        return attachmentsCount == null ? 0 : attachmentsCount;
    }

    public String getTaskType() {
        return taskType;
    }

    public Boolean getPeriodic() {
        return periodic;
    }

    public void setPeriodic(Boolean periodic) {
        this.periodic = periodic;
    }

    public HashMap<String, Object> getPeriodicTaskSchedule() {
        return periodicTaskSchedule;
    }

    public void setCloseDate(Long closeDate) {
        this.closeDate = closeDate;
    }

    public Long getCloseDate() {
        return closeDate;
    }

    public Long getExemplarTaskTemplateId() {
        return exemplarTaskTemplateId;
    }

    public void setExemplarTaskTemplateId(Long exemplarTaskTemplateId) {
        this.exemplarTaskTemplateId = exemplarTaskTemplateId;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * Checks for null first, so a null taskType gives false and not an exception. The match is
     * exact and case-sensitive, so "cleaning" also gives false.
     */
    public boolean isCleaning() {
        return taskType != null && taskType.equals("CLEANING");
    }

    public Integer getFormId() {
        return formId;
    }

    public void setFormId(Integer formId) {
        this.formId = formId;
    }

    public Long getParentTaskId() {
        return parentTaskId;
    }

    public void setParentTaskId(Long parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    public Long getChildTaskId() {
        return childTaskId;
    }

    public void setChildTaskId(Long childTaskId) {
        this.childTaskId = childTaskId;
    }

    public void setUrgent(Boolean urgent) {
        this.urgent = urgent;
    }

    /**
     * Can return null despite the FALSE default, if the JSON carries an explicit null or
     * setUrgent(null) is called.
     */
    public Boolean getUrgent() {
        return urgent;
    }

    public Boolean getWasClosedBySystem() {
        return wasClosedBySystem;
    }

    public void setWasClosedBySystem(Boolean wasClosedBySystem) {
        this.wasClosedBySystem = wasClosedBySystem;
    }

    /**
     * Returns the boxed Boolean and has no setter, so its value comes from the initializer or from
     * JSON binding.
     */
    public Boolean isGalleryProhibited() {
        return isGalleryProhibited;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Boolean getDeadlineByLocalTime() {
        return deadlineByLocalTime;
    }

    public void setDeadlineByLocalTime(Boolean deadlineByLocalTime) {
        this.deadlineByLocalTime = deadlineByLocalTime;
    }

    public Boolean getOverdue() {
        return overdue;
    }

    public void setOverdue(Boolean overdue) {
        this.overdue = overdue;
    }

    public int getOverdueResponseCount() {
        return overdueResponseCount;
    }

    public void setOverdueResponseCount(int overdueResponseCount) {
        this.overdueResponseCount = overdueResponseCount;
    }

    public Long getVideoMonitoringEventTypeId() {
        return videoMonitoringEventTypeId;
    }

    public void setVideoMonitoringEventTypeId(Long videoMonitoringEventTypeId) {
        this.videoMonitoringEventTypeId = videoMonitoringEventTypeId;
    }

    /**
     * Builds a log line from only id, version, name, status, wasClosedBySystem, closeDate,
     * taskType, parentTaskId, childTaskId and overdue. Null fields print as "null", and the string
     * ends in a newline so several items can be joined into a multi-line log. This is a separate
     * method, and toString is not overridden.
     */
    public String getLog() {
        return "TaskListItem{ id:" + id +  ", version:" + version + ", name:" + name +
                ", status:" + status + ", wasClosedBySystem: " + wasClosedBySystem + ", closeDate:" + closeDate + ", taskType:" + taskType +
                ", parentTaskId:" + parentTaskId + ", childTaskId:" + childTaskId + ", overdue:" + overdue + "}\n";
    }
}

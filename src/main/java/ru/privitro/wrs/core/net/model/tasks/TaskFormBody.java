/*
 * Gathers the fields of a new task for Jackson to write as one request body: text, type and
 * urgency, equipment and attachment rules, a template, a notification type, plan and deadline
 * values, and the chosen shops, role and users. It has setters and no getters, so callers fill it
 * step by step and then hand it to the serializer.
 */
package ru.privitro.wrs.core.net.model.tasks;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import ru.privitro.wrs.core.net.model.AModel;
import ru.privitro.wrs.core.net.model.EquipmentRequest;

/**
 * Body of POST /taskmanager/tasks: one task for several executors and shops.
 */
public class TaskFormBody extends AModel {

    @JsonProperty("name")
    private String name;

    @JsonProperty("description")
    private String description;

    @JsonProperty("taskType")
    private String taskType;

    /**
     * Primitive booleans here and below are written as false when never set, unlike the boxed
     * fields, which stay null.
     */
    @JsonProperty("urgent")
    private boolean urgent;

    @JsonProperty("localCodes")
    private List<String> localCodes;

    @JsonProperty("equipments")
    private List<EquipmentRequest> equipments;

    /**
     * Integer, so an unset minimum stays null, which differs from an explicit 0 in the written
     * JSON.
     */
    @JsonProperty("minAttachmentsCount")
    private Integer minAttachmentsCount;

    @JsonProperty("commentRequired")
    private boolean commentRequired;

    @JsonProperty("templateId")
    private Integer templateId;

    @JsonProperty("notifyType")
    private String notifyType;

    /**
     * Dates travel as strings, so their format is whatever the caller put in; deadlineDate and
     * deadlineTime are separate values, and deadlineByLocalTime is sent as its own flag.
     */
    @JsonProperty("planDate")
    private String planDate;

    @JsonProperty("deadlineDate")
    private String deadlineDate;

    @JsonProperty("deadlineTime")
    private String deadlineTime;

    /**
     * shopIds and userIds are set separately, so nothing here checks that the two lists agree in
     * size or that either is non-empty.
     */
    @JsonProperty("shopIds")
    private List<Integer> shopIds;

    @JsonProperty("role")
    private String role;

    @JsonProperty("userIds")
    private List<Integer> userIds;

    @JsonProperty("deadlineByLocalTime")
    private boolean deadlineByLocalTime;

    /**
     * A single string rather than a list, so the caller must join several addresses before setting
     * it.
     */
    @JsonProperty("recipientEmails")
    private String recipientEmails;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public void setLocalCodes(List<String> localCodes) {
        this.localCodes = localCodes;
    }

    public void setEquipments(List<EquipmentRequest> equipments) {
        this.equipments = equipments;
    }

    public void setMinAttachmentsCount(Integer minAttachmentsCount) {
        this.minAttachmentsCount = minAttachmentsCount;
    }

    public void setCommentRequired(boolean commentRequired) {
        this.commentRequired = commentRequired;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setDeadlineDate(String deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public void setShopIds(List<Integer> shopIds) {
        this.shopIds = shopIds;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUserIds(List<Integer> userIds) {
        this.userIds = userIds;
    }

    public void setDeadlineByLocalTime(boolean deadlineByLocalTime) {
        this.deadlineByLocalTime = deadlineByLocalTime;
    }

    public void setRecipientEmails(String recipientEmails) {
        this.recipientEmails = recipientEmails;
    }
}

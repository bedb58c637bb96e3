/*
 * Holds a task template as Jackson maps it, with the notification type kept as raw text.
 * getNotificationType and setNotificationType handle the JSON property, while getNotifTypeE and
 * setNotifTypeE are hidden from Jackson by JsonIgnore, so they neither add a key to the written
 * JSON nor read one. Both setters write the same field, so the last call wins.
 */
package ru.privitro.wrs.core.net.model.tasks;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import ru.privitro.wrs.core.net.model.AModel;
import ru.privitro.wrs.scheduler.domain.model.TaskNotificationType;

/**
 * Шаблон задачи: заготовка названия, описания и настроек для новой ручной задачи.
 */
public class TaskTemplate extends AModel implements Serializable {

    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("description")
    private String description;

    @JsonProperty("type")
    private String type;

    /**
     * Boxed, so a missing minAttachCount stays null rather than 0.
     */
    @JsonProperty("minAttachCount")
    private Integer minAttachCount;

    @JsonProperty("commentRequired")
    private boolean commentRequired;

    /**
     * Kept as the server's text; getNotifTypeE gives it as TaskNotificationType.
     */
    @JsonProperty("notificationType")
    private String notificationType;

    /**
     * Defaults to false, so a template read from JSON without active counts as inactive to any
     * isActive check.
     */
    @JsonProperty("active")
    private boolean active;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getMinAttachCount() {
        return minAttachCount;
    }

    public void setMinAttachCount(Integer minAttachCount) {
        this.minAttachCount = minAttachCount;
    }

    public boolean isCommentRequired() {
        return commentRequired;
    }

    public void setCommentRequired(boolean commentRequired) {
        this.commentRequired = commentRequired;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * Null when the template has no notification type; unknown text gives WEEKLY.
     */
    @JsonIgnore
    public TaskNotificationType getNotifTypeE() {
        // The null check comes first, so fromText never receives null; a null notificationType
        // returns null, while any non-null text is passed to fromText unchanged.
        return notificationType == null ? null : TaskNotificationType.Companion.fromText(notificationType);
    }

    /**
     * Takes the text form, as stored in the taskTemplate table.
     */
    @JsonIgnore
    public void setNotifTypeE(String notificationType) {
        // Same field as setNotificationType; nothing checks that the text is one fromText knows.
        this.notificationType = notificationType;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}

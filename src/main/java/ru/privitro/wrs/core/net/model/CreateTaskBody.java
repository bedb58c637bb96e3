/*
 * Request body for creating a task: setters fill the name, description, deadline, executor scope,
 * attachment and comment rules and an optional periodic schedule, and Jackson writes the annotated
 * fields under their listed keys. Fields left unset go out with their defaults, for example
 * taskType COMMON, executorsCommentRequired true and minAttachmentsCount 0. Attachments stay on
 * the object but are kept out of the JSON.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateTaskBody extends AModel {
    /**
     * Callers can read this back through getAttachments, but it is excluded from the serialized
     * body.
     */
    @JsonIgnore
    private ArrayList<Attachments> attachments;

    @JsonProperty("executors")
    private Executors executors;

    /**
     * Name and description default to an empty string, so when unset they are written as "" rather
     * than null.
     */
    @JsonProperty("name")
    private String name = "";

    @JsonProperty("description")
    private String description = "";

    @JsonProperty("deadlineDate")
    private Long deadlineDate = null;

    @JsonProperty("isLoadPhotoFromGalleryProhibited")
    private boolean isLoadPhotoFromGalleryProhibited = false;

    @JsonProperty("priority")
    private Integer priority = null;

    @JsonProperty("notificationPeriod")
    private String notificationPeriod = null;

    /**
     * Минимальное кол-во прикрепленных файлов
     */
    @JsonProperty("minAttachmentsCount")
    private int minAttachmentsCount = 0;

    /**
     * нужно ли обязательный комментарий от исполнителя
     */
    @JsonProperty("executorsCommentRequired")
    private Boolean executorsCommentRequired = Boolean.TRUE;

    @JsonProperty("taskType")
    private String taskType = "COMMON";

    @JsonProperty("periodic")
    private boolean periodic = false;

    @JsonProperty("periodicTaskSchedule")
    private HashMap<String, Object> periodicTaskSchedule;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeadlineDate(Long deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    public ArrayList<Attachments> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attachments> attachments) {
        this.attachments = attachments;
    }

    public void setNotificationPeriod(String notificationPeriod) {
        this.notificationPeriod = notificationPeriod;
    }

    /**
     * Replaces any earlier executor scope with a new Executors that keeps these lists by
     * reference, so later changes to a passed list show up in the body.
     */
    public void setExecutors(ArrayList<Integer> shop, ArrayList<Integer> regions, ArrayList<Integer> divisions, ArrayList<Integer> taskManager, String role, boolean allCompanySelected) {
        executors = new Executors(shop, regions, divisions, taskManager, role, allCompanySelected);
    }

    public void setMinAttachmentsCount(int minAttachmentsCount){
        this.minAttachmentsCount = minAttachmentsCount;
    }

    public void setExecutorsCommentRequired(boolean executorsCommentRequired){
        this.executorsCommentRequired = executorsCommentRequired;
    }

    public void setTaskType(String type) {
        this.taskType = type;
    }

    public void setPeriodic(boolean isPeriodic) {
        this.periodic = isPeriodic;
    }

    /**
     * Stored by reference and written as a nested JSON object with the map's own keys; the field
     * is null until this is called.
     */
    public void setPeriodicTaskSchedule(HashMap<String, Object> schedule) { this.periodicTaskSchedule = schedule;
    }

    /**
     * This is not a bean-style setter name and is the only way to change the gallery flag; the
     * field's own annotation still puts it in the JSON as isLoadPhotoFromGalleryProhibited.
     */
    public void prohibitGallery(boolean isLoadPhotoFromGalleryProhibited) {
        this.isLoadPhotoFromGalleryProhibited = isLoadPhotoFromGalleryProhibited;
    }

    /**
     * Executor scope whose public fields serialize under their own names, such as shopIds and
     * executorRole, inside the executors object.
     */
    public class Executors {
        public ArrayList<Integer> shopIds;
        public ArrayList<Integer> regionIds;
        public ArrayList<Integer> divisionIds;
        public ArrayList<Integer> taskManagerIds;
        public String executorRole;
        public boolean allCompanySelected;

        public Executors(ArrayList<Integer> shopIds, ArrayList<Integer> regionIds, ArrayList<Integer> divisionIds, ArrayList<Integer> taskManagerIds, String executorRole, boolean allCompanySelected) {
            this.shopIds = shopIds;
            this.regionIds = regionIds;
            this.divisionIds = divisionIds;
            this.taskManagerIds = taskManagerIds;
            this.executorRole = executorRole;
            this.allCompanySelected = allCompanySelected;
        }
    }

}

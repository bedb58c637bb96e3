/*
 * Data model for a task as returned by the server. Each field is mapped to the same JSON name for
 * both Jackson and Gson, so either library can fill it. Scalar fields start null and stay null
 * when the JSON omits them, and their getters pass that null through unchanged. Nested objects
 * hold the child task, route permissions, goods, unsold goods and equipment. getLog walks the
 * goods lists and the child task to build a multi-line text dump of a chosen subset of fields.
 */
package ru.privitro.wrs.core.net.model;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.privitro.wrs.core.net.model.tasks.GoodWithLeftoverResponse;
import ru.privitro.wrs.core.net.model.tasks.SimpleTask;

public class ResponseTask {
    /**
     * Record id, kept separate from taskId below; both are Integer, while executorId and shopId
     * are Long.
     */
    @JsonProperty("id") @SerializedName("id")
    private Integer id = null;

    //TASK ID
    @JsonProperty("taskId") @SerializedName("taskId")
    private Integer taskId = null;
    @JsonProperty("version") @SerializedName("version")
    private Integer version = null;
    /**
     * Status is carried as raw text; no enum or custom deserializer is applied to it.
     */
    @JsonProperty("status") @SerializedName("status")
    private String status = null;
    @JsonProperty("executorId") @SerializedName("executorId")
    private Long executorId = null;
    /**
     * getLog prints this in quotes, so a missing name shows as 'null'.
     */
    @JsonProperty("executorName") @SerializedName("executorName")
    private String executorName = null;
    @JsonProperty("region") @SerializedName("region")
    private String region = null;
    @JsonProperty("division") @SerializedName("division")
    private String division = null;
    @JsonProperty("overdue") @SerializedName("overdue")
    private Boolean overdue = null;
    /**
     * Observers arrive as one string, not as a list.
     */
    @JsonProperty("observers") @SerializedName("observers")
    private String observers = null;
    /**
     * The three date fields have no custom deserializer annotation, so each number is stored
     * exactly as the JSON gives it.
     */
    @JsonProperty("startDate") @SerializedName("startDate")
    private Long startDate = null;
    @JsonProperty("closeDate") @SerializedName("closeDate")
    private Long closeDate = null;
    @JsonProperty("deadlineDate") @SerializedName("deadlineDate")
    private Long deadlineDate = null;
    @JsonProperty("comment") @SerializedName("comment")
    private String comment = null;
    /**
     * Coordinates are declared as Long, so they can hold whole numbers only.
     */
    @JsonProperty("startLatitude") @SerializedName("startLatitude")
    private Long startLatitude = null;
    @JsonProperty("startLongitude") @SerializedName("startLongitude")
    private Long startLongitude = null;
    @JsonProperty("stopLongitude") @SerializedName("stopLongitude")
    private Long stopLongitude = null;
    @JsonProperty("attachmentsCount") @SerializedName("attachmentsCount")
    private Long attachmentsCount = null;
    /**
     * This is a Boolean rather than a boolean, so an absent flag is null, and callers must check
     * it before unboxing.
     */
    @JsonProperty("executorsCommentRequired") @SerializedName("executorsCommentRequired")
    private Boolean executorsCommentRequired = null;
    /**
     * Paired with attachmentsCount; both are Long and are null when absent.
     */
    @JsonProperty("minAttachmentsCount") @SerializedName("minAttachmentsCount")
    private Long minAttachmentsCount = null;


    /**
     * This server-sent text field is separate from the getLog method, which does not print it.
     */
    @JsonProperty("taskLog") @SerializedName("taskLog")
    private String taskLog = null;


    @JsonProperty("executorRole") @SerializedName("executorRole")
    private String executorRole = null;
    /**
     * getLog prints shopId but not shopName.
     */
    @JsonProperty("shopId") @SerializedName("shopId")
    private Long shopId = null;
    @JsonProperty("shopName") @SerializedName("shopName")
    private String shopName = null;

    @JsonProperty("supervisorComment") @SerializedName("supervisorComment")
    private String supervisorComment = null;

    /**
     * Nested object filled from the routedTaskPermissions JSON object; it is null when the server
     * sends none.
     */
    @JsonProperty("routedTaskPermissions") @SerializedName("routedTaskPermissions")
    private RoutedTaskPermissions routedTaskPermissions = null;


    @JsonProperty("formId") @SerializedName("formId")
    private Long formId = null;
    @JsonProperty("checklistId") @SerializedName("checklistId")
    private Long checklistId = null;


    /**
     * Kept as raw timestamp text, and getLog prints it inside quotes.
     */
    @JsonProperty("modifiedAt") @SerializedName("modifiedAt")
    private String modifiedAt = null;


    //form result
    @JsonProperty("formResult") @SerializedName("formResult")
    private Double formResult;


    //child
    @JsonProperty("childTask") @SerializedName("childTask")
    private SimpleTask childTask;


    /**
     * In getLog, each entry adds its response id and its local code.
     */
    @JsonProperty("goods") @SerializedName("goods")
    private List<GoodWithLeftoverResponse> goods;

    /**
     * Marked Nullable, so getLog and any other caller must handle a missing list.
     */
    @JsonProperty("unsoldGoods") @SerializedName("unsoldGoods")
    @Nullable
    private List<UnsoldGoodResponse> unsoldGoods;

    /**
     * Equipment entries are stored here but do not appear in getLog output.
     */
    @JsonProperty("equipments") @SerializedName("equipments")
    private List<EquipmentResponse> equipments;


    /**
     * The answer id and the answer name are set independently; nothing in this class keeps them in
     * step.
     */
    @JsonProperty("videoMonitoringAnswerId") @SerializedName("videoMonitoringAnswerId")
    private Long videoMonitoringAnswerId;

    @JsonProperty("videoMonitoringAnswerName") @SerializedName("videoMonitoringAnswerName")
    private String videoMonitoringAnswerName;

    @Nullable
    public Long getVideoMonitoringAnswerId() {
        return videoMonitoringAnswerId;
    }

    public void setVideoMonitoringAnswerId(@Nullable Long videoMonitoringAnswerId) {
        this.videoMonitoringAnswerId = videoMonitoringAnswerId;
    }

    /**
     * This can return null, because the field has no initial value and its setter accepts null.
     */
    public String getVideoMonitoringAnswerName() {
        return videoMonitoringAnswerName;
    }

    public void setVideoMonitoringAnswerName(@Nullable String videoMonitoringAnswerName) {
        this.videoMonitoringAnswerName = videoMonitoringAnswerName;
    }

    @Nullable
    public List<UnsoldGoodResponse> getUnsoldGoods() {
        return unsoldGoods;
    }

    public void setUnsoldGoods(@Nullable List<UnsoldGoodResponse> unsoldGoods) {
        this.unsoldGoods = unsoldGoods;
    }

    /**
     * Returns the stored list itself, which may be null; no empty-list default is applied, unlike
     * TaskAttachmentsResponse.getAttachments.
     */
    public List<EquipmentResponse> getEquipments() {
        return equipments;
    }

    public void setEquipments(List<EquipmentResponse> equipments) {
        this.equipments = equipments;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made to it affect this task.
     */
    public List<GoodWithLeftoverResponse> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodWithLeftoverResponse> goods) {
        this.goods = goods;
    }

    /**
     * Returns null when the response had no childTask.
     */
    public SimpleTask getChildTask() {
        return childTask;
    }

    public void setChildTask(SimpleTask childTask) {
        this.childTask = childTask;
    }

    /**
     * No default or conversion is applied here, so a missing formResult is returned as null.
     */
    public Double getFormResult() {
       return this.formResult;
    }

    public void setFormResult(Double formResult) {
        this.formResult = formResult;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getChecklistId() {
        return checklistId;
    }

    public void setChecklistId(Long checklistId) {
        this.checklistId = checklistId;
    }

    /**
     * Returns the nested object itself, so changes made through it affect this task.
     */
    public RoutedTaskPermissions getRoutedTaskPermissions() {
        return routedTaskPermissions;
    }

    public void setRoutedTaskPermissions(RoutedTaskPermissions routedTaskPermissions) {
        this.routedTaskPermissions = routedTaskPermissions;
    }

    public String getExecutorRole() {
        return executorRole;
    }

    public void setExecutorRole(String executorRole) {
        this.executorRole = executorRole;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSupervisorComment() {
        return supervisorComment;
    }

    public void setSupervisorComment(String supervisorComment) {
        this.supervisorComment = supervisorComment;
    }

    public Long getStopLongitude() {
        return stopLongitude;
    }

    public void setStopLongitude(Long stopLongitude) {
        this.stopLongitude = stopLongitude;
    }

    public Long getAttachmentsCount() {
        return attachmentsCount;
    }

    public void setAttachmentsCount(Long attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }

    public Boolean getExecutorsCommentRequired() {
        return executorsCommentRequired;
    }

    public void setExecutorsCommentRequired(Boolean executorsCommentRequired) {
        this.executorsCommentRequired = executorsCommentRequired;
    }

    public Long getMinAttachmentsCount() {
        return minAttachmentsCount;
    }

    public void setMinAttachmentsCount(Long minAttachmentsCount) {
        this.minAttachmentsCount = minAttachmentsCount;
    }

    public String getTaskLog() {
        return taskLog;
    }

    public void setTaskLog(String taskLog) {
        this.taskLog = taskLog;
    }

    public Long getDeadlineDate() {
        return deadlineDate;
    }

    public void setDeadlineDate(Long deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(Long startLatitude) {
        this.startLatitude = startLatitude;
    }

    public Long getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(Long startLongitude) {
        this.startLongitude = startLongitude;
    }

    public Boolean getOverdue() {
        return overdue;
    }

    public void setOverdue(Boolean overdue) {
        this.overdue = overdue;
    }

    public String getObservers() {
        return observers;
    }

    public void setObservers(String observers) {
        this.observers = observers;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Long closeDate) {
        this.closeDate = closeDate;
    }

    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public Long getExecutorId() {
        return executorId;
    }

    public void setExecutorId(Long executorId) {
        this.executorId = executorId;
    }

    /**
     * taskId is independent of id, and getLog prints both.
     */
    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The version is stored and printed, but it is never compared within this class.
     */
    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Returns the raw status text as sent, with no validation in this class.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Builds a multi-line diagnostic dump in four steps: goods, then unsold goods, then the child
     * task text, then one concatenated string.
     */
    public String getLog() {
        // With goods whose response ids are 7 and 8 and whose local codes are A1 and B2, this
        // collects id:7,localcode:A1;id:8,localcode:B2; and it stays empty when goods is null.
        StringBuilder goodsStringBuilder = new StringBuilder();
        if(goods != null) {            //вспомог лог: сразу выведем какие ids и коды
            for (GoodWithLeftoverResponse goodsx : goods) {
                goodsStringBuilder.append("id:").append(goodsx.getResponseId()).append(",");
                goodsStringBuilder.append("localcode:").append(goodsx.getLocalCode()).append(";");
            }
        }
        // Unsold goods contribute only their ids, so ids 3 and 4 give id:3;id:4; and a null list
        // leaves this text empty.
        StringBuilder unsoldGoodsStringBuilder = new StringBuilder();
        if (unsoldGoods != null) {
            for (UnsoldGoodResponse response : unsoldGoods) {
                unsoldGoodsStringBuilder.append("id:").append(response.getId()).append(";");
            }
        }
        String childTaskLogString = "";
        // The field is read once into a local, so the null check and the getLog call see the same
        // object.
        SimpleTask childTaskOrNull = this.childTask;
        if (childTaskOrNull != null) {
            // Delegates to SimpleTask.getLog, so the child task's own format is embedded inline.
            childTaskLogString = childTaskOrNull.getLog();
        } else {
            // Placeholder text marks a missing child task instead of printing null.
            childTaskLogString = "childTaskLog is null";
        }

        // String concatenation prints null fields as null, and text fields as 'null' inside
        // quotes. Region, division, observers, coordinates, form ids, permissions and equipment
        // are left out. Every entry, including the last, ends with a comma and a newline, and a
        // newline follows the closing brace.
        return "ResponseTask{" +
                "\n" +
                "    id: " + id +
                ",\n" +
                "    taskId: " + taskId +
                ",\n" +
                "    version: " + version +
                ",\n" +
                "    status: '" + status + '\'' +
                ",\n" +
                "    executorId: " + executorId +
                ",\n" +
                "    executorName: '" + executorName + '\''+
                ",\n" +
                "    overdue: " + overdue +
                ",\n" +
                "    startDate: " + startDate +
                ",\n" +
                "    closeDate: " + closeDate +
                ",\n" +
                "    deadlineDate: " + deadlineDate +
                ",\n" +
                "    comment: '" + comment + '\'' +
                ",\n" +
                "    attachmentsCount: " + attachmentsCount +
                ",\n" +
                "    shopId: " + shopId +
                ",\n" +
                "    modifiedAt: '" + modifiedAt + '\''+
                ",\n" +
                "    childTask: " + childTaskLogString +
                ",\n" +
                "    goodsIds: " + goodsStringBuilder +
                ",\n" +
                "    unsoldGoodsIds: " + unsoldGoodsStringBuilder +
                ",\n" +
                '}' +
                "\n";
    }
}

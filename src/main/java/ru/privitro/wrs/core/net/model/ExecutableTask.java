/*
 * Model of one executable task as received in JSON: identity and version, status, executor and
 * observer, location, dates, comments, attachment rules, permissions, an optional child task and
 * form result, and lists of goods, equipment, unsold goods and goods with expiration dates.
 * Jackson builds it through the no-arg constructor and fills it through setters or, where none
 * exists, the annotated fields; callers read it back through getters. Two derived getters answer
 * permission questions from the nested RoutedTaskPermissions and return false when it is absent.
 * toString is overridden with a hand-built summary in place of AModel's JSON.
 */
package ru.privitro.wrs.core.net.model;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.annotation.Nonnull;

import ru.privitro.wrs.core.net.model.tasks.GoodWithLeftoverResponse;
import ru.privitro.wrs.core.net.model.tasks.SimpleTask;

public class ExecutableTask extends AModel {

    /**
     * Kept apart from taskId below; the two are read and written independently.
     */
    @JsonProperty("id")
    @Nonnull
    private Integer id = null;

    @JsonProperty("taskId")
    @Nullable
    private Integer taskId = null;

    @JsonProperty("version")
    private Integer version = null;

    /**
     * Starts as an empty string. JSON without a status key leaves it empty, but an explicit null
     * replaces it with null, so callers that compare it should allow for both.
     */
    @JsonProperty("status")
    private String status = "";

    @JsonProperty("executorId")
    private Integer executorId = null;

    @JsonProperty("executorName")
    private String executorName = "";

    @JsonProperty("region")
    @Nullable
    private String region = "";

    @JsonProperty("division")
    private String division = "";

    /**
     * Boxed and with no default, so it is null when absent; unbox it only after a null check.
     */
    @JsonProperty("overdue")
    private Boolean overdue;

    @JsonProperty("observerId")
    private Integer observerId = null;

    @JsonProperty("observerName")
    private String observerName = "";

    /**
     * Start and close dates are kept as the raw Long values sent, with no conversion here, and are
     * null when absent.
     */
    @JsonProperty("startDate")
    private Long startDate;

    @JsonProperty("closeDate")
    private Long closeDate;

    @JsonProperty("comment")
    private String comment = "";

    /**
     * The attachment count and its minimum are Integer fields, but their setters take int, so a
     * null can only come from JSON, not from those setters.
     */
    @JsonProperty("attachmentsCount")
    private Integer attachmentsCount;

    @JsonProperty("minAttachmentsCount")
    private Integer minAttachmentsCount;

    @JsonProperty("executorsCommentRequired")
    private Boolean executorsCommentRequired;

    /**
     * Source of the getCanReturnToExecution and getCanClose answers; it is null when the payload
     * has no permissions block.
     */
    @JsonProperty("routedTaskPermissions")
    private RoutedTaskPermissions routedTaskPermissions;

    @JsonProperty("formId")
    private Integer formId;

    /**
     * Held as a String, unlike the Integer shopId of ChecklistCreate, so passing one to the other
     * needs a conversion.
     */
    @JsonProperty("shopId")
    private String shopId;

    @JsonProperty("shopName")
    private String shopName;

    /**
     * Nested child task, null when the JSON has none; toString prints it through the SimpleTask's
     * own toString.
     */
    @JsonProperty("childTask")
    private SimpleTask childTask;

    @JsonProperty("supervisorComment")
    private String supervisorComment;

    @JsonProperty("formResult")
    private Double formResult;

    @JsonProperty("goods")
    private List<GoodWithLeftoverResponse> goods;

    /**
     * Like the other list fields, this has no default and stays null when the JSON leaves the key
     * out.
     */
    @JsonProperty("equipments")
    private List<EquipmentResponse> equipments;

    @JsonProperty("deadlineDate")
    private Long deadlineDate;

    @JsonProperty("unsoldGoods")
    private List<UnsoldGoodResponse> unsoldGoods;

    /**
     * The video monitoring answer's id and name arrive as two separate fields and are set
     * independently.
     */
    @JsonProperty("videoMonitoringAnswerId")
    private Long videoMonitoringAnswerId;

    @JsonProperty("videoMonitoringAnswerName")
    private String videoMonitoringAnswerName;

    /**
     * It has a getter but no setter, so only Jackson, writing the annotated field, fills this
     * list.
     */
    @JsonProperty("expirationDateGoods")
    private List<ExpirationDateGoodResponse> expirationDateGoods;


    /**
     * Jackson needs this no-arg constructor to create the object before it sets any properties.
     */
    public ExecutableTask() {
    }


    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getVersion() {
        return version;
    }

    public String getStatus() {
        return status;
    }

    public RoutedTaskPermissions getRoutedTaskPermissions() {
        return routedTaskPermissions;
    }

    public void setRoutedTaskPermissions(RoutedTaskPermissions routedTaskPermissions) {
        this.routedTaskPermissions = routedTaskPermissions;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getExecutorId() {
        return executorId;
    }

    public void setExecutorId(Integer executorId) {
        this.executorId = executorId;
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

    public Boolean getOverdue() {
        return overdue;
    }

    public void setOverdue(Boolean overdue) {
        this.overdue = overdue;
    }

    public Integer getObserverId() {
        return observerId;
    }

    public void setObserverId(Integer observerId) {
        this.observerId = observerId;
    }

    public String getObserverName() {
        return observerName;
    }

    public void setObserverName(String observerName) {
        this.observerName = observerName;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getAttachmentsCount() {
        return attachmentsCount;
    }

    /**
     * Takes a primitive, so passing a null Integer throws a NullPointerException on unboxing at
     * the call site.
     */
    public void setAttachmentsCount(int attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }

    public Integer getMinAttachmentsCount() {
        return minAttachmentsCount;
    }

    public void setMinAttachmentsCount(int minAttachmentsCount) {
        this.minAttachmentsCount = minAttachmentsCount;
    }

    public Boolean getExecutorsCommentRequired() {
        return executorsCommentRequired;
    }

    public void setExecutorsCommentRequired(Boolean executorsCommentRequired) {
        this.executorsCommentRequired = executorsCommentRequired;
    }

    /**
     * False when routedTaskPermissions is null, otherwise the nested answer. The && yields a
     * primitive, so the Boolean returned is never null. As a public getter it also appears as
     * canReturnToExecution when Jackson serializes this task, for example in toPlainString.
     */
    public Boolean getCanReturnToExecution() {
        return routedTaskPermissions != null && routedTaskPermissions.getCanReturnToExecution();
    }

    /**
     * Same pattern for closing: a null permissions object gives false, otherwise the nested
     * getCanClose result is passed on.
     */
    public Boolean getCanClose() {
        return routedTaskPermissions != null && routedTaskPermissions.getCanClose();
    }

    public Integer getFormId() {
        return formId;
    }

    public void setFormId(Integer formId) {
        this.formId = formId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<GoodWithLeftoverResponse> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodWithLeftoverResponse> goods) {
        this.goods = goods;
    }

    public SimpleTask getChildTask() {
        return childTask;
    }

    public void setChildTask(SimpleTask childTask) {
        this.childTask = childTask;
    }

    public String getSupervisorComment() {
        return supervisorComment;
    }

    public void setSupervisorComment(String supervisorComment) {
        this.supervisorComment = supervisorComment;
    }

    public Double getFormResult() {
        return formResult;
    }

    public void setFormResult(Double formResult) {
        this.formResult = formResult;
    }

    public List<UnsoldGoodResponse> getUnsoldGoods() {
        return unsoldGoods;
    }

    public void setUnsoldGoods(List<UnsoldGoodResponse> unsoldGoods) {
        this.unsoldGoods = unsoldGoods;
    }

    /**
     * This summary leaves out taskId, goods, equipments, deadlineDate, unsoldGoods, both video
     * monitoring fields and expirationDateGoods, so none of them appear here. toPlainString is not
     * overridden and still prints every property as JSON.
     */
    @Override
    public String toString() {
        return "ExecutableTask{" +
                "id=" + id +
                ", version=" + version +
                ", status='" + status + '\'' +
                ", executorId=" + executorId +
                ", executorName='" + executorName + '\'' +
                ", region='" + region + '\'' +
                ", division='" + division + '\'' +
                ", overdue=" + overdue +
                ", observerId=" + observerId +
                ", observerName='" + observerName + '\'' +
                ", startDate=" + startDate +
                ", closeDate=" + closeDate +
                ", comment='" + comment + '\'' +
                ", attachmentsCount=" + attachmentsCount +
                ", minAttachmentsCount=" + minAttachmentsCount +
                ", executorsCommentRequired=" + executorsCommentRequired +
                ", routedTaskPermissions=" + routedTaskPermissions +
                ", formId=" + formId +
                ", shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", childTask=" + childTask +
                ", supervisorComment='" + supervisorComment + '\'' +
                ", formResult=" + formResult +
                '}';
    }

    public List<EquipmentResponse> getEquipments() {
        return equipments;
    }

    public void setEquipments(List<EquipmentResponse> equipments) {
        this.equipments = equipments;
    }

    public Long getDeadlineDate() {
        return deadlineDate;
    }

    public void setDeadlineDate(Long deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    public Long getVideoMonitoringAnswerId() {
        return videoMonitoringAnswerId;
    }

    public void setVideoMonitoringAnswerId(Long videoMonitoringAnswerId) {
        this.videoMonitoringAnswerId = videoMonitoringAnswerId;
    }

    public String getVideoMonitoringAnswerName() {
        return videoMonitoringAnswerName;
    }

    public void setVideoMonitoringAnswerName(String videoMonitoringAnswerName) {
        this.videoMonitoringAnswerName = videoMonitoringAnswerName;
    }

    public List<ExpirationDateGoodResponse> getExpirationDateGoods() {
        return expirationDateGoods;
    }
}

/*
 * Request body for changing a task. The server's version number and a comment travel together with
 * optional start and finish dates and a video-monitoring answer. The date fields carry Gson's
 * @JsonAdapter alongside Jackson's @JsonProperty, so the adapter only takes effect when Gson
 * handles this object. childTaskId is held for local use and kept out of Jackson output.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.JsonAdapter;

import java.util.Date;

import ru.privitro.wrs.core.net.model.forms.UTCDateAdapter;

/**
 * Модель тела запроса по изменению задачи
 */
public class TaskUpdateBody extends AModel {

    @JsonProperty("version")
    private Integer version = null;

    /**
     * Defaults to "", so a body sent without setComment carries an empty comment rather than null.
     */
    @JsonProperty("comment")
    private String comment = "";

    @JsonIgnore
    private long childTaskId;

    /**
     * UTCDateAdapter is a Gson annotation that Jackson does not read, so under Jackson this date
     * uses the mapper's default Date handling. The same applies to finishDate.
     */
    @JsonProperty("startDate")
    @JsonAdapter(UTCDateAdapter.class)
    private Date startDate;

    @JsonProperty("finishDate")
    @JsonAdapter(UTCDateAdapter.class)
    private Date finishDate;

    /**
     * This field and videoMonitoringAnswerName stay null unless set.
     */
    @JsonProperty("videoMonitoringAnswerId")
    private Long videoMonitoringAnswerId = null;

    @JsonProperty("videoMonitoringAnswerName")
    private String videoMonitoringAnswerName = null;

    public String getVideoMonitoringAnswerName() {
        return videoMonitoringAnswerName;
    }

    public void setVideoMonitoringAnswerName(String videoMonitoringAnswerName) {
        this.videoMonitoringAnswerName = videoMonitoringAnswerName;
    }

    public Long getVideoMonitoringAnswerId() {
        return videoMonitoringAnswerId;
    }

    public void setVideoMonitoringAnswerId(Long videoMonitoringAnswerId) {
        this.videoMonitoringAnswerId = videoMonitoringAnswerId;
    }

    public TaskUpdateBody() {
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getChildTaskId() {
        return childTaskId;
    }

    public void setChildTaskId(long childTaskId) {
        this.childTaskId = childTaskId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * Reports version, comment, childTaskId and both dates but leaves out the two video-monitoring
     * answer fields.
     */
    @Override
    public String toString() {
        return "TaskUpdateBody{" +
                "version=" + version +
                ", comment='" + comment + '\'' +
                ", childTaskId=" + childTaskId +
                ", startDate=" + startDate +
                ", finishDate=" + finishDate +
                '}';
    }
}

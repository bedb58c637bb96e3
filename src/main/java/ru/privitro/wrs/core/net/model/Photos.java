/*
 * Jackson model that pairs a task id with a photo UUID. Both are null until deserialization or the
 * setters fill them.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

public class Photos extends AModel {
    @JsonProperty("taskId")
    private Long taskId = null;
    /**
     * Jackson builds the UUID from its JSON value, normally the canonical string form.
     */
    @JsonProperty("photoId")
    private UUID photoId = null;

    /**
     * Get taskId
     *
     * @return taskId
     **/
    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    /**
     * Get photoId
     *
     * @return photoId
     **/
    public UUID getPhotoId() {
        return photoId;
    }

    public void setPhotoId(UUID photoId) {
        this.photoId = photoId;
    }
}

/*
 * Mutable request body: a caller sets the id, version and attachments, and Jackson writes them
 * under the same keys. Fields left unset stay null.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Body of PATCH /tasks/{taskId}/photo/: the task id and version with the attachments to add.
 */
public class UpdatePhotoRequestBody extends AModel {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("version")
    private Integer version;

    @JsonProperty("attachments")
    private List<Attachments> attachments;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up in the body.
     */
    public void setAttachments(List<Attachments> attachments) {
        this.attachments = attachments;
    }
}

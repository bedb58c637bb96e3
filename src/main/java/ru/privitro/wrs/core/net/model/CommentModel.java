package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A queued executor comment for a task, sent with the task version it was written against.
 */
public class CommentModel extends AModel {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("version")
    private Integer version;

    @JsonProperty("executorComment")
    private String executorComment;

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

    public String getExecutorComment() {
        return executorComment;
    }

    public void setExecutorComment(String executorComment) {
        this.executorComment = executorComment;
    }
}

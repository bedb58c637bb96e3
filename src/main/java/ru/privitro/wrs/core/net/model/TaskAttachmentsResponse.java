/*
 * Model of a task's attachments, with the task id read from the JSON field named id.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * TaskAttachmentsResponse
 */

public class TaskAttachmentsResponse extends AModel {
  @JsonProperty("id") @SerializedName("id")
  public Long taskId = null;


  //просто список прикрепленных аттачментов
  @JsonProperty("attachments")
  public List<TaskAttachment> attachments = null;


  public List<TaskAttachment> getAttachments() {
    // A missing list yields the shared immutable empty list, so callers must not add to the
    // returned list.
    return attachments == null ? Collections.EMPTY_LIST : attachments;
  }

}

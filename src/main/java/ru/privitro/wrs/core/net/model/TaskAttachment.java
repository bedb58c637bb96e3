package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * One file attached to a task or to a task response: its name, MIME type and the url relative to
 * the server.
 */
public class TaskAttachment extends AModel {

  @JsonProperty("name") @SerializedName("name")
  private String name;

  @JsonProperty("type") @SerializedName("type")
  private String type;

  @JsonProperty("url") @SerializedName("url")
  private String url;

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }
}

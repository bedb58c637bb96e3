/*
 * One page of executable tasks. Gson and Jackson both map the JSON keys content, number and last
 * onto the public fields, which stay null when a key is missing, and the getters return those same
 * objects.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExecutableTaskListResponse extends AModel {
    @SerializedName("content")
    @JsonProperty("content")
    public ArrayList<ExecutableTask> childTasks;

    @SerializedName("number")
    @JsonProperty("number")
    public Integer pageNumber = null;

    @SerializedName("last")
    @JsonProperty("last")
    public Boolean isLast = null;

    public ArrayList<ExecutableTask> getTasks() {
        return childTasks;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Boolean getLast() {
        return isLast;
    }
}

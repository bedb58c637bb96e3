/*
 * Holds one page of task versions, with the same shape as the task list page: Version items under
 * "content", the page index under "number" and the end flag under "last". Both Jackson and Gson
 * annotations map the same keys. The list field is named tasks, but its getter is getTaskVersions.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Модель ответа со списком версий задачи
 */
public class TaskVersionsListResponse extends AModel{
    @JsonProperty("content")
    @SerializedName("content")
    public ArrayList<Version> tasks;

    @JsonProperty("number")
    @SerializedName("number")
    public Integer pageNumber = null;

    /**
     * Defaults to FALSE when the response has no "last" key.
     */
    @JsonProperty("last")
    @SerializedName("last")
    public Boolean isLast = Boolean.FALSE;

    public TaskVersionsListResponse() {
    }

    public ArrayList<Version> getTaskVersions() {
        return tasks;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Boolean getLast() {
        return isLast;
    }

}

/*
 * Holds one page of a task list: the items under "content", the page index under "number" and the
 * end-of-list flag under "last". Each field carries both a Jackson and a Gson annotation, so
 * either library maps the same keys, and the getters return the public fields as they are.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Модель ответа с списком задач
 */
public class TaskListResponse extends AModel{
    @JsonProperty("content")
    @SerializedName("content")
    public ArrayList<TaskListItem> tasks;

    @JsonProperty("number")
    @SerializedName("number")
    public Integer pageNumber = null;

    /**
     * Defaults to FALSE, so a response without "last" looks like there are more pages.
     */
    @JsonProperty("last")
    @SerializedName("last")
    public Boolean isLast = Boolean.FALSE;

    public TaskListResponse() {
    }

    public ArrayList<TaskListItem> getTasks() {
        return tasks;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Boolean getLast() {
        return isLast;
    }

}

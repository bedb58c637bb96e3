package ru.privitro.wrs.core.net.model;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Тело ответа:
 * {
 *   "tasks": array,
 *   "availableResponseIds": [
 *     0
 *   ]
 * }
 */
public class TasksNewResponse implements Serializable {

    /**
     * This field has no default value, so it stays null, not an empty list, when
     * "availableResponseIds" is missing.
     */
    @JsonProperty("availableResponseIds")
    private List<Long> availableResponseIds;

    @JsonProperty("tasks")
    @Nullable
    private List<TasksItemAll> tasks;

    /**
     * Получить идентификаторы доступных ответов по задаче
     *
     * @return Массив идентификаторов
     */
    public List<Long> getAvailableResponseIds() {
        return availableResponseIds;
    }

    /**
     * Установить идентификаторы доступных ответов по задаче
     *
     * @param availableResponseIds Идентификаторы
     */
    public void setAvailableResponseIds(List<Long> availableResponseIds) {
        this.availableResponseIds = availableResponseIds;
    }

    /**
     * Получить список задач
     *
     * @return Список задач
     */
    public List<TasksItemAll> getTasks() {
        return tasks;
    }

    /**
     * Установить список задач
     *
     * @param tasks Список задач
     */
    public void setTasks(List<TasksItemAll> tasks) {
        this.tasks = tasks;
    }

}

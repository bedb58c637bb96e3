package ru.privitro.wrs.core.net.model;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Структура объекта задача.
 *
 */
public class TasksItemAll implements Serializable {
    /**
     * ID задачи на сервере.
     */
    @JsonProperty("id")
    @SerializedName("id")
    private Integer id;

    /**
     * Номер версии документа для отслеживания версий.
     */
    @JsonProperty("version")
    @SerializedName("version")
    private Integer version;

    /**
     * Флаг обязательности прикрепления изображения к ответу для текущей задачи.
     */
    @JsonProperty("attachmentsRequired")
    @SerializedName("attachmentsRequired")
    private Boolean attachmentsRequired = null;


    /**
     * Краткое описание задачи.
     */
    @JsonProperty("name")
    @SerializedName("name")
    private String name = null;

    /**
     * Подробное описание задачи.
     */
    @JsonProperty("description")
    @SerializedName("description")
    private String description = null;

    /**
     * Системный статус задачи.
     */
    @JsonProperty("status")
    @SerializedName("status")
    private String status = null;

    /**
     * Флаг наличия задачи типа «ГЗ» в группе.
     */
    @JsonProperty("grouped")
    @SerializedName("grouped")
    private Boolean grouped = null;

    /**
     * Флаг исчезновения из меню после закрытия.
     */
    @JsonProperty("periodic")
    @SerializedName("periodic")
    private Boolean periodic = null;

    /**
     * Наличие обратной связи в матрице ответов.
     */
    @JsonProperty("response")
    @SerializedName("response")
    private Boolean response = null;

    /**
     * Идентификатор автора задачи.
     */
    @JsonProperty("authorId")
    @SerializedName("authorId")
    private Long authorId = null;

    /**
     * Отображаемое имя автора.
     */
    @JsonProperty("authorName")
    @SerializedName("authorName")
    private String authorName = null;

    /**
     * Отображаемое имя исполнителя.
     */
    @JsonProperty("executorName")
    @SerializedName("executorName")
    private String executorName = null;

    /**
     * Информация наблюдателях :
     * * - в задачах со статусом <b>ASSIGNED</b>
     * * строка, вида: "Фамилия Имя Отчество1(executorJobTitle1), Фамилия Имя Отчество2(executorJobTitle2)";
     * * для новых задач: Фамилия Имя Отчество2(executorJobTitle2), Фамилия Имя Отчество2(executorJobTitle2)
     * *
     * * для задач по матрице ответов: ФИО и должность адресата
     * * - в задачах со статусом <b>WITHOUT_EXECUTION</b> строка, вида
     * * {count1} {Должность1}, ..., {count2} {Должность2}
     */
    @JsonProperty("observerName")
    @SerializedName("observerName")
    private String observerName = null;

    /**
     * Строка, вида: Следующий_адресат_эскалации(эскалационный_идентификатор)
     * * Если по задаче есть эскалация и адресаты уже определены.
     * * Информация передается в детализации задачи.
     */
    @JsonProperty("escalation")
    @SerializedName("escalation")
    private String escalation = null;

    /**
     * Дата и время добавления задачи. Если параметр group==false.
     */
    @JsonProperty("dateAdd")
    @SerializedName("dateAdd")
    private Long dateAdd = null;

    /**
     * Общие для группы значения
     * <p>
     * Количество задач, с общим периодом.
     */
    @JsonProperty("totalCount")
    @SerializedName("totalCount")
    private Long totalCount = null;

    /**
     * Количество завершенных задач в группе.
     */
    @JsonProperty("closedCount")
    @SerializedName("closedCount")
    private Long closedCount = null;

    /**
     * Идентификатор связанной задачи (появляется только в задачах, созданных вручную).
     */
    @JsonProperty("linkedTaskId")
    @SerializedName("linkedTaskId")
    private Long linkedTaskId = null;

    /**
     * Тип задачи.
     */
    @JsonProperty("taskType")
    @SerializedName("taskType")
    private String taskType = null;

    /**
     * Роль исполнителя на задаче.
     */
    @JsonProperty("userRole")
    @SerializedName("userRole")
    private String userRole = null;

    /**
     * Предельная дата по задаче, передается в формате UTC таймстамп.
     */
    @JsonProperty("deadlineDate")
    @SerializedName("deadlineDate")
    private Long deadlineDate = null;

    /**
     * Дата и время создания задачи, передается в формате UTC таймстамп.
     */
    @JsonProperty("createDate")
    @SerializedName("createDate")
    private Long createDate = null;

    /**
     * Дата и время закрытия задачи, передается в формате UTC таймстамп.
     */
    @JsonProperty("closeDate")
    @SerializedName("closeDate")
    private Long closeDate = null;

    /**
     * Идентификатор шаблона для экзепляров задачи.
     */
    @JsonProperty("exemplarTaskTemplateId")
    @SerializedName("exemplarTaskTemplateId")
    private Long exemplarTaskTemplateId = null;

    /**
     * Статус задачи, с точки зрения пользователя, работающего в бэк-офисе.
     */
    @JsonProperty("myStatus")
    @SerializedName("myStatus")
    private String myStatus = null;

    /**
     * Идентификатор связанной задачи, если она есть, для задач, созданные в офисе (webtask).
     */
    @JsonProperty("parentTaskId")
    @SerializedName("parentTaskId")
    private Long parentTaskId = null;

    /**
     * Идентификатор связанной задачи, если она есть, для задач, созданные в офисе (webtask).
     */
    @JsonProperty("childTaskId")
    @SerializedName("childTaskId")
    private Long childTaskId = null;

    /**
     * Количество вложенных изображений
     */
    @JsonProperty("attachmentsCount")
    @SerializedName("attachmentsCount")
    private Long attachmentsCount = null;

    /**
     * Только для кастомных задач: список точек маршрута
     */
    @JsonProperty("route")
    @SerializedName("route")
    private String route = null;

    /**
     * Только для периодических кастомных задач: расписание задачи
     */
    @JsonProperty("periodicTaskSchedule")
    @SerializedName("periodicTaskSchedule")
    private String periodicTaskSchedule = null;

    /**
     * Nullable Boolean: it stays null when the server omits the key, so unboxing it into a boolean
     * throws NullPointerException. getLog does not write it.
     */
    @JsonProperty("deadlineByLocalTime")
    @SerializedName("deadlineByLocalTime")
    private Boolean deadlineByLocalTime = null;


    /**
     * Null, not false, when the key is absent, so callers must handle null before unboxing. getLog
     * prints it as null in that case.
     */
    @JsonProperty("overdue")
    @SerializedName("overdue")
    private Boolean overdue = null;

    /**
     * Kept as the raw JSON string. No date parsing happens in this class, so any format check is
     * up to the caller. getLog does not write it.
     */
    @JsonProperty("lastChangeIntegrationFileDate")
    @SerializedName("lastChangeIntegrationFileDate")
    private String lastChangeIntegrationFileDate = null;

    /**
     * A three-state flag like the other Boolean fields: true, false, or null when the server did
     * not send it.
     */
    @JsonProperty("wasClosedBySystem")
    @SerializedName("wasClosedBySystem")
    private Boolean wasClosedBySystem = null;

    /**
     * Stored as the raw string. Nothing here maps it to an enum, so an unknown value from the
     * server is kept as is. getLog prints it in single quotes.
     */
    @JsonProperty("level")
    @SerializedName("level")
    private String level = null;

    /**
     * Флаг срочной задачу (Для операционной службы)
     */
    @JsonProperty("urgent")
    @SerializedName("urgent")
    private Boolean urgent = null;

    /**
     * Матрица ответов по задаче. (Для операционной службы)
     */
    @JsonProperty("responseList")
    @SerializedName("responseList")
    private List<ResponseTask> responseList = null;

    /**
     * Количество просроченных ответов по задаче. (Для операционной службы)
     */
    @JsonProperty("overdueResponseCount")
    @SerializedName("overdueResponseCount")
    @Nullable
    private Long overdueResponseCount = null;


    /**
     * Идентификатор типа события видеонаблюдения.
     */
    @JsonProperty("videoMonitoringEventTypeId")
    @Nullable
    private Long videoMonitoringEventTypeId = null;


    /**
     * Получить количество просроченных ответов по задаче. (Для операционной службы)
     */
    public Long getOverdueResponseCount() {
        // May return null, since the field is marked @Nullable and defaults to null.
        return overdueResponseCount;
    }

    /**
     * Установить количество просроченных ответов по задаче. (Для операционной службы)
     */
    public void setOverdueResponseCount(Long overdueResponseCount) {
        this.overdueResponseCount = overdueResponseCount;
    }

    /**
     * Получить флаг срочной задачу (Для операционной службы)
     */
    public Boolean getUrgent() {
        return urgent;
    }

    /**
     * Установить флаг срочной задачу (Для операционной службы)
     */
    public void setUrgent(Boolean urgent) {
        this.urgent = urgent;
    }

    /**
     * Получить матрицу ответов по задаче. (Для операционной службы)
     */
    public List<ResponseTask> getResponseList() {
        // Returns the stored list itself, not a copy, so changes made through it alter this task.
        // It is null when the server sent no "responseList".
        return responseList;
    }

    /**
     * Установить матрицу ответов по задаче. (Для операционной службы)
     */
    public void setResponseList(List<ResponseTask> responseList) {
        // Keeps the given reference, so later changes to the caller's list show up here and in
        // getLog.
        this.responseList = responseList;
    }

    /**
     * Получить флаг просрочки задачи
     */
    public Boolean getOverdue() {
        return overdue;
    }

    /**
     * Установить флаг просрочки за задачи
     */
    public void setOverdue(Boolean overdue) {
        this.overdue = overdue;
    }

    public String getLastChangeIntegrationFileDate() {
        return lastChangeIntegrationFileDate;
    }

    public void setLastChangeIntegrationFileDate(String lastChangeIntegrationFileDate) {
        this.lastChangeIntegrationFileDate = lastChangeIntegrationFileDate;
    }

    public Boolean getWasClosedBySystem() {
        return wasClosedBySystem;
    }

    public void setWasClosedBySystem(Boolean wasClosedBySystem) {
        this.wasClosedBySystem = wasClosedBySystem;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Long getAttachmentsCount() {
        return attachmentsCount;
    }

    public void setAttachmentsCount(Long attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }

    /**
     * The field note limits this to some tasks, so null is common. The route is kept as one
     * unparsed string.
     */
    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    /**
     * Raw schedule string; nothing in this class parses it.
     */
    public String getPeriodicTaskSchedule() {
        return periodicTaskSchedule;
    }

    public void setPeriodicTaskSchedule(String periodicTaskSchedule) {
        this.periodicTaskSchedule = periodicTaskSchedule;
    }

    public Boolean getDeadlineByLocalTime() {
        return deadlineByLocalTime;
    }

    public void setDeadlineByLocalTime(Boolean deadlineByLocalTime) {
        this.deadlineByLocalTime = deadlineByLocalTime;
    }

    public Long getExemplarTaskTemplateId() {
        return exemplarTaskTemplateId;
    }

    public void setExemplarTaskTemplateId(Long exemplarTaskTemplateId) {
        this.exemplarTaskTemplateId = exemplarTaskTemplateId;
    }

    public String getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(String myStatus) {
        this.myStatus = myStatus;
    }

    public Long getParentTaskId() {
        return parentTaskId;
    }

    public void setParentTaskId(Long parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    public Long getChildTaskId() {
        return childTaskId;
    }

    public void setChildTaskId(Long childTaskId) {
        this.childTaskId = childTaskId;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    /**
     * Like createDate and closeDate, this is a Long that is null when the server omits it.
     * Unboxing it to long without a check throws NullPointerException.
     */
    public Long getDeadlineDate() {
        return deadlineDate;
    }

    public void setDeadlineDate(Long deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Long closeDate) {
        this.closeDate = closeDate;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public Long getLinkedTaskId() {
        return linkedTaskId;
    }

    public void setLinkedTaskId(Long linked_task_id) {
        this.linkedTaskId = linked_task_id;
    }

    /**
     * closedCount and totalCount are independent values from the server. Nothing here keeps
     * closedCount at or below totalCount.
     */
    public Long getClosedCount() {
        return closedCount;
    }

    public void setClosedCount(Long group_closed) {
        this.closedCount = group_closed;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long total) {
        this.totalCount = total;
    }

    /**
     * The field note ties dateAdd to ungrouped entries, but this getter does not check grouped
     * before returning it.
     */
    public Long getDateAdd() {
        return dateAdd;
    }

    public void setDateAdd(Long dateAdd) {
        this.dateAdd = dateAdd;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Long author_id) {
        this.authorId = author_id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String author) {
        this.authorName = author;
    }

    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executor) {
        this.executorName = executor;
    }

    public String getObserverName() {
        return observerName;
    }

    public void setObserverName(String observer) {
        this.observerName = observer;
    }

    public String getEscalation() {
        return escalation;
    }

    public void setEscalation(String escalation) {
        this.escalation = escalation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getAttachmentsRequired() {
        return attachmentsRequired;
    }

    public void setAttachmentsRequired(Boolean needImage) {
        this.attachmentsRequired = needImage;
    }

    public Boolean getGrouped() {
        return grouped;
    }

    public void setGrouped(Boolean group) {
        this.grouped = group;
    }

    public Boolean getPeriodic() {
        return periodic;
    }

    public void setPeriodic(Boolean periodic) {
        this.periodic = periodic;
    }

    public Boolean getResponse() {
        return response;
    }

    public void setResponse(Boolean response) {
        this.response = response;
    }

    /**
     * The id is an Integer, while Version.id is a Long. Comparing them needs an explicit
     * conversion, since Integer.equals(Long) is always false.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }



    public Long getVideoMonitoringEventTypeId() {
        return videoMonitoringEventTypeId;
    }

    public void setVideoMonitoringEventTypeId(Long videoMonitoringEventTypeId) {
        this.videoMonitoringEventTypeId = videoMonitoringEventTypeId;
    }

    /**
     * Преобразование в строку для лога
     */
    public String getLog() {
        // Builds a multi-line log text. Only the fields listed below are written; description,
        // author, executor and observer names, escalation, taskType, userRole, schedule and
        // deadlineByLocalTime are left out.
        StringBuilder responseListLog = new StringBuilder();
        // A null responseList gives an empty entry rather than an error. Entries are appended back
        // to back with no separator, and a null element in the list throws NullPointerException.
        if (responseList != null) for (ResponseTask t : responseList) {
            responseListLog.append(t.getLog());
        }
        // Null fields print as the word null. String fields are wrapped in single quotes, so a
        // null name prints as 'null'. The last line keeps a trailing comma before the closing
        // brace.
        return "TasksItemAll{\n" +
                "    id: " + id + ",\n" +
                "    version: " + version + ",\n" +
                "    attachmentsRequired: " + attachmentsRequired + ",\n" +
                "    name: '" + name + "',\n" +
                "    status: '" + status + "',\n" +
                "    grouped: " + grouped + ",\n" +
                "    response: " + response + ",\n" +
                "    dateAdd: " + dateAdd + ",\n" +
                "    totalCount: " + totalCount + ",\n" +
                "    closedCount: " + closedCount + ",\n" +
                "    linkedTaskId: " + linkedTaskId + ",\n" +
                "    deadlineDate: " + deadlineDate + ",\n" +
                "    createDate: " + createDate + ",\n" +
                "    closeDate: " + closeDate + ",\n" +
                "    exemplarTaskTemplateId: " + exemplarTaskTemplateId + ",\n" +
                "    myStatus: '" + myStatus + "',\n" +
                "    parentTaskId: " + parentTaskId + ",\n" +
                "    childTaskId: " + childTaskId + ",\n" +
                "    attachmentsCount: " + attachmentsCount + ",\n" +
                "    route: '" + route + "',\n" +
                "    overdue: " + overdue + ",\n" +
                "    wasClosedBySystem: " + wasClosedBySystem + ",\n" +
                "    level: '" + level + "',\n" +
                "    urgent: " + urgent + ",\n" +
                "    responseList: " + responseListLog + ",\n" +
                "    overdueResponseCount: " + overdueResponseCount + ",\n" +
                "}";
    }
}

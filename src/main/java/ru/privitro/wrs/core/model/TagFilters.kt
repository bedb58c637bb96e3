/*
 * Tag values for task filters, each with a text that TagConverter matches exactly and
 * case-sensitively. The entries mix English camelCase keys with Russian text labels. A stored
 * value only restores while its text is unchanged.
 */
package ru.privitro.wrs.core.model

enum class TagFilters(val text: String) {
    NAME_TAG("name"),
    EXECUTOR_TAG("executor"),
    OBSERVER_TAG("observer"),
    AUTHOR_TAG("author"),
    CREATE_DATE_TAG("createDate"),
    DEADLINE_DATE_TAG("deadlineDate"),
    /**
     * The text is "grouped", which differs from the entry name, so lookups must use the text.
     */
    GROUP_TAG("grouped"),
    URGENT_TAG("urgent"),
    OVERDUE_TAG("overdue"),
    FINISH_TAG("finishTask"),
    NOT_FINISH_TAG("notFinishTask"),
    TASK_STATUS_TAG("taskStatus"),
    EXECUTOR_LEVEL_TAG("executorLevels"),
    /**
     * From here the texts are Russian labels, except MY_RESPONSIBILITY_TAG. Editing any character
     * breaks reading rows saved with the old text.
     */
    COMMON_TYPE("Общие"),
    FORMS_TYPE("Проверка наличия"),
    METER_TYPE("Счетчики"),
    AUTO_RECOUNT_TYPE("Пересчет товара"),
    EQUIPMENT_TYPE("Сбор данных"),
    UNSOLD_GOODS_TYPE("Непродающиеся товары"),
    PRINT_PRICE_TAGS_TYPE("Печать ценников"),
    PHOTO_REPORT_TYPE("Фотоотчет"),
    ADD_EXPIRATION_DATE("Внесение сроков годности"),
    CHECK_EXPIRATION_DATE("Проверка сроков годности"),
    VIDEO_ANALYTICS("Видео-аналитика"),
    INVENTORY("Подготовка к инвентаризации"),
    OPEN_TASK_TAG("Новые"),
    IN_PROGRESS_TASK_TAG("В работе"),
    CLOSED_TASK_TAG("Завершена"),
    MY_RESPONSIBILITY_TAG("myResponsibility"),
    ARBITRARY_PHOTO_TASK_TYPE("Произвольный фотоотчет"),
}

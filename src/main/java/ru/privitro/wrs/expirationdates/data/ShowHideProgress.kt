package ru.privitro.wrs.expirationdates.data

/** Показать/скрыть прогрес загрузки */
class ShowHideProgress(
    var isSelected: Boolean,
    var parentTaskId: Long,
    var taskId: Long
)
